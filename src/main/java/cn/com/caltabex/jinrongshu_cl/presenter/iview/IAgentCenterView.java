/*
 * View callbacks that each hand one response object to the view (balance, bill, results or
 * customer data), with loading display inherited from ILoadingView; none of them reports failure.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespBalance;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespCustomer;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyBill;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyResults;

public interface IAgentCenterView extends ILoadingView {

    void setBalance(RespBalance data);

    void setRespMyBill(RespMyBill data);

    void setRespMyResults(RespMyResults data);
    void setCustoMer(RespCustomer data);
}
