/*
 * Nickname change outcome: failure gives a code and message, success a Boolean flag.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

public interface ISettingView extends ILoadingView {
    void onChangeNickFailure(int code, String msg);
    void onChangeNickSuccess(Boolean isSuccess);
}
