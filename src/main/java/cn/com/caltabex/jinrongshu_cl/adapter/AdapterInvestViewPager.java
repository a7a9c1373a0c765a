/*
 * Feeds a ViewPager with one InvestFragment per title string, using the same list for both the
 * page count and the page titles.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.com.caltabex.jinrongshu_cl.fragment.invest.InvestFragment;

import java.util.ArrayList;

public class AdapterInvestViewPager extends FragmentPagerAdapter {
    private ArrayList<String> datas;

    public AdapterInvestViewPager(FragmentManager fm, ArrayList<String> datas) {
        super(fm);
        this.datas = datas;
    }

    @Override
    public Fragment getItem(int position) {
        datas.get(position).trim().toString();
        // Each branch returns a fresh InvestFragment with no arguments, so the pages differ only
        // by title. Positions past 4 return null, so datas is expected to hold at most five
        // titles.
        if (position == 0) {
            return new InvestFragment();
        } else if (position == 1) {
            return new InvestFragment();
        } else if (position == 2) {
            return new InvestFragment();
        } else if (position == 3) {
            return new InvestFragment();
        }else if(position == 4){
            return new InvestFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    /**
     * The empty body bypasses the default detach, so created pages stay attached after leaving the
     * offscreen window.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return datas.get(position).toString();
    }
}
