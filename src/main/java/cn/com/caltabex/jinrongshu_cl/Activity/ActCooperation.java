/*
 * Shows a static cooperation page; its only behaviour is closing when the top bar's left button is
 * pressed.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.view.TopBarView;

public class ActCooperation extends BaseActivity implements TopBarView.onTitleBarClickListener {

    @BindView(R.id.topBarView)
    TopBarView mTopBarView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperation);
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void bindEvent() {
        // Registering this activity routes the top bar's left and right button taps to
        // onLeftButtonClick and onRightButtonClick.
        mTopBarView.setOnButtonClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {


    }

    @Override
    public void onLeftButtonClick() {
        finish();
    }

    /**
     * The right button has no action on this page.
     */
    @Override
    public void onRightButtonClick() {

    }
}
