/*
 * Delivers news lists with paging signals and hands a news item's url and title to the view.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespNews;

import java.util.List;

public interface INewsListView extends ILoadingView,ILoadMoreView {
    void onGetNewsListSuccess(List<RespNews> list);
    void onGetNewsDetail(String url, String title);

}
