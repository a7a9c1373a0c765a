/*
 * Serves the two pages of an instrument detail screen, FragWD at position 0 and FragMX at position
 * 1. Both get the same instrument and market ids as fragment arguments. Tab titles and the page
 * count come from the tab entity list.
 */
package cn.com.caltabex.jinrongshu_cl.adapter.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.com.caltabex.jinrongshu_cl.fragment.detail.FragMX;
import cn.com.caltabex.jinrongshu_cl.fragment.detail.FragWD;
import cn.com.caltabex.jinrongshu_cl.fragment.home.LazyBaseFragment;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class AdapterDetailViewPager extends FragmentPagerAdapter {
	private ArrayList<CustomTabEntity> datas;
	/**
	 * Instrument id passed to every page under the key "INSTID".
	 */
	private String instId;
	/**
	 * Market id passed to every page under the key "KEY_MarketId".
	 */
	private String marketId;
	public AdapterDetailViewPager(FragmentManager fm,
								  ArrayList<CustomTabEntity> productTypes, String instId, String marketId) {
		super(fm);
		this.datas = productTypes;
		this.instId=instId;
		this.marketId=marketId;
	}

	@Override
	public Fragment getItem(int position) {
		LazyBaseFragment fragment = null;
		// A fresh Bundle is built on each call, so each fragment owns its own arguments.
		Bundle bundle = new Bundle();
		bundle.putString("INSTID", instId);
		bundle.putString("KEY_MarketId", marketId);
		// Positions other than 0 and 1 return null.
		if (position == 0) {
			fragment = new FragWD();
			fragment.setArguments(bundle);
		} else if (position == 1) {
			fragment = new FragMX();
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return datas.size();
	}


	/**
	 * The body is empty, so the superclass's detach of the page fragment does not run.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}



	@Override
	public CharSequence getPageTitle(int position) {
		return datas.get(position).getTabTitle();
	}
}
