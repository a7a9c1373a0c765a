/*
 * A single-line TextView that scrolls its text as a marquee with no repeat limit.
 */
package cn.com.caltabex.jinrongshu_cl.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 不需要获得焦点也能一直滚动的跑马灯文字
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView animates a marquee only while it counts as focused. Returning true keeps it
     * scrolling without real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
