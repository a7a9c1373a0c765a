/*
 * Binds market quote rows with name, instrument id, last price and a signed percentage change,
 * colouring price and percentage by the sign of getUpDown. BaseQuickAdapter calls convert for each
 * row it shows, and every text and colour is reset here, so a recycled row keeps nothing from its
 * previous quote.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespHomeContract;
import cn.com.caltabex.jinrongshu_cl.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterHomeRecyclerView2 extends BaseQuickAdapter<RespHomeContract, BaseViewHolder> {

    private int colorGray;
    private int colorWhite;

    private Resources resources;

    public AdapterHomeRecyclerView2(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, RespHomeContract item) {
        TextView tvPrice = helper.getView(R.id.tvPrice);
        TextView tvPer = helper.getView(R.id.tvPer);

        helper.setText(R.id.tvName, item.getInstName());
        helper.setText(R.id.tvInstId, item.getInstId());
        // Only the instrument id Ag(T+D) formats its last price through StringUtils.keepInt; every
        // other id goes through keepTwo.
        if ("Ag(T+D)".equals(item.getInstId())) {
            helper.setText(R.id.tvPrice, StringUtils.keepInt(item.getLast()));
        } else {
            helper.setText(R.id.tvPrice, StringUtils.keepTwo(item.getLast()));
        }

        String upDown;
        // The rate is a fraction, so 0.0123 (or -0.0123) becomes 1.23 and is shown as "+1.23%"
        // when getUpDown is above zero.
        double per = Math.abs(item.getUpDownRate()) * 100;
        // Any getUpDown that is not above zero picks the minus sign, including exactly zero.
        if (item.getUpDown() > 0) {
            upDown = "+";
        } else {
            upDown = "-";
        }
        // The sign is printed only for a nonzero percentage, so a rate of 0 gives "0.00%" with no
        // sign whatever getUpDown is.
        if (per != 0) {
            helper.setText(R.id.tvPer, upDown + String.format("%.2f", per) + "%");
        } else {
            helper.setText(R.id.tvPer, String.format("%.2f", per) + "%");
        }
        // Price and percentage share one colour chosen by getUpDown: one colour for above zero,
        // another for below zero, and a third for exactly zero.
        if (item.getUpDown() > 0) {
            tvPer.setTextColor(Color.parseColor("#FA240D"));
            tvPrice.setTextColor(Color.parseColor("#FA240D"));
        } else if (item.getUpDown() < 0) {
            tvPer.setTextColor(Color.parseColor("#2ECC71"));
            tvPrice.setTextColor(Color.parseColor("#2ECC71"));
        } else {
            tvPer.setTextColor(Color.parseColor("#979797"));
            tvPrice.setTextColor(Color.parseColor("#979797"));
        }
    }
}
