/*
 * View callbacks for a detail screen that receives RespLast and RespIsTrade responses, the results
 * of addSelft and cancelSelft, K-line history as klinelib HisData lists and quotation detail
 * lists; only the K-line request has a failure callback, which takes an int tag and a message.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespIsTrade;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLast;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespQuotationDetail;

import com.guoziwei.klinelib.model.HisData;

import java.util.List;

/**
 * 详情
 */

public interface IDetailView extends ILoadingView{
    void getLast(RespLast respLast);

    void isTrade(RespIsTrade respIsTrade);

    void addSelft(boolean isSelf);

    void cancelSelft(boolean isSelf);

    void getKLineSuccess(List<HisData> res);

    void getKLineFailure(int tag, String msg);

    void getQuotationDetailsList(List<RespQuotationDetail> list);
}
