/*
 * Offers three ways out of this page. Back and relogin both just finish it, which returns to
 * whichever activity started it. Home first asks the main activity to switch to its home page,
 * then finishes.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;

/**
 * 交易账户登录被拒绝后的提示页：可返回重新登录，或回到首页
 */
public class ActTradeLoginFail extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_relogin)
    TextView tvRelogin;
    @BindView(R.id.tv_home)
    TextView tvHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_trade_login_fail);
    }

    @Override
    protected void initView() {
        tvTitle.setText("交易登录");
    }

    @Override
    protected void bindEvent() {
        tvBack.setOnClickListener(this);
        tvRelogin.setOnClickListener(this);
        tvHome.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
            // The tvBack case has no break, so it runs the same finish() as tv_relogin.
            case R.id.tv_relogin:
                // 返回交易登录页重新输入
                finish();
                break;
            case R.id.tv_home:
                // If ActMain.actMain is null, the home switch is skipped and this page only
                // finishes.
                if (ActMain.actMain != null) {
                    ActMain.actMain.changeHomePage();
                }
                finish();
                break;
        }
    }
}
