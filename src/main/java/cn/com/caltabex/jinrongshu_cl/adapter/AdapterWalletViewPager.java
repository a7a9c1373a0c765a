/*
 * Supplies one FragTopUpRecord page per title in the given list. The page count and the tab titles
 * both come from that list.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.com.caltabex.jinrongshu_cl.fragment.FragTopUpRecord;

import java.util.ArrayList;

public class AdapterWalletViewPager extends FragmentPagerAdapter {

    /**
     * Page titles; their count sets how many pages the pager has.
     */
    private ArrayList<String> datas;

    public AdapterWalletViewPager(FragmentManager fm,
                                  ArrayList<String> productTypes) {
        super(fm);
        this.datas = productTypes;
    }

    @Override
    public Fragment getItem(int position) {
        // The trimmed title is computed but not used in choosing the page.
        String trim = datas.get(position).trim();
        Fragment topUpRecord = null;
        // Both the first and second positions get a new FragTopUpRecord. Any later position
        // returns null.
        if (position == 0) {
            topUpRecord = new FragTopUpRecord();
        } else if (position == 1) {
            topUpRecord = new FragTopUpRecord();
        }
        return topUpRecord;
    }

    @Override
    public int getCount() {
        return datas.size();
    }


    /**
     * The body is empty, so the superclass's detach of the page fragment does not run when a page
     * leaves the pager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }



    @Override
    public CharSequence getPageTitle(int position) {
        return datas.get(position);
    }
}
