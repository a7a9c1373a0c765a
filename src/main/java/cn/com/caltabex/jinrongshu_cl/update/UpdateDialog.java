/*
 * Shows a full-screen update prompt. Callers set the background URL, content text, force flag and
 * download listener; each value is stored in a field and applied in onCreate, or pushed straight
 * to the view if it already exists. A forced update hides both cancel and never-show, so only the
 * download button remains. Never-show writes "cancelUpdate" as true to shared preferences before
 * dismissing.
 */
package cn.com.caltabex.jinrongshu_cl.update;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.caltabex.jinrongshu_cl.R;

import com.blankj.utilcode.util.SPUtils;

public class UpdateDialog extends Dialog {
    private ImageView sdvBg;
    private Button btCancel, button;
    private TextView tvNeverShow, tvContent;
    private String bgUrl = "", content = "";
    private boolean isForce = false;
    private Context context;
    private View.OnClickListener onClickListener;

    public UpdateDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        sdvBg = (ImageView) findViewById(R.id.sdv_bg);
        button = (Button) findViewById(R.id.tv_download);
        btCancel = (Button) findViewById(R.id.bt_cancel);
        tvContent = (TextView) findViewById(R.id.tv_update_content);
        tvNeverShow = (TextView) findViewById(R.id.tv_never_show);
        // Stretches the window to the whole screen instead of wrapping the layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        Uri uri = Uri.parse(bgUrl);
        sdvBg.setImageURI(uri);
        tvContent.setText(content);
        if(isForce){
            btCancel.setVisibility(View.GONE);
            tvNeverShow.setVisibility(View.GONE);
        }else{
            btCancel.setVisibility(View.VISIBLE);
            tvNeverShow.setVisibility(View.VISIBLE);
        }
        // Attaches whatever listener was set before the dialog was created.
        button.setOnClickListener(onClickListener);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvNeverShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.getInstance().put("cancelUpdate", true);
                dismiss();
            }
        });
    }

    /**
     * A null or empty URL is ignored and the earlier one is kept; the stored URL reaches the image
     * in onCreate.
     */
    public void setBackground(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            bgUrl = imgUrl;
            if (sdvBg != null) {

            }
        }
    }

    /**
     * Null or empty text is ignored. Once the views exist, the text is updated at once.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            this.content = content;
            if (tvContent != null) {
                tvContent.setText(content);
            }
        }
    }

    /**
     * The null checks let this run before onCreate; then only the field is set and onCreate
     * applies the visibility.
     */
    public void isForceUpdata(boolean isForce) {
        this.isForce = isForce;
        if (btCancel != null) {
            if(isForce){
                btCancel.setVisibility(View.GONE);
            }else{
                btCancel.setVisibility(View.VISIBLE);
            }
        }
        if(tvNeverShow != null){
            if(isForce){
                tvNeverShow.setVisibility(View.GONE);
            }else{
                tvNeverShow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Can be called before or after the dialog is created; onCreate picks up the stored listener.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
        if (button != null) {
            button.setOnClickListener(onClickListener);
        }
    }
}
