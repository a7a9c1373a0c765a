/*
 * Shows four query pages in a ViewPager under a CommonTabLayout and keeps the two on the same
 * index. initView finds both views and then builds the tabs, adapter and listeners. The tab
 * listener moves the pager, and the page listener moves the tab highlight. AdapterViewPager
 * creates one fragment per position through the child fragment manager, and its destroyItem keeps
 * each page attached once it is created.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.trade;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseFragment;
import cn.com.caltabex.jinrongshu_cl.entity.TabEntity;
import cn.com.caltabex.jinrongshu_cl.fragment.home.LazyBaseFragment;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 查询
 */

public class FragTradeQuery extends LazyBaseFragment {


    private CommonTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Tab entries whose order must match the positions returned by AdapterViewPager.getItem, which
     * are 0 to 3.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private AdapterViewPager adapter;
    private BaseFragment currentFrag;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_trade_query;
    }

    @Override
    protected void initView(View contentView) {
        mViewPager = F(mConvertView, R.id.mViewpager);
        mTabLayout = F(mConvertView, R.id.mTabLayout);
        // Must run after both views are found, because it configures mViewPager and mTabLayout
        // together.
        initTabAndViewPager();

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    private void initTabAndViewPager() {
        mTabEntities.add(new TabEntity("当日成交"));
        mTabEntities.add(new TabEntity("当日委托"));
        mTabEntities.add(new TabEntity("查资产"));
        mTabEntities.add(new TabEntity("历史交易"));

        // The child fragment manager is used because the query pages are nested inside this
        // fragment.
        adapter = new AdapterViewPager(getChildFragmentManager());
        // A limit of 4 is at least the page count minus one (4 - 1 = 3), so the pager keeps every
        // page around instead of tearing down far pages.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(adapter);
        mTabLayout.setTabData(mTabEntities);
        // Tapping a tab moves the pager, and the page listener below moves the tab highlight when
        // the user swipes, so both stay on one index whichever one is used.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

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

    class AdapterViewPager extends FragmentPagerAdapter {
        public AdapterViewPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == 0) {
                fragment = new FragTradeQueryDeal();
            } else if (position == 1) {
                fragment = new FragTradeQueryDelegate();
            } else if (position == 2) {
                fragment = new FragTradeQueryAssets();
            } else if (position == 3) {
                fragment = new FragTradeQueryHistory();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must equal the number of entries in mTabEntities (four), or tabs and pages fall out
            // of step.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are empty because the tab layout shows its own labels from mTabEntities.
            return "";
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are kept alive instead of being destroyed
        }
    }

}
