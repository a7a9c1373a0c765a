/*
 * Registration outcome: success carries no data, failure carries a code and error message.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

public interface IRegisterView extends ILoadingView {
    void onRegisterSuccess();
    void onRegisterFailure(int code, String errMsg);
}
