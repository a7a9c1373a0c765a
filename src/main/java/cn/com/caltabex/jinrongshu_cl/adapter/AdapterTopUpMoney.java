/*
 * Draws selectable amount buttons from PriceMYBJ items: the checked one is orange and bold, the
 * others grey and normal weight. Each row is forced to 40dp tall after binding. Taps on the button
 * are routed through BaseQuickAdapter's child-click listener rather than handled here.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.PriceMYBJ;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterTopUpMoney extends BaseQuickAdapter<PriceMYBJ, BaseViewHolder> {

    private int orange_FF5A00;
    private int grey_848484;

    /**
     * Stays null until the first convert call and serves only as a flag that the two colours have
     * been loaded.
     */
    private Resources resources;

    public AdapterTopUpMoney(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceMYBJ item) {
        // The colours are resolved from mContext on the first bind and reused for every later row.
        if (resources == null) {
            resources = mContext.getResources();
            orange_FF5A00 = ContextCompat.getColor(mContext,R.color.orange_FF5A00);
            grey_848484 = ContextCompat.getColor(mContext,R.color.grey_848484);
        }
        TextView tv = helper.getView(R.id.textView);
        if (item.isCheck()) {
            tv.setBackgroundResource(R.drawable.shape_textview_mybj);
            tv.setTextColor(orange_FF5A00);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv.setBackgroundResource(R.drawable.shape_ecittext_mybj);
            tv.setTextColor(grey_848484);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Every button shows the same text "20", whatever the item holds.
        tv.setText("20");
        helper.addOnClickListener(R.id.textView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // The height is set after the base binding; for example, 40dp becomes 120px on a screen
        // with density 3.
        lp.height = SizeUtils.dp2px(40);
    }
}
