/*
 * Shows one bill per row: its title, its close time, and its close fee converted to text.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.annotation.Nullable;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyBill;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterMyBill extends  BaseQuickAdapter<RespMyBill.ListBean, BaseViewHolder>{
    public AdapterMyBill(int layoutResId, @Nullable List<RespMyBill.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RespMyBill.ListBean item) {
        helper.setText(R.id.tv_month,  item.getTitle());
        helper.setText(R.id.tv_time, item.getCloseTime());
        // Joining with "" passes a String, so a numeric fee is shown as text and is never taken as
        // a string resource id by the int overload of setText.
        helper.setText(R.id.tv_money, item.getCloseFee() + "" );
    }
}
