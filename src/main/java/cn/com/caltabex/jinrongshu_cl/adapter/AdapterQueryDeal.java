/*
 * Binds each QueryData record into one list row, copying name, instrument id, price, quantity and
 * time into text views and turning the numeric type code into a Chinese label.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.annotation.Nullable;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.QueryData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterQueryDeal extends BaseQuickAdapter<QueryData, BaseViewHolder> {


    public AdapterQueryDeal(int layoutResId, @Nullable List<QueryData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryData item) {
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvInstId, item.getInstId());
        helper.setText(R.id.tvPrice, item.getPrice());
        helper.setText(R.id.tvNum, item.getNum());
        // The time must have at least four characters. The first two become the hours and the next
        // two the minutes, so "093015" shows as "09:30"; a shorter string or null throws.
        helper.setText(R.id.tvTime, item.getTime().substring(0, 2) + ":" + item.getTime().substring(2, 4));
        // Only codes 4041 to 4044 are mapped; any other code leaves tvType as it was.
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
