/*
 * A dialog from a layout whose single button hands control to the caller through OnListener before
 * closing.
 */
package cn.com.caltabex.jinrongshu_cl.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.com.caltabex.jinrongshu_cl.R;

/**
 * 提现申请成功提示。点“完成”时通知监听者并关闭，未设置监听时不关闭。
 */
public class ReflectSuccDialog extends Dialog {

    public ReflectSuccDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
    }

    private OnListener onListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reflect_succ);
        // Back presses and outside touches no longer close it, so inside this class only the
        // button calls dismiss.
        setCancelable(false);
        findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListener != null) {
                    onListener.complete();
                    dismiss();
                }
            }
        });
    }

    /**
     * The listener's complete runs first and the dialog is dismissed after it returns.
     */
    public void setOnClickListener(OnListener onListener) {
        this.onListener = onListener;
    }

    public interface OnListener {
        void complete();
    }
}
