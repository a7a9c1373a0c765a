/*
 * List adapter for plain strings using the fixed layout recyclerview_ptdt. Its convert is empty,
 * so the items bind nothing to the rows.
 */
package cn.com.caltabex.jinrongshu_cl.adapter.home;

import android.support.annotation.Nullable;

import cn.com.caltabex.jinrongshu_cl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterLastestNews extends BaseQuickAdapter<String, BaseViewHolder> {

    public AdapterLastestNews(@Nullable List<String> data) {
        super(R.layout.recyclerview_ptdt, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
    }
}
