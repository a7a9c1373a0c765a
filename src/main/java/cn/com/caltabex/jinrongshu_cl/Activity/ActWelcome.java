/*
 * Runs as the full-screen launch screen. It resets two stored session values, loads the saved API
 * base address and asks WelcomePresenter for app info. When the presenter calls toMainPage, the
 * app opens the first-use guide or the main screen, based on the isFirstUse flag read in onCreate,
 * and closes itself.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

import cn.com.caltabex.jinrongshu_cl.App;
import cn.com.caltabex.jinrongshu_cl.Const;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.presenter.WelcomePresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IWelcomeView;

import com.blankj.utilcode.util.SPUtils;

public class ActWelcome extends BaseActivity implements IWelcomeView {


    private WelcomePresenter welcomePresenter;
    private boolean isFirstUse;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Both values are overwritten on every launch, so each start begins with OPER_FLAG at 0
        // and ACCT_NO at a fixed value.
        SPUtils.getInstance().put("OPER_FLAG", 0);
        SPUtils.getInstance().put("ACCT_NO","tuichu");
        // Defaults to true, so a fresh install with nothing stored goes to ActGuide; this class
        // reads the flag but never writes it.
        isFirstUse = SPUtils.getInstance().getBoolean("isFirstUse", true);
    }

    @Override
    protected void initData() {
        // App.baseUrl is set before the presenter is created, so the request in getAppInfo uses
        // the saved base address, or the built-in default if none is stored.
        App.baseUrl = SPUtils.getInstance().getString(Const.KEY_BASE_URL, "http://api.tradeapp.example/");
        welcomePresenter = new WelcomePresenter(this);
        welcomePresenter.getAppInfo();

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void toMainPage() {
        // Either branch calls finish(), so back from the next screen does not return to the
        // welcome screen.
        if (isFirstUse) {
            startActivity(new Intent(mContext, ActGuide.class));
            finish();
        } else {
            Intent intent = new Intent(this, ActMain.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (welcomePresenter != null) welcomePresenter.onDestroy();
    }
}
