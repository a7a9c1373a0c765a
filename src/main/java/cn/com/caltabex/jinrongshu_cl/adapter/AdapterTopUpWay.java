/*
 * Lists PriceMYBJ items as rows with a fixed title and a check icon that is filled for the checked
 * item and empty otherwise.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.PriceMYBJ;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterTopUpWay extends BaseQuickAdapter<PriceMYBJ, BaseViewHolder> {


    public AdapterTopUpWay(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceMYBJ item) {
        // Every row shows the literal title "title"; only the check icon differs between items.
        helper.setText(R.id.tvTitle, "title");

        if (item.isCheck()) {
            helper.setImageResource(R.id.ivCheck, R.drawable.icon_checked);
        } else {
            helper.setImageResource(R.id.ivCheck, R.drawable.icon_unckeck);
        }
    }
}
