package cn.com.caltabex.jinrongshu_cl.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.caltabex.jinrongshu_cl.R;

/**
 * Dialog offering copy and report actions that call an OnListener and then close. A click with no
 * listener set does nothing and leaves the dialog open. show(boolean) decides whether the copy row
 * is visible for this opening.
 */
public class ReportDialog extends Dialog {

    public ReportDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
    }

    private OnListener onSendMsgListener;
    private TextView tvCopy, tvReport;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report);
        initView();

    }

    private void initView() {
        tvCopy = (TextView) findViewById(R.id.tv_copy);
        tvReport = (TextView) findViewById(R.id.tv_report);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendMsgListener != null) {
                    onSendMsgListener.copy();
                    // The action runs before dismiss, so the listener is called while the dialog
                    // is still open.
                    dismiss();
                }
            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendMsgListener != null) {
                    onSendMsgListener.report();
                    dismiss();
                }
            }
        });

    }

    public void show() {
        super.show();
    }

    public void show(boolean isDelete) {
        // show comes first because the first show runs onCreate, which is where tvCopy is
        // assigned.
        show();
        // The flag is applied on every call, while plain show keeps whatever visibility the last
        // show(boolean) left.
        if (isDelete) {
            tvCopy.setVisibility(View.VISIBLE);
        } else {
            tvCopy.setVisibility(View.GONE);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnClickListener(OnListener onSendMsgListener) {
        this.onSendMsgListener = onSendMsgListener;
    }

    public interface OnListener {
        void copy();

        void report();
    }
}
