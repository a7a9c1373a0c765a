/*
 * View callbacks for loading ad lists, tab lists and home contract configuration; the ad and tab
 * requests report failure with a code and message, while contract configuration only reports
 * success.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespAD;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespHomeContract;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespTabs;

import java.util.List;

public interface IADView extends ILoadingView {
    void onGetADSuccess(List<RespAD> respADS);
    void onGetADFailure(int code, String msg);
    void onGetTabSuccess(List<RespTabs> respTabs);
    void onGetTabFailure(int code, String msg);
    void  getContractConfigSuccess(List<RespHomeContract> datas);
}
