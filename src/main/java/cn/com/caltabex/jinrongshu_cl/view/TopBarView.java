/*
 * Title bar with a back button, a title and a right image button, configured from Topbar XML
 * attributes. The constructors read the attributes into fields first and only then inflate the
 * layout, because initView applies those fields to the views. Clicks on either button go through
 * this view's onClick. It forwards them by view id to the onTitleBarClickListener, if one is set.
 */
package cn.com.caltabex.jinrongshu_cl.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.caltabex.jinrongshu_cl.R;

public class TopBarView extends RelativeLayout implements View.OnClickListener {
    private TextView tvBack;
    private TextView tvTitle;
    private ImageView ivRight;
    private onTitleBarClickListener onTitleBarClickListener;
    private Drawable rightImage;
    /**
     * Both buttons default to visible; only an explicit false attribute hides them.
     */
    private boolean rightBtnVisible = true;
    private boolean leftBtnVisible = true;
    private String titleTextStr;

    public TopBarView(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor so both paths read attributes and inflate
        // the same way.
        this(context, attrs, R.style.AppTheme);
    }

    public TopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getConfig(context, attrs);
        initView(context);
    }

    private void getConfig(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Topbar);
        // getIndexCount covers only attributes actually set, so missing ones keep the field
        // defaults: no image, no title and visible buttons.
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case R.styleable.Topbar_rightImage:
                    rightImage = ta.getDrawable(attr);
                    break;
                case R.styleable.Topbar_rightVisible:
                    rightBtnVisible = ta.getBoolean(attr, true);
                    break;
                case R.styleable.Topbar_titleText:
                    titleTextStr = ta.getString(attr);
                    break;
                case R.styleable.Topbar_leftVisible:
                    leftBtnVisible = ta.getBoolean(attr, true);
                    break;
            }
        }
        // The TypedArray is recycled after all values are copied out and must not be read after
        // this.
        ta.recycle();
    }

    private void initView(Context context) {
        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_topbar, this, true);
        tvBack = (TextView) rootView.findViewById(R.id.tvBack);
        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        ivRight = (ImageView) rootView.findViewById(R.id.ivRight);

        tvBack.setOnClickListener(this);
        ivRight.setOnClickListener(this);

        // Without a titleText attribute the layout's own title text is kept.
        if (!TextUtils.isEmpty(titleTextStr)) {
            tvTitle.setText(titleTextStr);
        }
        // Without a rightImage attribute the layout's image, if any, stays.
        if (rightImage != null) {
            ivRight.setImageDrawable(rightImage);
        }

        if (rightBtnVisible) {
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.GONE);
        }
        if (leftBtnVisible) {
            tvBack.setVisibility(View.VISIBLE);
        } else {
            tvBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two button ids are handled, and other views routed here are ignored. A missing
        // listener makes both clicks do nothing.
        switch (v.getId()) {
            case R.id.ivRight:
                if (onTitleBarClickListener != null) {
                    onTitleBarClickListener.onRightButtonClick();
                }
                break;
            case R.id.tvBack:
                if (onTitleBarClickListener != null) {
                    onTitleBarClickListener.onLeftButtonClick();
                }
                break;
        }
    }

    public void setOnButtonClickListener(onTitleBarClickListener listener) {
        this.onTitleBarClickListener = listener;

    }

    public interface onTitleBarClickListener {
        /**
         * 左边按钮监听
         */
        void onLeftButtonClick();

        /**
         * 右边按钮监听
         */
        void onRightButtonClick();
    }
}
