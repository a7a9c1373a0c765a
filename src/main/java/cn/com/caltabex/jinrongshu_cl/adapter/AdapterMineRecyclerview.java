/*
 * Fills menu rows from maps: the "itemIcon" entry becomes the icon's background resource and the
 * string form of "itemText" becomes the name.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.com.caltabex.jinrongshu_cl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class AdapterMineRecyclerview extends BaseQuickAdapter<HashMap<String,Object>, BaseViewHolder> {



    public AdapterMineRecyclerview(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, HashMap<String,Object> item) {
        // The cast needs "itemIcon" to hold an Integer; a missing icon fails on unboxing and a
        // missing "itemText" fails on toString.
        helper.setBackgroundRes(R.id.ivIcon,(int)item.get("itemIcon")).setText(R.id.tvName,item.get("itemText").toString());
    }
}
