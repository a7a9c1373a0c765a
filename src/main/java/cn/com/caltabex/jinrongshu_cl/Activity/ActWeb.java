/*
 * Configures a WebView in initView with JavaScript, DOM storage and in-view link handling, then
 * loads the address from the intent in initData. The system back key walks the WebView history
 * before it leaves the activity, while the title-bar back button closes the page at once.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;

/**
 * 网页页面：标题栏显示 "title"，WebView 打开 "url"，页内链接仍在本页打开
 */
public class ActWeb extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web);
    }

    @Override
    protected void initView() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Loading the URL into the same view and returning true keeps followed links inside this
        // WebView instead of passing them to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void bindEvent() {
        tvBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The extra is passed to loadUrl without any check.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 页内跳转过时先返回上一页
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy to free its resources while the activity
        // is being torn down.
        webView.destroy();
        super.onDestroy();
    }
}
