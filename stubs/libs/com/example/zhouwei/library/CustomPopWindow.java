// Stand-in for CustomPopWindow (com.example.zhouwei.library.CustomPopWindow), which no registry
// serves. It shows the given view in an android.widget.PopupWindow.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow {
    private final Context mContext;
    private View mContentView;
    private boolean mIsBackgroundDark;
    private float mBackgroundDarkValue;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;
    private PopupWindow mPopupWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    /**
     * Shows the popup below the anchor, moved by the given offsets. With background dark on, the
     * activity's window is dimmed until the popup is dismissed.
     */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (mIsBackgroundDark && mContext instanceof Activity) {
            // The dim value goes to the window as given, so turning dimming on without calling
            // setBgDarkAlpha sets alpha 0 here. The library instead uses 0.7 when the value is not
            // between 0 and 1.
            setWindowAlpha(mBackgroundDarkValue);
        }
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    private CustomPopWindow build() {
        // The popup is always sized to wrap its content here. The library's builder also takes a
        // size, which this stub does not offer.
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(mFocusable);
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mIsBackgroundDark && mContext instanceof Activity) {
                    setWindowAlpha(1f);
                }
            }
        });
        return this;
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mCustomPopWindow.mBackgroundDarkValue = darkValue;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mCustomPopWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mCustomPopWindow.mOutsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
