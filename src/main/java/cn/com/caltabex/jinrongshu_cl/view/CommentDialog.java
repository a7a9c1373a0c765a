/*
 * Full-screen comment input dialog that opens with the keyboard raised and hands the typed text to
 * a listener. Send passes non-empty text and the send button's tag to OnSendMsgListener, then
 * dismisses; empty text only shows a toast. The dialog also closes when the keyboard is closed or
 * when the user presses above the input area. Every dismiss clears the text field, so each opening
 * starts empty.
 */
package cn.com.caltabex.jinrongshu_cl.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.utils.SoftKeyboardStateHelper;

public class CommentDialog extends Dialog {

    public CommentDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
    }

    public CommentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.dismiss();
    }

    private CustomScrollView customScrollView;
    private RelativeLayout relativeLayout;
    private TextView tvSend;
    private OnSendMsgListener onSendMsgListener;
    private int position;
    private Activity activity;
    private ScrollView rootView;
    private Context context;
    private EditText edtContetn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pan mode is set before the content is inflated, so the window shifts up rather than
        // resizing when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_layout);
        customScrollView = (CustomScrollView) findViewById(R.id.custom_scrollview);
        customScrollView.setSearchActivity(this);
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_1);

        Window window = this.getWindow();
        // Stretches the window to full screen so presses above the input area reach
        // dispatchTouchEvent.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tvSend = (TextView) findViewById(R.id.tv_sendMsg);
        edtContetn = (EditText) findViewById(R.id.edt_comment);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the send button does nothing, even for empty text.
                if (onSendMsgListener != null) {
                    String msg = edtContetn.getText().toString();
                    if (TextUtils.isEmpty(msg)) {
                        Toast.makeText(getContext(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                    } else {
                        onSendMsgListener.onSend(msg, tvSend.getTag());
                        CommentDialog.this.dismiss();
                    }

                }
            }
        });

        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(customScrollView);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                // Closing the keyboard also closes the dialog.
                CommentDialog.this.dismiss();
            }
        });
    }

    /**
     * 点击输入区域上方时关闭对话框
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press starts this check. A press whose y is above rl_1's y position, say 400
        // against 900, closes the dialog, and the event is still passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float y = ev.getY();
            float y1 = relativeLayout.getY();
            if (y < y1) {
                dismiss();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void show() {
        super.show();
        // The input mode is set again after showing, so the keyboard is requested each time the
        // dialog opens and not only the first time.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);                //使键盘自动弹出

    }

public void show(String hint){
    // show runs first because the first show triggers onCreate, which creates the views that the
    // scroll view and hint calls use.
    show();
    customScrollView.setSearchActivity(this);
    edtContetn.setHint(hint);

}

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public OnSendMsgListener getOnSendMsgListener() {
        return onSendMsgListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing here means an unsent comment is not kept for the next opening.
        edtContetn.setText("");
        customScrollView.removeView();
    }

    public void setOnSendMsgListener(OnSendMsgListener onSendMsgListener) {
        this.onSendMsgListener = onSendMsgListener;
    }

    public interface OnSendMsgListener {
        void onSend(String msg, Object object);

    }
}
