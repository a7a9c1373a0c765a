/*
 * Wraps a string in a span that colours all of its text.
 */
package cn.com.caltabex.jinrongshu_cl.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字着色
 */
public class FontUtil {

    /**
     * 返回整段着色的文字，color 为 "#3577fb" 这样的颜色值，可直接 append 到 TextView
     */
    public static CharSequence addColor(String color, String text) {
        SpannableString spannable = new SpannableString(text);
        // Color.parseColor throws IllegalArgumentException for an unknown colour string; the
        // exclusive flags leave text inserted later at either end uncoloured.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
