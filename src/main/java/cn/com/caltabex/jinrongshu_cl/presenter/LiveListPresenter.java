/*
 * Fetches one page of live-stream entries and passes that page's list to ILiveListView.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLive;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLiveData;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ILiveListView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

public class LiveListPresenter extends BasePresenter<ILiveListView> {


    public LiveListPresenter(ILiveListView uiView) {
        super(uiView);
    }

    protected CommonRepo mRepository = new CommonRepo();

    /**
     * pageNum and pageSize go to the repository unchanged. type both selects what is requested and
     * decides whether the result is rewritten before display.
     */
    public void getLiveList(int pageNum,int pageSize,int type) {
        mRepository.getLiveInformationList(pageNum,pageSize,type).subscribe(new SJTSubscriber<RespLiveData>(this) {
            @Override
            public void onNext(RespLiveData o) {
                // For type 1, every entry's liveStatus is overwritten with 3, so the view shows
                // the status set here rather than the one the server sent. Other types pass
                // through as received.
                if(type==1){
                    for (RespLive live : o.getList()) {
                        live.setLiveStatus(3);
                    }
                }
                mUiView.setResponseLive(o.getList());
            }
        });
    }


}
