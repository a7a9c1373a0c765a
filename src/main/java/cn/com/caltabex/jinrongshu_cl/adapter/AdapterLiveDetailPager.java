/*
 * Builds the pages for a tabbed pager from a list of tab entries. The first tab gets a
 * FragLiveDetail and every later tab gets a FragLiveChat. Each page receives the class type and id
 * of its own entry through a Bundle. The same list sets the page count and the tab titles.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.com.caltabex.jinrongshu_cl.entity.TabEntity;
import cn.com.caltabex.jinrongshu_cl.fragment.home.FragLiveChat;
import cn.com.caltabex.jinrongshu_cl.fragment.home.FragLiveDetail;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class AdapterLiveDetailPager extends FragmentPagerAdapter {
    private ArrayList<CustomTabEntity> datas;

    public AdapterLiveDetailPager(FragmentManager fragmentManager, ArrayList<CustomTabEntity> datas) {
        super(fragmentManager);
        this.datas = datas;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        Fragment fragment;
        // The cast requires every entry to be a TabEntity; any other CustomTabEntity throws
        // ClassCastException when its page is created.
        TabEntity data=(TabEntity)datas.get(position);
        if (position == 0) {
            fragment = new FragLiveDetail();
        } else{
            fragment = new FragLiveChat();
        }
        // Both page kinds get the same two arguments, read from the entry at this position, so tab
        // 1 carries tab 1's type and id.
        bundle.putInt("type",data.getClassType());
        bundle.putInt("id",data.getClassId());
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getCount() {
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
