/*
 * A vertical layout of a text view and a toggle label. The text is cut to three lines, and the
 * toggle is shown only when the full text needs more. setText loads the collapsed flag for a list
 * position from a caller-owned SparseBooleanArray, onClick flips it and writes it back, and
 * onMeasure applies it on every layout pass.
 */
package cn.com.caltabex.jinrongshu_cl.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可折叠的正文：超过 3 行时折叠并显示“展开/收起”，折叠状态按列表位置保存
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_COLLAPSED_LINES = 3;
    private TextView mTv;
    private TextView mButton;
    private boolean mCollapsed = true;
    /**
     * Shared with the caller and read or written only at mPosition. A rebound view therefore takes
     * that position's state, not the state of the row it showed before.
     */
    private SparseBooleanArray mCollapsedStatus;
    private int mPosition;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTv = new TextView(context);
        mTv.setTextColor(Color.parseColor("#333333"));
        mButton = new TextView(context);
        mButton.setTextColor(Color.parseColor("#3577fb"));
        mButton.setText("展开");
        mButton.setOnClickListener(this);
        addView(mTv);
        addView(mButton);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先按全文测量，行数超过上限才折叠并显示按钮
        mButton.setVisibility(View.GONE);
        // The limit is lifted before the first pass so getLineCount counts the whole text. With a
        // limit of 3 still set, a long text would count as 3 lines and never show the toggle.
        mTv.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTv.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (mCollapsed) {
            mTv.setMaxLines(MAX_COLLAPSED_LINES);
        }
        mButton.setVisibility(View.VISIBLE);
        // A second pass is needed because the line limit and the toggle's visibility changed after
        // the first measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        mButton.setText(mCollapsed ? "展开" : "收起");
        if (mCollapsedStatus != null) {
            mCollapsedStatus.put(mPosition, mCollapsed);
        }
        requestLayout();
    }

    /**
     * 设置正文，并恢复该位置之前的折叠状态（默认折叠）
     */
    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        mCollapsedStatus = collapsedStatus;
        mPosition = position;
        // Positions never toggled are absent from the array and default to true. For example,
        // position 5 stays collapsed until its toggle is tapped.
        mCollapsed = collapsedStatus.get(position, true);
        mButton.setText(mCollapsed ? "展开" : "收起");
        mTv.setText(text);
        requestLayout();
    }
}
