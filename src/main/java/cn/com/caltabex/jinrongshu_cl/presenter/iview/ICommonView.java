/*
 * Generic request outcome: success with no data, failure with a code and message.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

public interface ICommonView extends ILoadingView{
    void onRequestSuccess();
    void onRequestFailure(int code, String msg);
}
