/*
 * Shows one asset position per row from a MessageRespC795 list. Each row gets the product code,
 * current and usable amounts, and the average open price and floating price formatted by
 * StringUtils.keepTwo. The floating price is coloured by its sign, and type 1 or 2 sets a
 * direction label. Three constructors pass their arguments to the matching base adapter
 * constructors.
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

public class AdapterQueryAssets extends BaseQuickAdapter<MessageRespC795.ResqBody.ListBean, BaseViewHolder> {
    public AdapterQueryAssets(int layoutResId, @Nullable List<MessageRespC795.ResqBody.ListBean> data) {
        super(layoutResId, data);
    }

    public AdapterQueryAssets(@Nullable List<MessageRespC795.ResqBody.ListBean> data) {
        super(data);
    }

    public AdapterQueryAssets(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageRespC795.ResqBody.ListBean item) {
        helper.setText(R.id.tvInstId,item.getProd_code());
        helper.setText(R.id.tvInstId,item.getProd_code());
        // Amounts are joined with "" so setText receives text rather than an int that would be
        // treated as a resource id.
        helper.setText(R.id.tvNum2,item.getCurr_can_use()+"");
        helper.setText(R.id.tvNum1,item.getCurr_amt()+"");
        helper.setText(R.id.tvPrice1,StringUtils.keepTwo(item.getOpen_avg_price()));
        helper.setText(R.id.tvPrice2,StringUtils.keepTwo(item.getFloatPrice()));
        // The colour follows the sign in the formatted text: "-" is green, above zero is red and
        // zero is grey.
        if (StringUtils.keepTwo(item.getFloatPrice()).contains("-")){
            helper.setTextColor(R.id.tvPrice2,Color.parseColor("#2ECC71"));
        } else if (item.getFloatPrice() > 0) {
            helper.setTextColor(R.id.tvPrice2,Color.parseColor("#FE0000"));
        } else {
            helper.setTextColor(R.id.tvPrice2,Color.parseColor("#979797"));
        }
        // Only types 2 and 1 set tvType; any other type leaves whatever label the recycled view
        // already had.
        if (2==item.getType()){
            helper.setText(R.id.tvType,"空头");
        } else if (1==item.getType()) {
            helper.setText(R.id.tvType,"多头");
        }

    }
}
