/*
 * Fills one quote row per RespContractConfig with name, code, change amount, change percent and
 * last price, styled red, green or neutral by the sign of the change. The percent text is built
 * first and then replaced with "- -" when the change is exactly zero. A zero last price is
 * likewise shown as "- -".
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespContractConfig;
import cn.com.caltabex.jinrongshu_cl.utils.MyUtils;
import cn.com.caltabex.jinrongshu_cl.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterQuoteChild extends BaseQuickAdapter<RespContractConfig, BaseViewHolder> {

    public AdapterQuoteChild(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RespContractConfig item) {

        helper.setText(R.id.tvName, item.getInstName());
        helper.setText(R.id.tvCode, item.getInstId());
        TextView tvPrecent = helper.getView(R.id.tvPrecent);
        TextView tvMVE = helper.getView(R.id.tvMVE);
        // The rate arrives as a fraction, e.g. 0.0123 (or -0.0123) becomes 1.23.
        double percent = Math.abs(item.getUpDownRate()) * 100;
        // The change amount is narrowed to float for MyUtils.getDecimalFormatVol; the sign prefix
        // built below applies only to tvPrecent.
        tvMVE.setText(MyUtils.getDecimalFormatVol((float) item.getUpDown()));
        // Any non-positive change gets "-", so the sign is a label only and percent carries none.
        String s = "";
        if (item.getUpDown() > 0) {
            s = "+";
        } else {
            s = "-";
        }
        // A zero percent gets no sign and shows "0.00%"; upDown -0.5 with rate -0.002 gives
        // "-0.20%". String.format uses the default locale, so the decimal separator follows the
        // device.
        if (percent != 0) {
            helper.setText(R.id.tvPrecent, s + String.format("%.2f", percent) + "%");
        } else {
            helper.setText(R.id.tvPrecent, String.format("%.2f", percent) + "%");
        }

        if (item.getUpDown() > 0) {
            tvPrecent.setTextColor(Color.WHITE);
            tvPrecent.setBackgroundResource(R.drawable.shape_button_red_ff4444);
            tvMVE.setTextColor(Color.parseColor("#ff4444"));
        } else if (item.getUpDown() < 0) {
            tvPrecent.setBackgroundResource(R.drawable.shape_button_green_2ecc71);
            tvPrecent.setTextColor(Color.WHITE);
            tvMVE.setTextColor(Color.parseColor("#2ecc71"));
        } else {
            tvPrecent.setBackgroundResource(R.color.white);
            tvPrecent.setTextColor(Color.BLACK);
            tvMVE.setTextColor(Color.BLACK);
            tvPrecent.setText("- -");
        }


        // A last price of exactly 0 is treated as no quote.
        if (item.getLast() == 0) {
            helper.setText(R.id.tvPrice, "- -");
        } else {
            // Only the instrument id "Ag(T+D)" is formatted with keepInt; all others go through
            // keepTwo.
            if ("Ag(T+D)".equals(item.getInstId())) {
                helper.setText(R.id.tvPrice, StringUtils.keepInt(item.getLast()));
            } else {
                helper.setText(R.id.tvPrice, StringUtils.keepTwo(item.getLast()));
            }
        }

    }
}
