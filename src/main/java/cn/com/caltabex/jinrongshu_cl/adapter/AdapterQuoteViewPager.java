/*
 * Supplies one FragQuoteChild page per tab entry, passes the page position to the fragment as its
 * "KEY_NEWS_TYPE" argument, and takes page titles from the tab entries.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.com.caltabex.jinrongshu_cl.fragment.FragQuoteChild;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class AdapterQuoteViewPager extends FragmentPagerAdapter {

    private ArrayList<CustomTabEntity> datas;

    public AdapterQuoteViewPager(FragmentManager fm, ArrayList<CustomTabEntity> datas) {
        super(fm);
        this.datas  = datas;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
        // this position yet, so the position argument is fixed when the fragment is created.
        FragQuoteChild fragQuoteChild = new FragQuoteChild();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_NEWS_TYPE", position);
        fragQuoteChild.setArguments(bundle);
        return fragQuoteChild;
    }

    @Override
    public int getCount() {
        // The count reads the list live, so datas must not be null.
        return datas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return datas.get(position).getTabTitle();
    }

    /**
     * 重写为空方法，防止切换页面时视图被销毁
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {}

}
