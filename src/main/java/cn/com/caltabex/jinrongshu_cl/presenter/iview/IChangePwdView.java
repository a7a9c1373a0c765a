/*
 * Reports the password change outcome; failure carries only a message, with no code.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

public interface IChangePwdView extends ILoadingView{
    void changePwdSuccess();
    void changePwdFail(String msg);
}
