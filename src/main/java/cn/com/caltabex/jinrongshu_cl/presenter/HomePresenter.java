/*
 * Loads three independent pieces of home-screen data through one CommonRepo: a contract list, an
 * advertisement list and a tab list. Each public method starts one request and, on success, hands
 * the unchanged list to the matching IADView callback. The calls share no state besides the
 * repository, so they may be issued in any order and their results arrive separately.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespAD;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespHomeContract;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespTabs;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IADView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

import java.util.List;

public class HomePresenter extends BasePresenter<IADView> {
    public HomePresenter(IADView uiView) {
        super(uiView);
    }

    /**
     * Java runs field initialisers after super(uiView) returns, so the repository is not yet set
     * while BasePresenter's constructor runs.
     */
    protected CommonRepo mRepository = new CommonRepo();

    public void getContract(){
        mRepository.getContract().subscribe(new SJTSubscriber<List<RespHomeContract>>(this) {
            @Override
            public void onNext(List<RespHomeContract> o) {
                mUiView.getContractConfigSuccess(o);
            }
        });
    }

    public void getAD() {
        mRepository.getAdvertisementList().subscribe(new SJTSubscriber<List<RespAD>>(this) {
            @Override
            public void onNext(List<RespAD> o) {
                mUiView.onGetADSuccess(o);
            }
        });
    }

    public void getTabs() {
        mRepository.getInfoTypeList().subscribe(new SJTSubscriber<List<RespTabs>>(this) {
            @Override
            public void onNext(List<RespTabs> o) {
                mUiView.onGetTabSuccess(o);
            }
        });
    }

}
