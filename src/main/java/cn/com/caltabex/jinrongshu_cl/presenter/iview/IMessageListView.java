/*
 * Delivers message lists of RespCommon and reports a read message by its list position, with
 * paging signals from ILoadMoreView.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespCommon;

import java.util.List;

public interface IMessageListView extends ILoadingView, ILoadMoreView{
    void readMessageSuccess(int
                                    position);
    void getMessageListSuccess(List<RespCommon> data);
}
