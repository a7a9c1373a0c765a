package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows are sample strings; convert binds nothing, so each row shows only what the layout holds.
 */
public class AdapterInvest extends BaseQuickAdapter<String, BaseViewHolder> {
    public AdapterInvest(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
