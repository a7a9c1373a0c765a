/*
 * Shows the activity_spread layout under a TopBarView whose left button finishes the activity and
 * whose right button does nothing. mTopBarView is filled through ActSpread_ViewBinding. It must be
 * bound before bindEvent attaches the click listener, or that call fails on a null field.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.view.TopBarView;

public class ActSpread extends BaseActivity implements TopBarView.onTitleBarClickListener {
    @BindView(R.id.topBarView)
    TopBarView mTopBarView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spread);

    }

    @Override
    protected void initView() {

    }


    @Override
    protected void bindEvent() {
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

    @Override
    public void onRightButtonClick() {

    }
}
