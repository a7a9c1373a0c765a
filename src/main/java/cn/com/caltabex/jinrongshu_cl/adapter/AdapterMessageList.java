/*
 * Binds each RespCommon message to a row. The creation time is split into a date part and a time
 * part, the title is set, and the content text is coloured by read state.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespCommon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterMessageList extends BaseQuickAdapter<RespCommon, BaseViewHolder> implements View.OnClickListener {
    private Resources resources;
    private int colorWhite,colorGray;
    public AdapterMessageList(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Context.getColor(int) needs API 23; the annotation silences the lint check for that call.
     */
    @SuppressLint("NewApi")
    @Override
    protected void convert(BaseViewHolder helper, RespCommon item) {
        // Past 11 characters, indices 0 to 9 go to the first view and index 11 onward to the
        // second, skipping the separator at index 10. For example, "yyyy-MM-dd HH:mm:ss" gives
        // "yyyy-MM-dd" and "HH:mm:ss". At 11 characters or fewer, the whole string is shown in
        // both views. A null createTime throws here.
        if (item.getCreateTime().length()>11){
            helper.setText(R.id.tv_time1, item.getCreateTime().substring(0,10));
            helper.setText(R.id.tv_time2, item.getCreateTime().substring(11,item.getCreateTime().length()));
        }else {
            helper.setText(R.id.tv_time1, item.getCreateTime());
            helper.setText(R.id.tv_time2, item.getCreateTime());
        }
        helper.setText(R.id.tv_title, item.getTitle());
        TextView tv_content = helper.getView(R.id.tv_content);
        // Read and unread messages get different colours, and both branches set one, so a recycled
        // row never keeps the previous colour.
        if (item.isRead()){
            tv_content.setTextColor(mContext.getColor(R.color.black_7f8c8d));
        }else {
            tv_content.setTextColor(mContext.getColor(R.color.grey_2C3E50));
        }
    }

    @Override
    public void onClick(View view) {
        view.getTag();
    }
}
