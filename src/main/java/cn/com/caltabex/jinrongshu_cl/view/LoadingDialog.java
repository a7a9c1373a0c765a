/*
 * A title-less dialog in the app's dialog style. Its content is a LoadingView built in code and
 * put into its loading state with a fixed label.
 */
package cn.com.caltabex.jinrongshu_cl.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import cn.com.caltabex.jinrongshu_cl.R;

/**
 * 网络请求时的加载框，内容为 LoadingView 的加载状态
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LoadingView loadingView = new LoadingView(getContext());
        setContentView(loadingView);
        loadingView.showLoading("加载中...");
    }
}
