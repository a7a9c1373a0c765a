/*
 * List adapter for PriceMYBJ items. Its convert is empty, so each row shows the given layout as
 * inflated.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.com.caltabex.jinrongshu_cl.entity.PriceMYBJ;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterWithDrawWay extends BaseQuickAdapter<PriceMYBJ, BaseViewHolder> {
    /**
     * Accepts a raw List, which is handed straight to the superclass as the item data.
     */
    public AdapterWithDrawWay(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceMYBJ item) {

    }
}
