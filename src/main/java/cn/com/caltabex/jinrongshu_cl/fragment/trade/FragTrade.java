/*
 * Hosts four trade screens under a segment tab bar, swapping child fragments inside
 * R.id.fl_content. initData creates the first screen and sets fragmentManager and currentFragment.
 * The tab listener creates each of the other screens on first use. switchFragment hides the
 * current child and adds or shows the chosen one, so every screen created so far stays in the
 * manager with its state. initData must run before any tab is selected, because switchFragment
 * reads both fields it sets.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.trade;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.fragment.home.LazyBaseFragment;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 交易
 */

public class FragTrade extends LazyBaseFragment {


    private SegmentTabLayout tabLayout;
    /**
     * Tab order is fixed by this array and must match the positions 0 to 3 handled in the
     * onTabSelect switch.
     */
    private String[] mTitles_3 = {"下单", "撤单", "查询", "转账"};
    private FragmentManager fragmentManager;
    /**
     * Child currently shown in fl_content; switchFragment hides it on the next switch and then
     * replaces it with the target.
     */
    private Fragment currentFragment;
    /**
     * Each screen field stays null until its first use and then holds the same instance, so
     * returning to a tab shows the earlier fragment rather than a new one.
     */
    private FragTradeBuy fragTradeBuy;
    private FragTradeTransfer fragTradeTransfer;
    private FragTradeUnBuy fragTradeUnBuy;
    private FragTradeQuery fragTradeQuery;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_trade;
    }

    @Override
    protected void initView(View contentView) {
        tabLayout = F(mConvertView, R.id.tabLayout);
        tabLayout.setTabData(mTitles_3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {

        // Cases 1 to 3 share one pattern: create the screen if the field is null, then switch to
        // it. A new tab needs a title in mTitles_3, a field and a case here.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                switch (position) {
                    case 0:
                        // fragTradeBuy is set in initData, so this tab needs no null check as
                        // long as initData runs before any tab is selected.
                        switchFragment(fragTradeBuy);
                        break;
                    case 1:
                        if (fragTradeUnBuy == null) {
                            fragTradeUnBuy = new FragTradeUnBuy();
                        }
                        switchFragment(fragTradeUnBuy);
                        break;
                    case 2:
                        if (fragTradeQuery == null) {
                            fragTradeQuery = new FragTradeQuery();
                        }
                        switchFragment(fragTradeQuery);
                        break;
                    case 3:
                        if (fragTradeTransfer == null) {
                            fragTradeTransfer = new FragTradeTransfer();
                        }
                        switchFragment(fragTradeTransfer);

                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    private void switchFragment(Fragment targetFragment) {

        // Reselecting the tab already shown does nothing, so the fragment is never hidden and
        // shown in the same transaction.
        if (currentFragment != targetFragment) {
            // Worked case: the first pick of tab 2 finds fragTradeQuery not added, so it hides the
            // buy screen and adds the query screen. Going back to tab 0 then finds the buy screen
            // added, so it hides the query screen and shows the buy screen.
            if (!targetFragment.isAdded()) {
                // commitAllowingStateLoss lets a switch go through after the host's state is
                // saved, where plain commit would throw; such a change may not survive a restore.
                fragmentManager.beginTransaction().hide(currentFragment).add(R.id.fl_content, targetFragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
            }
            // Updated only when a switch happened, keeping this field in step with the fragment
            // that is actually visible.
            currentFragment = targetFragment;
        }
    }


    @Override
    protected void initData() {


        // Sets up the child fragment manager and shows the buy screen as the first page;
        // switchFragment relies on both fields set here. After a restore the manager already
        // holds the old children: they are taken back, and the one left showing stays current.
        fragmentManager = getChildFragmentManager();
        // If several restored children are not hidden, the one that comes last in getFragments
        // becomes current.
        for (Fragment child : fragmentManager.getFragments()) {
            if (child instanceof FragTradeBuy) {
                fragTradeBuy = (FragTradeBuy) child;
            } else if (child instanceof FragTradeUnBuy) {
                fragTradeUnBuy = (FragTradeUnBuy) child;
            } else if (child instanceof FragTradeQuery) {
                fragTradeQuery = (FragTradeQuery) child;
            } else if (child instanceof FragTradeTransfer) {
                fragTradeTransfer = (FragTradeTransfer) child;
            }
            if (!child.isHidden()) {
                currentFragment = child;
            }
        }
        // A new buy screen is added and made current only when none was recovered from the
        // manager, so a restore does not stack a second copy in fl_content.
        if (fragTradeBuy == null) {
            fragTradeBuy = new FragTradeBuy();
            fragmentManager.beginTransaction().add(R.id.fl_content, fragTradeBuy).commit();
            currentFragment = fragTradeBuy;
        }
    }
}
