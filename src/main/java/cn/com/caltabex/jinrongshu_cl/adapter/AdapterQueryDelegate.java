/*
 * Binds each QueryData record into a row showing name, instrument id, price and quantity, and
 * turns two codes into Chinese labels: the type code (4041 to 4044) and the order state. These
 * rows show no time.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.annotation.Nullable;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.QueryData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterQueryDelegate extends BaseQuickAdapter<QueryData, BaseViewHolder> {


    public AdapterQueryDelegate(int layoutResId, @Nullable List<QueryData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryData item) {
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvInstId, item.getInstId());
        helper.setText(R.id.tvPrice, item.getPrice());
        helper.setText(R.id.tvNum, item.getNum());

        // Type codes outside 4041 to 4044 set nothing, so tvType keeps whatever it held.
        if ("4041".equals(item.getType())) {
            helper.setText(R.id.tvType, "多开");
        } else if ("4042".equals(item.getType())) {
            helper.setText(R.id.tvType, "空开");
        } else if ("4043".equals(item.getType())) {
            helper.setText(R.id.tvType, "多平");
        } else if ("4044".equals(item.getType())) {
            helper.setText(R.id.tvType, "空平");
        }

        // Digit states are compared exactly, while letter states use equalsIgnoreCase, so "C" and
        // "c" both show 全部成交. A state matching none of the eight branches leaves tvState
        // untouched.
        if ("1".equals(item.getState())) {
            helper.setText(R.id.tvState, "正在报入");
        } else if ("2".equals(item.getState())) {
            helper.setText(R.id.tvState, "无效");
        } else if ("c".equalsIgnoreCase(item.getState())) {
            helper.setText(R.id.tvState, "全部成交");
        } else if ("d".equalsIgnoreCase(item.getState())) {
            helper.setText(R.id.tvState, "已撤销");
        } else if ("o".equalsIgnoreCase(item.getState())) {
            helper.setText(R.id.tvState, "已报入");
        } else if ("p".equalsIgnoreCase(item.getState())) {
            helper.setText(R.id.tvState, "部分成交");
        } else if ("s".equalsIgnoreCase(item.getState())) {
            helper.setText(R.id.tvState, "系统撤销");
        } else if ("3".equals(item.getState())) {
            helper.setText(R.id.tvState, "部成部撤");
        }
    }
}
