/*
 * Renders selectable chips from PriceMYBJ items. A checked item gets the orange background and
 * text colour, and an unchecked item gets grey. Taps on each chip's text view are reported through
 * the adapter's child-click mechanism. Every row's height is forced to 30 dp after binding.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.content.res.Resources;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.PriceMYBJ;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterPriceMYBJ extends BaseQuickAdapter<PriceMYBJ, BaseViewHolder> {
    private Resources resources;
    private int colorOrange,colorGray;
    public AdapterPriceMYBJ(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceMYBJ item) {
        // Colours are resolved on the first bind, once mContext is available, and reused for later
        // rows.
        if (resources==null){
            resources=mContext.getResources();
            colorOrange= ContextCompat.getColor(mContext,R.color.orange_FF5A00);
            colorGray= ContextCompat.getColor(mContext,R.color.grey_848484);
        }
        // Background and colour both follow isCheck, so changing an item's flag and notifying the
        // adapter restyles that chip.
        helper.setBackgroundRes(R.id.textView,item.isCheck()?R.drawable.shape_textview_mybj:R.drawable.shape_ecittext_mybj);
        helper.setTextColor(R.id.textView,item.isCheck()?colorOrange:colorGray);
        // addOnClickListener routes taps on textView to the adapter's item-child click listener.
        helper.setText(R.id.textView,item.name).addOnClickListener(R.id.textView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewGroup.LayoutParams itemViewLayoutParams = holder.itemView.getLayoutParams();
        // The existing params are changed after the base bind, so every row is 30 dp tall whatever
        // height the layout file declares.
        itemViewLayoutParams.height = SizeUtils.dp2px(30);
    }
}
