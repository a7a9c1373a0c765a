/*
 * View callbacks that deliver the user's bank data, a single bank name string and a list of bank
 * entries, with no failure callbacks.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespBankData;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyBankData;

import java.util.List;

public interface IBankCardDataView extends ILoadingView{
    void setMyBankData(RespMyBankData data);

    void setBankName(String name);

    void setBankListData(List<RespBankData> data);
}
