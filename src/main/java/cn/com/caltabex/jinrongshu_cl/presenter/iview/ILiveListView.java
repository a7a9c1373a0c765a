/*
 * Delivers RespLive lists and, through ILoadMoreView, signals when a refresh or a load-more
 * finishes.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLive;

import java.util.List;

public interface ILiveListView extends ILoadingView , ILoadMoreView{
    void setResponseLive(List<RespLive> data);
}
