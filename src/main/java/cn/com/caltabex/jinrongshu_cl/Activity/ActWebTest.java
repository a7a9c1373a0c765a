/*
 * Loads whatever address is typed into et_url into an embedded WebView each time tv_go is tapped.
 * JavaScript is enabled, the title-bar back button finishes the page, and the WebView is destroyed
 * with the activity.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;

/**
 * 调试用网页：输入地址后在 WebView 中打开（仅调试模式下从设置页进入）
 */
public class ActWebTest extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web_test);
    }

    @Override
    protected void initView() {
        tvTitle.setText("网页测试");
        webView.getSettings().setJavaScriptEnabled(true);
        // A default WebViewClient makes followed links load in this WebView rather than in an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void bindEvent() {
        tvBack.setOnClickListener(this);
        tvGo.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tv_go:
                // Only surrounding spaces are removed. The text otherwise goes to loadUrl exactly
                // as typed, with no scheme added and no validation.
                webView.loadUrl(etUrl.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy.
        webView.destroy();
        super.onDestroy();
    }
}
