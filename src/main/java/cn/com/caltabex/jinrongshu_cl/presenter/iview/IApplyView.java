/*
 * View callbacks that deliver fee data, the user's bank data and a record response, plus
 * reflectSucc, which carries no data and only signals success.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespApplyMoney;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespApplyRecord;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyBankData;

public interface IApplyView extends ILoadingView {
    void setFeeData(RespApplyMoney data);
    void setMyBankData(RespMyBankData data);
    void reflectSucc();

    void setReflectRecord(RespApplyRecord respApplyRecord);
}
