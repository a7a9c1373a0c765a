/*
 * Fetches the latest quotation for one instrument and two kinds of contract lists for IQuoteView,
 * calling showLoading(true) before each request.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespContractConfig;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLast;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IQuoteView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

import java.util.List;

public class QuotePresenter extends BasePresenter<IQuoteView> {
    public QuotePresenter(IQuoteView uiView) {
        super(uiView);
    }

    protected CommonRepo mRepository = new CommonRepo();


    /**
     * instId and marketId go to the repository unchanged, and the whole RespLast goes to getLast.
     */
    public void getLastQuotation(String instId, String marketId) {
        showLoading(true);
        mRepository.getLastQuotation(instId,marketId).subscribe(new SJTSubscriber<RespLast>(this) {
            @Override
            public void onNext(RespLast o) {
                mUiView.getLast(o);
            }
        });
    }

    /**
     * isCommon, page and pageSize are passed through as given, and the result goes to
     * getContractConfigSuccess.
     */
    public void getContractConfigList(int isCommon,int page,int pageSize) {
        showLoading(true);
        mRepository.getContractConfigList(isCommon,page,pageSize).subscribe(new SJTSubscriber<List<RespContractConfig>>(this) {
            @Override
            public void onNext(List<RespContractConfig> o) {
                mUiView.getContractConfigSuccess(o);
            }
        });
    }

    public void getSelfselectList(String token) {
        showLoading(true);
        // The self-selected list arrives through the same getContractConfigSuccess callback as
        // getContractConfigList, so the callback alone does not tell the view which request
        // produced the list. Only this request sends the Bearer token.
        mRepository.getSelfselectList("Bearer "+token).subscribe(new SJTSubscriber<List<RespContractConfig>>(this) {
            @Override
            public void onNext(List<RespContractConfig> o) {
                mUiView.getContractConfigSuccess(o);
            }
        });
    }
}
