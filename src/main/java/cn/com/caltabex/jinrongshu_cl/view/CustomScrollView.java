/*
 * A ScrollView that, on each touch-down, hides the soft keyboard of the view focused in the dialog
 * it was given, then lets normal scrolling run. The dialog is set with setSearchActivity and
 * cleared with removeView.
 */
package cn.com.caltabex.jinrongshu_cl.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

/**
 * 评论框的根布局：点击空白处收起软键盘（键盘收起后评论框随之关闭）
 */
public class CustomScrollView extends ScrollView {
    /**
     * Used only to reach its window's focused view. It is null until setSearchActivity is called,
     * and while it is null touches just scroll.
     */
    private Dialog dialog;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSearchActivity(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 对话框关闭时释放引用
     */
    public void removeView() {
        dialog = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a drag hides the keyboard once, at its start.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && dialog != null && dialog.getWindow() != null) {
            View focus = dialog.getWindow().getCurrentFocus();
            if (focus != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        // The super call runs in every case, so the keyboard step never consumes the touch or
        // changes the return value.
        return super.onTouchEvent(ev);
    }
}
