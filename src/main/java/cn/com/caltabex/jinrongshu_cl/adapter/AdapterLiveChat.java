/*
 * Renders live chat messages. Each row shows the sender's avatar, loaded by Glide, and one text
 * view holding the sender label followed by the message.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLiveChat;
import cn.com.caltabex.jinrongshu_cl.utils.FontUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterLiveChat extends BaseQuickAdapter<RespLiveChat, BaseViewHolder> {
    public AdapterLiveChat(int layoutResId, @Nullable List<RespLiveChat> data) {
        super(layoutResId, data);
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(BaseViewHolder helper, RespLiveChat item) {
        ImageView ivUser = helper.getView(R.id.iv_user);
        TextView tvName = helper.getView(R.id.tv_name);
        Glide.with(mContext).load(item.getHeadimg()).into(ivUser);
        // Items flagged by getIsmain get the 主播 prefix and their own pair of colours; other items
        // show just the name with a different pair. setTextColor sets the default colour for the
        // whole view, and the message is appended as whatever FontUtil.addColor returns for its
        // hex colour.
        if (item.getIsmain()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.font_blue));
            // setText must come before append, because setText replaces the whole text and would
            // drop a message appended earlier.
            tvName.setText("主播 " + item.getName() + " : ");
            tvName.append(FontUtil.addColor("#2ecc71", item.getMessage()));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.blue_71AAFD));
            tvName.setText(item.getName() + " : ");
            tvName.append(FontUtil.addColor("#FFA114", item.getMessage()));
        }
    }
}
