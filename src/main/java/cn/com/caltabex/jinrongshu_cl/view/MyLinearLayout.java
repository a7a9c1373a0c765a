/*
 * Compound item that shows a percentage and a name and switches between a selected and a normal
 * look. initView inflates its layout into this view. setSelect swaps between white text on
 * bg_ll_sel and fixed hex text colours on bg_ll_nor.
 */
package cn.com.caltabex.jinrongshu_cl.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.caltabex.jinrongshu_cl.R;

/**
 * 我的线性布局
 */
public class MyLinearLayout extends LinearLayout {
    private LinearLayout rootView;
    private TextView tvPrecent;
    private TextView tvName;

    public MyLinearLayout(Context context) {
        super(context);
        initView(context);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        // With attachToRoot true, inflate returns this view itself, so rootView is this layout and
        // setSelect changes its own background.
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_mylinearlayout, this, true);
        tvPrecent = (TextView) rootView.findViewById(R.id.tvPrecent);
        tvName = (TextView) rootView.findViewById(R.id.tvName);
    }

    public void setPrecent(String precent) {
        // Null or empty text is ignored, keeping the previous or layout text.
        if (!TextUtils.isEmpty(precent)) {
            tvPrecent.setText(precent);
        }
    }

    public void setName(String name) {
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        }
    }

    public void setSelect(boolean selected) {
        if (selected) {
            tvPrecent.setTextColor(Color.WHITE);
            tvName.setTextColor(Color.WHITE);
            rootView.setBackgroundResource(R.drawable.bg_ll_sel);
        } else {
            tvPrecent.setTextColor(Color.parseColor("#4a90e2"));
            tvName.setTextColor(Color.parseColor("#8c8a8d"));
            rootView.setBackgroundResource(R.drawable.bg_ll_nor);
        }
    }

}
