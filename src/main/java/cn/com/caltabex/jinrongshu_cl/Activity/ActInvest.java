/*
 * Investment list screen with five status tabs, each backed by a pager page, and a top bar whose
 * left button closes the screen. initData fills the tab labels, builds the adapter from them,
 * links the tabs to the pager and preselects the second tab.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterInvestViewPager;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.utils.TabLayoutUtil;
import cn.com.caltabex.jinrongshu_cl.view.TopBarView;

import java.util.ArrayList;

public class ActInvest extends BaseActivity implements TopBarView.onTitleBarClickListener {

  @BindView(R.id.tablayout)
  TabLayout mTablayout;
  @BindView(R.id.id_viewpager)
  ViewPager mViewpager;
  @BindView(R.id.topBarView)
  TopBarView mTopBarView;

  /**
   * Capacity 5 matches the five labels added in initData; calling initData again would append them
   * a second time.
   */
  private ArrayList<String> types = new ArrayList<>(5);
  private AdapterInvestViewPager adapter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invest);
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
    types.add("待审核");
    types.add("持仓中");
    types.add("行权中");
    types.add("已结算");
    types.add("未通过");
    adapter = new AdapterInvestViewPager(getSupportFragmentManager(), types);
    // Keeps up to three pages on each side of the current one, so from the default tab at index 1
    // all five pages stay loaded.
    mViewpager.setOffscreenPageLimit(3);
    mViewpager.setAdapter(adapter);
    mTablayout.setupWithViewPager(mViewpager);

    //默认选中持仓中
    mTablayout.getTabAt(1).select();

    TabLayoutUtil.reflex(mTablayout);
  }

  @Override
  protected void processClick(View view) {

  }

  @Override
  public void onLeftButtonClick() {
    finish();
  }

  @Override
  public void onRightButtonClick() {

  }
}
