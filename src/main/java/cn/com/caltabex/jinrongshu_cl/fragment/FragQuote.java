/*
 * Hosts the quote screen as two tabs, a CommonTabLayout kept in step with a ViewPager by two
 * listeners: a tab tap moves the pager and a page swipe moves the tab. Both start on index 1 and
 * are put back there whenever the fragment's hidden state changes.
 */
package cn.com.caltabex.jinrongshu_cl.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterQuoteViewPager;
import cn.com.caltabex.jinrongshu_cl.base.BaseFragment;
import cn.com.caltabex.jinrongshu_cl.entity.TabEntity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Random;

/**
 * 主界面行情
 */

public class FragQuote extends BaseFragment {

    private CommonTabLayout mTabLayout;
    private ViewPager mViewPager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private AdapterQuoteViewPager adapter;
    Random mRandom = new Random();

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_quote;
    }

    @Override
    protected void initView(View contentView) {
        // The views are looked up in mConvertView from BaseFragment, not in the contentView
        // argument.
        mViewPager = F(mConvertView, R.id.mViewpager);
        mTabLayout = F(mConvertView, R.id.mTabLayout);
        initTabAndViewPager();
    }

    private void initTabAndViewPager() {
        mTabEntities.add(new TabEntity("自选"));
        mTabEntities.add(new TabEntity("上海黄金"));
        adapter = new AdapterQuoteViewPager(getChildFragmentManager(), mTabEntities);
        // A limit of 3 is more than the two pages, so once created both stay alive while
        // switching.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mTabLayout.setTabData(mTabEntities);
        // Tab and pager are set separately here because the listeners that sync them are added
        // only afterwards.
        mTabLayout.setCurrentTab(1);
        mViewPager.setCurrentItem(1);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                if (position == 0) {
                    // Reselecting tab 0 shows a badge count from nextInt(100) + 1, so between 1
                    // and 100.
                    mTabLayout.showMsg(0, mRandom.nextInt(100) + 1);
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, so the screen always comes back on the second tab.
        mTabLayout.setCurrentTab(1);
        mViewPager.setCurrentItem(1);

    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {

        }
    }

}
