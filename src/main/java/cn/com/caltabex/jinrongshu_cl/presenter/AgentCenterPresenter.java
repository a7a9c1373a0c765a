/*
 * Fetches account data for the agent screen through CommonRepo and passes each result to the
 * matching IAgentCenterView setter. Every call builds its authorization value as "Bearer " plus
 * the raw token. Each call then subscribes an SJTSubscriber bound to this presenter and leaves
 * error handling to that subscriber's inherited callbacks. Every method except
 * getPerformancedetails turns on the loading indicator before it sends its request.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespBalance;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespCustomer;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyBill;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyResults;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IAgentCenterView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

public class AgentCenterPresenter extends BasePresenter<IAgentCenterView> {

    /**
     * Each presenter instance creates its own repository, so it is not shared with other
     * presenters.
     */
    protected CommonRepo mRepository = new CommonRepo();

    public AgentCenterPresenter(IAgentCenterView uiView) {
        super(uiView);
    }

    /**
     * Requests the balance. showLoading(true) runs before subscribing, so the indicator is already
     * up before any result can arrive.
     */
    public void getBalance(String mToken) {
        showLoading(true);
        mRepository.getBalance("Bearer " + mToken).subscribe(
                new SJTSubscriber<RespBalance>(AgentCenterPresenter.this) {

                    @Override
                    public void onNext(RespBalance respBalance) {
                        mUiView.setBalance(respBalance);
                    }

                    // This override only calls super, so the base subscriber's error handling
                    // stays in effect unchanged.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                });
    }

    /**
     * year and month are passed on as strings and page and size as ints, with no conversion, and
     * the result goes to setRespMyResults.
     */
    public void getPerformance(String mToken, String year, String month, int mPage, int size) {
        showLoading(true);
        mRepository.getPerformance("Bearer " + mToken, year, month, mPage, size).subscribe(
                new SJTSubscriber<RespMyResults>(AgentCenterPresenter.this) {

                    @Override
                    public void onNext(RespMyResults respMyResults) {
                        mUiView.setRespMyResults(respMyResults);
                    }

                });
    }
    public void getCloserecord(String mToken, int mPage, int size) {
        showLoading(true);
        mRepository.getCloserecord("Bearer " + mToken, mPage, size).subscribe(
                new SJTSubscriber<RespMyBill>(AgentCenterPresenter.this) {

                    @Override
                    public void onNext(RespMyBill respMyBill) {
                        mUiView.setRespMyBill(respMyBill);
                    }

                });
    }

    /**
     * Unlike the other requests here, this one never calls showLoading. It also reuses
     * setRespMyResults, so its result reaches the same view setter as getPerformance.
     */
    public void getPerformancedetails(String mToken, String mobilePhone, int mPage, int size) {
        mRepository.getPerformancedetails("Bearer " + mToken, mobilePhone, mPage, size).subscribe(
                new SJTSubscriber<RespMyResults>(AgentCenterPresenter.this) {

                    @Override
                    public void onNext(RespMyResults respMyResults) {
                        mUiView.setRespMyResults(respMyResults);
                    }

                });
    }

    /**
     * Forwards the name filter and paging values unchanged and hands the response to setCustoMer.
     */
    public void getCustomer(String mToken, String name, int mPage, int mLimit) {
        showLoading(true);
        mRepository.getCustomer("Bearer " + mToken, name, mPage, mLimit).subscribe(
                new SJTSubscriber<RespCustomer>(AgentCenterPresenter.this) {

                    @Override
                    public void onNext(RespCustomer respCustomer) {
                        mUiView.setCustoMer(respCustomer);
                    }

                });
    }

}
