/*
 * Pages the user's notices and marks single notices as read. getMessageList remembers the token
 * and page it was called with, so loadMore can repeat the query for the next page. addReadNotice
 * fires and discards its result.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestMsgRead;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespCommon;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IMessageListView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

import java.util.List;

public class MessageListPresenter extends BasePresenter<IMessageListView> {
    public MessageListPresenter(IMessageListView uiView) {
        super(uiView);
    }

    protected CommonRepo mRepository = new CommonRepo();

    /**
     * Stays null until getMessageList first runs, so calling loadMore before that sends "Bearer
     * null".
     */
    private String token;
    @Override
    public void loadMore() {
        super.loadMore();
        // Uses the inherited page as left by super.loadMore and always a page size of 10, whatever
        // size the first call used.
        getMessageList(token, page, 10);
    }

    public void getMessageList(String token, int page , int pageSize) {
        this.page = page ;
        this.token = token ;
        mRepository.getNoticeList("Bearer " + token, page, pageSize).subscribe(new SJTSubscriber<List<RespCommon>>(this) {
            @Override
            public void onNext(List<RespCommon> o) {
                mUiView.getMessageListSuccess(o);
            }
        });
    }

    public void addReadNotice(String token, int id) {
        RequestMsgRead requestMsgRead = new RequestMsgRead(id);
        mRepository.addReadNotice("Bearer "+token, getRequestBody(requestMsgRead)).subscribe(new SJTSubscriber<Boolean>(this) {
            @Override
            public void onNext(Boolean aBoolean) {
                //直接下一步操作
            }
        });
    }
}
