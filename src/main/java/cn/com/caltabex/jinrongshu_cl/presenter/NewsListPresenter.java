/*
 * Loads paged news lists by info type, plus single news details, for INewsListView. getNewsList
 * stores infoType and page so loadMore can request the next page of the same type. getDetail does
 * not use that state.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespNews;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.INewsListView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

import java.util.List;

public class NewsListPresenter extends BasePresenter<INewsListView> {
    public NewsListPresenter(INewsListView uiView) {
        super(uiView);
    }

    protected CommonRepo mRepository = new CommonRepo();

    private int infoType;

    @Override
    public void loadMore() {
        super.loadMore();
        // Repeats the last infoType with the page left by super.loadMore and a fixed page size of
        // 10. infoType is 0 if getNewsList has not run yet.
        getNewsList(infoType, page, 10);
    }

    public void getNewsList(int infoType, int page, int pageSize) {
        this.page = page;
        this.infoType = infoType;
        showLoading(true);
        mRepository.getInformationListByInfoType(infoType, page, pageSize).subscribe(new SJTSubscriber<List<RespNews>>(this) {
            @Override
            public void onNext(List<RespNews> o) {
                mUiView.onGetNewsListSuccess(o);
            }
        });
    }

    public void getDetail(String title, int id) {
        mRepository.getInformationDetails(id).subscribe(new SJTSubscriber<RespNews>(this) {
            @Override
            public void onNext(RespNews o) {
                // title is not sent. It is captured from the call and paired with the detail text
                // from the response.
                mUiView.onGetNewsDetail(title, o.getDetail());
            }
        });
    }
}
