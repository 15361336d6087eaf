/*
 * Serves pages from the given list by position. FragmentPagerAdapter calls getItem only when a
 * page's fragment is not already held by the FragmentManager. getCount treats a null list as zero
 * pages. getItem expects a position within the list.
 */
package com.ixrofen.client.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments, one page each.
 */
public class MyVpFragmentAdapter extends FragmentPagerAdapter {
	private final List<? extends Fragment> fragmentList;

	public MyVpFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList == null ? 0 : fragmentList.size();
	}
}
