/*
 * Root view contract for loading indicators keyed by a type, toasts, closing the page and sending
 * the user to login with a message.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

public interface IBaseView {


    void showLoading(int msgId, int type);

    void showTosat(String msg);

    void dismissLoading(int type);

    void closePage();

    void toLogin(String msg);
}
