/*
 * Creates one FragLiveList per tab. The first tab passes KEY_LIVE_TYPE 1 and every other tab
 * passes 2. The tab entries only supply the page count and the titles.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.com.caltabex.jinrongshu_cl.fragment.home.FragLiveList;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class AdapterLiveListPager extends FragmentPagerAdapter {
    private ArrayList<CustomTabEntity> datas;

    public AdapterLiveListPager(FragmentManager fragmentManager, ArrayList<CustomTabEntity> datas) {
        super(fragmentManager);
        this.datas = datas;
    }

    @Override
    public Fragment getItem(int position) {
        FragLiveList fragment = new FragLiveList();
        Bundle bundle = new Bundle();
        // With three tabs, positions 1 and 2 both receive type 2, so only the first tab differs.
        if (position == 0) {
            bundle.putInt("KEY_LIVE_TYPE",1);
        } else {
            bundle.putInt("KEY_LIVE_TYPE",2);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // The count follows the tab list rather than the two live types, so the pager and the tab
        // strip have the same length.
        return datas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return datas.get(position).getTabTitle();
    }

    // Pages are kept alive; never destroyed
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
