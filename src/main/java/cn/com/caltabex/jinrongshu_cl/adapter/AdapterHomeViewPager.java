/*
 * Supplies one FragNewsList per tab and tells each fragment its news type through its arguments.
 * Page titles come from the same CustomTabEntity list that sets the page count.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.com.caltabex.jinrongshu_cl.entity.TabEntity;
import cn.com.caltabex.jinrongshu_cl.fragment.home.FragNewsList;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class AdapterHomeViewPager extends FragmentPagerAdapter {
    private ArrayList<CustomTabEntity> datas;
    private ArrayList<FragNewsList> fragNewsLists;

    public void setFragNewsLists(ArrayList<FragNewsList> fragNewsLists) {
        this.fragNewsLists = fragNewsLists;
    }

    public AdapterHomeViewPager(FragmentManager fm, ArrayList<CustomTabEntity> datas) {
        super(fm);
        this.datas = datas;
    }



    @Override
    public Fragment getItem(int position) {
        // A new FragNewsList is built on every call. The entry must be a TabEntity, since the cast
        // fails for any other CustomTabEntity, and its newsType is passed under KEY_NEWS_TYPE.
        FragNewsList fragNewsList = new FragNewsList();
        TabEntity data = (TabEntity) datas.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_NEWS_TYPE", data.newsType);
        fragNewsList.setArguments(bundle);
        return fragNewsList;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    /**
     * The empty body skips FragmentPagerAdapter's detach step, so pages scrolled out of the
     * offscreen window stay attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return datas.get(position).getTabTitle();
    }
}
