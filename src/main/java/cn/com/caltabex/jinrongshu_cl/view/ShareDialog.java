/*
 * A full-width dialog pinned to the bottom of the screen. Its two share buttons forward to
 * OnSelectMayListener, and its cancel button closes it. Neither share button calls dismiss, and
 * with no listener set they do nothing.
 */
package cn.com.caltabex.jinrongshu_cl.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.com.caltabex.jinrongshu_cl.R;

/**
 * 底部分享选择框：朋友圈或微信好友。选择后由调用方分享并关闭。
 */
public class ShareDialog extends Dialog {

    public ShareDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
    }

    private OnSelectMayListener onSendMsgListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Gravity and size are applied to the window in onCreate, so they take effect on first
        // show. MATCH_PARENT by WRAP_CONTENT gives a full-width sheet as tall as its layout.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_share_wq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendMsgListener != null) {
                    onSendMsgListener.shareWq();
                }
            }
        });
        findViewById(R.id.tv_share_wf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendMsgListener != null) {
                    onSendMsgListener.shareWf();
                }
            }
        });
        // Cancel is the only button here that dismisses, and it does not call the listener.
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The listener can be set or replaced at any time. Each click reads the field when it happens.
     */
    public void setOnSendMsgListener(OnSelectMayListener onSendMsgListener) {
        this.onSendMsgListener = onSendMsgListener;
    }

    public interface OnSelectMayListener {
        /** 分享到朋友圈 */
        void shareWq();

        /** 分享给微信好友 */
        void shareWf();
    }
}
