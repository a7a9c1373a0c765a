/*
 * Binds each QueryData record into a history row: name, instrument id, price, quantity and the raw
 * time string go straight into text views, and the type code becomes a Chinese label.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.annotation.Nullable;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.QueryData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterQueryHistory extends BaseQuickAdapter<QueryData, BaseViewHolder> {


    public AdapterQueryHistory(int layoutResId, @Nullable List<QueryData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryData item) {
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvInstId, item.getInstId());
        helper.setText(R.id.tvPrice, item.getPrice());
        helper.setText(R.id.tvNum, item.getNum());
        // Unlike AdapterQueryDeal, this shows the time exactly as received, with no HH:MM
        // reformatting.
        helper.setText(R.id.tvTime, item.getTime());
        // Only codes 4041 to 4044 produce a label; other codes leave tvType unchanged.
        if ("4041".equals(item.getType())) {
            helper.setText(R.id.tvType, "多开");
        } else if ("4042".equals(item.getType())) {
            helper.setText(R.id.tvType, "空开");
        } else if ("4043".equals(item.getType())) {
            helper.setText(R.id.tvType, "多平");
        } else if ("4044".equals(item.getType())) {
            helper.setText(R.id.tvType, "空平");
        }

    }
}
