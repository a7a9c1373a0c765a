/*
 * Works on one instrument, identified by instId and marketId, through CommonRepo. It loads the
 * latest quote, the trade state, K-line data and the quotation detail list, and adds the
 * instrument to or removes it from the self-select list. Quote and chart requests carry no token;
 * trade-state and self-select calls send "Bearer " plus the token. Results go to IDetailView
 * callbacks, and the self-select calls also show a fixed toast.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespIsTrade;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLast;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespQuotationDetail;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IDetailView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

import com.guoziwei.klinelib.model.HisData;

import java.util.List;

public class DetailPresenter extends BasePresenter<IDetailView> {

    protected CommonRepo mRepository = new CommonRepo();

    public DetailPresenter(IDetailView uiView) {
        super(uiView);
    }

    /**
     * The null check skips getLast when the response carries no data, so the view keeps whatever
     * quote it last showed.
     */
    public void getLastQuotation(String instId, String marketId) {
        showLoading(true);
        mRepository.getLastQuotation(instId, marketId).subscribe(
                new SJTSubscriber<RespLast>(this) {

                    @Override
                    public void onNext(RespLast respLast) {
                        if (respLast != null) {
                            mUiView.getLast(respLast);
                        }
                    }
                });
    }

    /**
     * This method never calls showLoading. onError calls dismissLoading instead of super.onError,
     * so on failure the indicator is hidden and the base subscriber's error handling is bypassed.
     */
    public void getIsTradeOrAdd(String mToken, String instId, String marketId) {
        mRepository.getIsTradeOrAdd("Bearer " + mToken, instId, marketId).subscribe(
                new SJTSubscriber<RespIsTrade>(DetailPresenter.this) {

                    @Override
                    public void onNext(RespIsTrade respIsTrade) {
                        mUiView.isTrade(respIsTrade);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        DetailPresenter.this.dismissLoading();
                    }

                });
    }

    /**
     * On any reply, calls addSelft(true) and then shows the toast; the Boolean value itself is not
     * read.
     */
    public void addSelfselect(String mToken, String code, String marketId) {
        showLoading(true);
        mRepository.addSelfselect("Bearer " + mToken, code, marketId).subscribe(
                new SJTSubscriber<Boolean>(this) {

                    @Override
                    public void onNext(Boolean data) {
                        mUiView.addSelft(true);
                        mUiView.showTosat("添加成功");
                    }

                });
    }

    /**
     * Forwards quotationType and count to the repository unchanged and passes the resulting
     * HisData list straight to getKLineSuccess.
     */
    public void getKList(String quotationType, String instId, String marketId, int count) {
        showLoading(true);
        mRepository.getKList(quotationType, instId, marketId, count).subscribe(
                new SJTSubscriber<List<HisData>>(this) {

                    @Override
                    public void onNext(List<HisData> respKLines) {
                        mUiView.getKLineSuccess(respKLines);
                    }
                });
    }

    /**
     * Passes the detail list to getQuotationDetailsList unchanged.
     */
    public void getQuotationDetailsList(String instId, String marketId, int count) {
        showLoading(true);
        mRepository.getQuotationDetailsList(instId, marketId, count).subscribe(
                new SJTSubscriber<List<RespQuotationDetail>>(this) {

                    @Override
                    public void onNext(List<RespQuotationDetail> respQuotationDetails) {
                        mUiView.getQuotationDetailsList(respQuotationDetails);
                    }
                });
    }

    /**
     * Mirrors addSelfselect: calls cancelSelft(true) and then shows the removal toast, whatever
     * Boolean arrives.
     */
    public void cancelSelfselect(String mToken, String code, String marketId) {
        showLoading(true);
        mRepository.cancelSelfselect("Bearer " + mToken, code, marketId).subscribe(
                new SJTSubscriber<Boolean>(this) {

                    @Override
                    public void onNext(Boolean data) {
                        mUiView.cancelSelft(true);
                        mUiView.showTosat("移除成功");
                    }

                });
    }
}
