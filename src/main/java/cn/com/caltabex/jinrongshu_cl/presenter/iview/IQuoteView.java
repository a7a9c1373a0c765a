/*
 * Receives RespLast data, with the same signature IDetailView uses, and the contract configuration
 * list; no failure callbacks are declared.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespContractConfig;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLast;

import java.util.List;

public interface IQuoteView extends ILoadingView {
    void getLast(RespLast respLast);
    void  getContractConfigSuccess(List<RespContractConfig> datas);
}
