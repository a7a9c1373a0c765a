/*
 * Binds each result record into a row with date, mobile phone, exchange balance, close fee, and
 * instrument with exchange type, setting every value as text.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.annotation.Nullable;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyResults;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterSearchMyResults extends BaseQuickAdapter<RespMyResults.ListBean, BaseViewHolder> {

    public AdapterSearchMyResults(int layoutResId, @Nullable List<RespMyResults.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RespMyResults.ListBean item) {
        helper.setText(R.id.tv_time, item.getExchDate());
        helper.setText(R.id.tv_my_customer, item.getMobilePhone());
        // Appending "" turns each value into a String before it is set as text.
        helper.setText(R.id.tv_trade_time, item.getExchBal() + "");
        helper.setText(R.id.tv_money, item.getCloseFee() + "");
        // The id and exchange type are joined as "id(type)".
        helper.setText(R.id.tv_trade_type, item.getInserId() + "" + "(" + item.getExchType() + ")");
    }
}
