/*
 * Extends the live replay callbacks with one signal that the live session has finished.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

public interface LiveDetailView extends ILoadingView,ILiveReplayView{
    void finishLiveSucceed();
}
