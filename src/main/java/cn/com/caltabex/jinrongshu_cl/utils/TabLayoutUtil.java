/*
 * Narrows each tab of a TabLayout to the width of its title, with 10 dp margins on both sides. It
 * does this by reading private fields of the support library's TabLayout and tab views by
 * reflection.
 */
package cn.com.caltabex.jinrongshu_cl.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * 通过反射把 TabLayout 指示器的宽度改成与标题文字同宽
 */
public class TabLayoutUtil {

    public static void reflex(final TabLayout tabLayout) {
        // Posting to the view's queue runs the change after the current layout pass, when the tabs
        // and their text views exist and usually have widths.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // support 28 中承载各个 Tab 的容器字段名为 slidingTabIndicator
                    Field stripField = TabLayout.class.getDeclaredField("slidingTabIndicator");
                    stripField.setAccessible(true);
                    LinearLayout tabStrip = (LinearLayout) stripField.get(tabLayout);
                    int margin = DpUtil.dp2px(tabLayout.getContext(), 10);
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        Field textViewField = tabView.getClass().getDeclaredField("textView");
                        textViewField.setAccessible(true);
                        TextView textView = (TextView) textViewField.get(tabView);
                        // Padding is removed so that the tab view, and the indicator drawn across
                        // it, is as wide as the text alone.
                        tabView.setPadding(0, 0, 0, 0);
                        int width = textView.getWidth();
                        if (width == 0) {
                            // A view not yet laid out has width 0; measure(0, 0) passes
                            // UNSPECIFIED specs, which gives the text's natural width.
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    // If a field is missing under another support library version, the stack trace
                    // is printed, and tabs already handled in the loop keep their new layout.
                    e.printStackTrace();
                }
            }
        });
    }
}
