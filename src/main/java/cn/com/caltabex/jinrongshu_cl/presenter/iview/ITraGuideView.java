/*
 * One callback reports both outcomes through a success flag and a message.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

public interface ITraGuideView extends ILoadingView {
    void potential(boolean isSuccess, String msg);
}
