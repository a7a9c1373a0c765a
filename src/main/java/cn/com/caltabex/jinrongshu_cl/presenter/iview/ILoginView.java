/*
 * Login result callbacks: a RespLogin on success, or a code and error message on failure.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLogin;

public interface ILoginView extends ILoadingView{

    void onLoginSuccess(RespLogin respLogin);

    void onLoginFailure(int code, String errMsg);
}
