/*
 * Delivers a raw String result on success, or a code and message on failure.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

public interface IGetMessageView extends ILoadingView {
    void onGetMessageSuccess(String result);
    void onGetMessageFailure(int code, String msg);
}
