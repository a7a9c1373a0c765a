/*
 * Lists open positions from a MessageRespC795 response: instrument, available and total quantity,
 * average open price and floating profit. The floating value is coloured by its sign, and the side
 * code is shown as long or short. tvClose and tvAdd are registered as child views, so taps reach
 * the adapter's child-click listener.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC795;
import cn.com.caltabex.jinrongshu_cl.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterTradeBuyList extends BaseQuickAdapter<MessageRespC795.ResqBody.ListBean, BaseViewHolder> {


    public AdapterTradeBuyList(int layoutResId, @Nullable List<MessageRespC795.ResqBody.ListBean> data) {
        super(layoutResId, data);
    }

    public AdapterTradeBuyList(@Nullable List<MessageRespC795.ResqBody.ListBean> data) {
        super(data);
    }

    public AdapterTradeBuyList(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageRespC795.ResqBody.ListBean item) {
        helper.addOnClickListener(R.id.tvClose);
        helper.addOnClickListener(R.id.tvAdd);

        helper.setText(R.id.tvInstId, item.getProd_code());
        helper.setText(R.id.tvNum2, item.getCurr_can_use()+"");
        helper.setText(R.id.tvNum1, item.getCurr_amt()+"");
        helper.setText(R.id.tvPrice1, StringUtils.keepTwo(item.getOpen_avg_price()));
        helper.setText(R.id.tvPrice2, StringUtils.keepTwo(item.getFloatPrice()));

        // The colour is chosen from the formatted text: "-" gives green, "+" gives red, and text
        // with neither sign keeps its previous colour.
        if (StringUtils.keepTwo(item.getFloatPrice()).contains("-")) {
            helper.setTextColor(R.id.tvPrice2, Color.parseColor("#2ECC71"));
        } else if (StringUtils.keepTwo(item.getFloatPrice()).contains("+")) {
            helper.setTextColor(R.id.tvPrice2, Color.parseColor("#FE0000"));
        }

        // Type 2 is labelled 空头 (short) and type 1 多头 (long); other values leave tvType unchanged.
        if (2 == item.getType()) {
            helper.setText(R.id.tvType, "空头");
        } else if (1 == item.getType()) {
            helper.setText(R.id.tvType, "多头");
        }
    }

}
