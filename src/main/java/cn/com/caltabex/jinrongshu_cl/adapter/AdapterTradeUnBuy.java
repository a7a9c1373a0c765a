/*
 * Lists pending orders as rows with name, code, price, remaining over entrusted quantity and a
 * Chinese label for the order type. btnUnBuy is registered as a child view, so taps reach the
 * adapter's child-click listener.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.annotation.Nullable;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.UnBuyList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterTradeUnBuy extends BaseQuickAdapter<UnBuyList, BaseViewHolder> {


    public AdapterTradeUnBuy(int layoutResId, @Nullable List<UnBuyList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnBuyList item) {
        helper.addOnClickListener(R.id.btnUnBuy);
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvCode, item.getInstId());
        helper.setText(R.id.tvPrice, item.getPrice());
        // The remaining and entrusted counts are joined as "remain/total"; for example, 3 left of
        // 5 shows "3/5".
        helper.setText(R.id.tvDelegate, item.getRemainNum() + "/" + item.getEntrNum());

        // Codes 4041 to 4044 map to four labels; any other code leaves tvType unchanged.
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
