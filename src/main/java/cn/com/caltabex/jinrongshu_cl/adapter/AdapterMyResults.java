/*
 * Binds one results entry per row: exchange date, customer phone, exchange balance and close fee.
 * The two numbers are turned into text by joining them with an empty string.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.annotation.Nullable;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyResults;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterMyResults extends  BaseQuickAdapter<RespMyResults.ListBean, BaseViewHolder>{
    public AdapterMyResults(int layoutResId, @Nullable List<RespMyResults.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RespMyResults.ListBean item) {
        helper.setText(R.id.tv_time,  item.getExchDate());
        helper.setText(R.id.tv_my_customer, item.getMobilePhone());
        // The view with id tv_trade_time is filled with the exchange balance value.
        helper.setText(R.id.tv_trade_time, item.getExchBal() +  "" );
        helper.setText(R.id.tv_money, item.getCloseFee() + "" );

    }
}
