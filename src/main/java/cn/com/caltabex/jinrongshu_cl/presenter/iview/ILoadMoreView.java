/*
 * Two separate completion signals, one for a refresh and one for loading more items.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

public interface ILoadMoreView {
    void refreshFinish();
    void loadMoreFinish();
}
