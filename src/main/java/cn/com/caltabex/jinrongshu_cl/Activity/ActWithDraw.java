/*
 * Shows the withdrawal screen, whose only wired control is the top bar. The top bar's left button
 * closes the screen, and the right button does nothing here.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.view.TopBarView;

public class ActWithDraw extends BaseActivity implements TopBarView.onTitleBarClickListener {


    @BindView(R.id.topBarView)
    TopBarView mTopBarView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void bindEvent() {

        // This activity is the top bar's listener, so the bar's buttons arrive in
        // onLeftButtonClick and onRightButtonClick below.
        mTopBarView.setOnButtonClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }


    @Override
    public void onLeftButtonClick() {
        this.finish();
    }

    @Override
    public void onRightButtonClick() {

    }
}
