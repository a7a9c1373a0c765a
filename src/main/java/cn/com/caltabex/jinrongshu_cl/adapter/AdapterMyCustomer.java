/*
 * Fills a customer row with the phone number and nickname, the last login time, an avatar loaded
 * by Glide, and a type badge. The badge's text and background come from isAgent.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespCustomer;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterMyCustomer extends BaseQuickAdapter<RespCustomer.ListBean, BaseViewHolder> {

    public AdapterMyCustomer(int layoutResId, @Nullable List<RespCustomer.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RespCustomer.ListBean item) {
        // Three spaces separate the phone and the nickname; string concatenation turns a null
        // value into the text "null".
        helper.setText(R.id.tv_name, item.getMobilePhone() + "   " +  item.getNickName());
        helper.setText(R.id.tv_login_time, "最近登录：" + item.getLoginTime());
        Glide.with(mContext)
                .load(item.getAvatar())
                .into((ImageView) helper.getView(R.id.iv_user));
        TextView textView = helper.getView(R.id.tv_customer_type);
        // Both branches set the text and the background, so a recycled row never shows the other
        // type's badge.
        if (item.isAgent()) {
            textView.setText("代理");
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_button_blue_42b6f6));
        } else {
            textView.setText("客户");
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_button_orange));
        }
    }
}
