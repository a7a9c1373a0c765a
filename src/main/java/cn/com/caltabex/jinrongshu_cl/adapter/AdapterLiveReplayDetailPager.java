/*
 * Builds the pages of a tabbed pager from a list of tab entries. Tab 0 becomes a FragLiveDetail
 * and every later tab becomes a FragLiveComment. Each page gets the class type and id of its own
 * entry as arguments. The list also fixes the page count and the titles.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.com.caltabex.jinrongshu_cl.entity.TabEntity;
import cn.com.caltabex.jinrongshu_cl.fragment.home.FragLiveComment;
import cn.com.caltabex.jinrongshu_cl.fragment.home.FragLiveDetail;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class AdapterLiveReplayDetailPager extends FragmentPagerAdapter {
    private ArrayList<CustomTabEntity> datas;

    public AdapterLiveReplayDetailPager(FragmentManager fragmentManager, ArrayList<CustomTabEntity> datas) {
        super(fragmentManager);
        this.datas = datas;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        Fragment fragment;
        // Every entry must be a TabEntity, because the cast throws ClassCastException for any
        // other CustomTabEntity implementation.
        TabEntity data=(TabEntity)datas.get(position);
        if (position == 0) {
            fragment = new FragLiveDetail();
        } else{
            fragment = new FragLiveComment();
        }
        // Both fragment kinds receive the same "type" and "id" keys, taken from the entry at this
        // position.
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
