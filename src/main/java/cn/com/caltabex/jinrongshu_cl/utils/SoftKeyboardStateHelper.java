/*
 * Watches layout passes of an activity's root view and tells registered listeners when the soft
 * keyboard appears or disappears. The constructor registers the helper with the view tree. Each
 * layout pass compares the root height with the visible window frame, and the isSoftKeyboardOpened
 * flag makes each change be reported only once.
 */
package cn.com.caltabex.jinrongshu_cl.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 通过根布局可见区域的变化判断软键盘的弹出与收起。
 * 只有先报告过弹出，才会报告收起。
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    /**
     * Starts false, so a keyboard already showing at the first layout pass is reported as opened.
     */
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        // Example: with a 1920 px root and a visible frame 1120 px tall, heightDiff is 800; at
        // density 3 the 100 dp threshold is 300 px, so the keyboard counts as open and listeners
        // receive 800.
        final int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        // 可见区域比根布局矮出 100dp 以上视为键盘弹出
        final int threshold = DpUtil.dp2px(activityRootView.getContext(), 100);
        if (!isSoftKeyboardOpened && heightDiff > threshold) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < threshold) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        // Listeners must not be added from inside a callback, because the for-each loops would
        // then throw ConcurrentModificationException.
        listeners.add(listener);
    }
}
