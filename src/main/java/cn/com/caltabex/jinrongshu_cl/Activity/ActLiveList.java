/*
 * Shows a two-page screen in which a CommonTabLayout tab strip and a ViewPager filled by
 * AdapterLiveListPager are kept in step. onCreate sets the layout, binds the views and colours the
 * status bar. initView builds one tab list that both the adapter and the tab strip read, then adds
 * a listener each way so that tapping a tab moves the pager and swiping the pager moves the tab
 * highlight. The back label closes the activity through processClick.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterLiveListPager;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.entity.TabEntity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;

/**
 * 直播课堂列表 专家直播、精品课程
 */

public class ActLiveList extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llHead)
    RelativeLayout llHead;
    @BindView(R.id.mTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.mViewpager)
    ViewPager mViewPager;


    private AdapterLiveListPager adapter;
    /**
     * The adapter and the tab strip share this list, so its order is the page order: entry 0 is
     * both the first tab and the first page.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        // Views are looked up in the layout that setContentView has just inflated, so this call
        // must come after it or the bound fields cannot be found.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#081321"),true);
    }

    @Override
    protected void initView() {
        initTabAndViewPager();

    }

    private void initTabAndViewPager() {
        // The order of these two adds decides which page sits at position 0 and which at position
        // 1.
        mTabEntities.add(new TabEntity("精品课程"));
        mTabEntities.add(new TabEntity("专家直播"));
        adapter = new AdapterLiveListPager(getSupportFragmentManager(), mTabEntities);

        // This lets up to three pages on each side stay alive; with only two pages, both stay
        // created and switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.setAdapter(adapter);
        // The tabs are built from the same list as the adapter, so the tab count always equals the
        // page count.
        mTabLayout.setTabData(mTabEntities);
        // Both widgets start on index 0 so the tab highlight and the visible page agree before any
        // input.
        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // This handles the tab-to-page direction; the page listener below handles the
                // page-to-tab direction.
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
                // When the user swipes, the tab highlight follows the page.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void bindEvent() {
        // The activity itself is the click listener; processClick below handles the tvBack id.
        tvBack.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
        }
    }
}
