package cn.com.caltabex.jinrongshu_cl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.caltabex.jinrongshu_cl.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Overlay that switches between a loading indicator with text and a clickable tip message, showing
 * one while hiding the other. showLoading and showTip both make the view visible first, then
 * toggle the two parts. hide removes the whole view from layout with GONE. Clicks on the tip go to
 * OnTipTextClickListener, which is read at click time, so it can be set or replaced after
 * inflation.
 */
public class LoadingView extends RelativeLayout {
    private TextView txtTip;
    private TextView txtLoading;
    private LinearLayout layoutLoading;
    private OnTipTextClickListener onClickListener;

    public void setTipText(String tip){
        // setTipText and setLoadingText change text only; they do not make the view or either part
        // visible.
        txtTip.setText(tip);
    }

    public void setOnTipTextClickListener(OnTipTextClickListener onClickListener){
        this.onClickListener=onClickListener;
    }


    public interface  OnTipTextClickListener{
        void setOnTipTextClickListener(View v);
    }

    public void setLoadingText(String loadingText){
        txtLoading.setText(loadingText);
    }

    private AVLoadingIndicatorView avi;

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout to this view, so the lookups below find
        // its children.
        View view = View.inflate(getContext(), R.layout.view_loading, this);
        txtTip = (TextView) view.findViewById(R.id.txtTip);
        txtLoading = (TextView) view.findViewById(R.id.txtLoading);
        avi = (AVLoadingIndicatorView) view.findViewById(R.id.avi);
        layoutLoading = (LinearLayout) view.findViewById(R.id.layoutLoading);
        txtTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tip click with no listener set is ignored.
                if (onClickListener != null) {
                    onClickListener.setOnTipTextClickListener(v);
                }
            }
        });
    }

    public void showLoading(String loadingText) {
        show();
        layoutLoading.setVisibility(View.VISIBLE);
        txtTip.setVisibility(View.GONE);
        setLoadingText(loadingText);
    }

    public void showTip(String tipText) {
        show();
        layoutLoading.setVisibility(View.GONE);
        txtTip.setVisibility(View.VISIBLE);
        setTipText(tipText);
    }

    public void show() {
        // Visibility is only written when it changes, so calling show or hide twice does nothing
        // the second time.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        }
    }
}
