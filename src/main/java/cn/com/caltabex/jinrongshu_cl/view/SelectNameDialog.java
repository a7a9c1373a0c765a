package cn.com.caltabex.jinrongshu_cl.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespContractConfig;

import java.util.List;

/**
 * Dialog listing up to three contract names from RespContractConfig entries. Each row calls its
 * own listener method and then closes the dialog. show does nothing until setData has supplied a
 * list. Clicking a row records its index in position before the listener check, so getPosition
 * reports the last row picked even when no listener is set.
 */
public class SelectNameDialog extends Dialog {

    public SelectNameDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
    }

    private OnSelectMayListener onSendMsgListener;
    private TextView tvName1, tvName2, tvName3, tvCancle;
    /**
     * Index 0 to 2 of the last row clicked. It stays 0 before any click and is kept across
     * openings.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_name);
        initView();

    }

    private void initView() {
        tvName1 = (TextView) findViewById(R.id.tv_name1);
        tvName2 = (TextView) findViewById(R.id.tv_name2);
        tvName3 = (TextView) findViewById(R.id.tv_name3);
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        tvName1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is set even when no listener is attached, though the dialog then stays
                // open.
                position = 0;
                if (onSendMsgListener != null) {
                    onSendMsgListener.goName1();
                    dismiss();
                }
            }
        });
        tvName2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 1;
                if (onSendMsgListener != null) {
                    onSendMsgListener.goName2();
                    dismiss();
                }
            }
        });
        tvName3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 2;
                if (onSendMsgListener != null) {
                    onSendMsgListener.goName3();
                    dismiss();
                }
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves position unchanged.
                dismiss();
            }
        });

    }

    public int getPosition() {
        return position;
    }

    private List<RespContractConfig> data;

    public SelectNameDialog setData(List<RespContractConfig> data) {
        this.data = data;
        // Returns this so setData and show can be chained.
        return this;
    }

    public void show() {
        Log.d("jb", "show: ----");
        if (data != null) {
            // super.show runs before the rows are touched because the first show runs onCreate,
            // which assigns the row views.
            super.show();
            // Rows without an entry are hidden, and shown again when a later list fills them. An
            // empty list still shows row one with its layout text.
            if (data.size() < 2) {
                tvName2.setVisibility(View.GONE);
                tvName3.setVisibility(View.GONE);
            } else if (data.size() < 3) {
                tvName3.setVisibility(View.GONE);
            }
            // Entries past the third are skipped, since only indexes 0 to 2 match, so a list of
            // five shows its first three names.
            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {
                    // Row one is never hidden here, so it stays visible even for a single entry.
                    tvName1.setText(data.get(i).getInstName());
                }
                if (i == 1) {
                    tvName2.setText(data.get(i).getInstName());
                    tvName2.setVisibility(View.VISIBLE);
                }
                if (i == 2) {
                    tvName3.setText(data.get(i).getInstName());
                    tvName3.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnSendMsgListener(OnSelectMayListener onSendMsgListener) {
        this.onSendMsgListener = onSendMsgListener;
    }

    private View mView;

    public interface OnSelectMayListener {
        /**
         * goName1 to goName3 match rows one to three, whose indexes 0 to 2 also go into position.
         */
        void goName1();

        void goName2();

        void goName3();

    }
}
