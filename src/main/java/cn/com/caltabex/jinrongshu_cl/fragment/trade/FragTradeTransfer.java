/*
 * Hosts three child pages in a ViewPager and keeps a CommonTabLayout in step with it. Selecting a
 * tab moves the pager, and swiping to a page moves the tab. initView finds both views and calls
 * initTabAndViewPager, which fills the tab list, attaches the adapter and wires the two listeners.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.trade;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.TabEntity;
import cn.com.caltabex.jinrongshu_cl.fragment.home.LazyBaseFragment;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 转账 转入转出
 */
public class FragTradeTransfer extends LazyBaseFragment {

    private CommonTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Tab entries are in the same order as the adapter's pages. Index 0, 1 and 2 show
     * FragTradeTransferIn, FragTradeTransferOut and FragTradeTransferHistory.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private AdapterViewPager adapter;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_trade_transfer;
    }

    @Override
    protected void initView(View contentView) {
        mViewPager = F(mConvertView, R.id.mViewpager);
        mTabLayout = F(mConvertView, R.id.mTabLayout);
        initTabAndViewPager();
    }


    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }

    private void initTabAndViewPager() {
        mTabEntities.add(new TabEntity("转入"));
        mTabEntities.add(new TabEntity("转出"));
        mTabEntities.add(new TabEntity("转账流水"));

        // The child fragment manager nests the pages inside this fragment's lifecycle.
        adapter = new AdapterViewPager(getChildFragmentManager());
        // With three pages, a limit of 3 keeps every page loaded whichever one is current.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mTabLayout.setTabData(mTabEntities);
        // Tab-to-page direction. Positions are shared, so tab index and page index must stay in
        // the same order.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Page-to-tab direction, so a swipe also updates the highlighted tab.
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
    protected void processClick(View v) {
        switch (v.getId()) {

        }
    }


    class AdapterViewPager extends FragmentPagerAdapter {

        public AdapterViewPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getCount returns 3, so the pager only asks for positions 0 to 2 and never reaches
            // the null branch.
            return position == 0 ? new FragTradeTransferIn() : position == 1 ?
                    new FragTradeTransferOut() : position == 2 ?
                    new FragTradeTransferHistory() : null;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab strip takes its labels from mTabEntities, not from this title.
            return "";
        }


        /**
         * Because super.destroyItem is not called, a page leaving the offscreen range is not
         * detached from the fragment manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
