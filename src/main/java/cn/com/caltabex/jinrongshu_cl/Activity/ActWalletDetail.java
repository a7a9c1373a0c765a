/*
 * Shows wallet history as two swipeable tabs, one for top-ups and one for withdrawals. initData
 * builds the two tab titles, hands them to AdapterWalletViewPager with the fragment manager and
 * links the TabLayout to the ViewPager. The top bar's left button closes the screen.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterWalletViewPager;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.utils.TabLayoutUtil;
import cn.com.caltabex.jinrongshu_cl.view.TopBarView;

import java.util.ArrayList;

public class ActWalletDetail extends BaseActivity implements TopBarView.onTitleBarClickListener {


    @BindView(R.id.topBarView)
    TopBarView mTopBarView;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.id_viewpager)
    ViewPager mViewpager;

    private AdapterWalletViewPager adapter;
    /**
     * Tab titles in display order; the adapter receives this list, so its order decides the order
     * of the pages.
     */
    private ArrayList<String> types = new ArrayList<>(2);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_detail);
    }

    @Override
    protected void initData() {
                types.add("充值记录");
                types.add("提现记录");

                // The titles must be filled before the adapter is built, since the adapter
                // receives this list.
                adapter = new AdapterWalletViewPager(getSupportFragmentManager(), types);
                // A limit of 2 keeps the other tab's page loaded as well, so switching between the
                // two tabs does not rebuild it.
                mViewpager.setOffscreenPageLimit(2);
                mViewpager.setAdapter(adapter);
                // Linking after setAdapter lets the TabLayout build its tabs from the adapter that
                // is already set.
                mTablayout.setupWithViewPager(mViewpager);


                //设置tablayout左右下划线的宽度
                TabLayoutUtil.reflex(mTablayout);


    }

    @Override
    protected void initView() {
    }

    @Override
    protected void bindEvent() {
        mTopBarView.setOnButtonClickListener(this);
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
