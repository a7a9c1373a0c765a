/*
 * Passes the message count to the view as a String rather than a number.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

public interface IMessageView extends ILoadingView {
    void setMessageNum(String msgNum);
}
