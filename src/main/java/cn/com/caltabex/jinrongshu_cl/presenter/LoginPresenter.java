/*
 * Logs a user in by wrapping phone and password in a RequestLogin, turning it into a request body
 * and passing the RespLogin to ILoginView on success.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestLogin;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLogin;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ILoginView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

public class LoginPresenter extends BasePresenter<ILoginView> {
    public LoginPresenter(ILoginView uiView) {
        super(uiView);
    }

    protected CommonRepo mRepository = new CommonRepo();

    public void login(String phone, String psw) {
        RequestLogin requestLogin = new RequestLogin(phone, psw);
        // showLoading(true) is called before subscribing, so it precedes any callback. There is no
        // onError override here, so failures go through whatever SJTSubscriber does.
        showLoading(true);
        mRepository.login(getRequestBody(requestLogin)).subscribe(new SJTSubscriber<RespLogin>(this) {
            @Override
            public void onNext(RespLogin o) {
                mUiView.onLoginSuccess(o);
            }

        });
    }
}
