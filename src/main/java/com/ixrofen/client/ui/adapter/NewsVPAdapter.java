package com.ixrofen.client.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pager adapter of the news type pages (also the coupon centre tabs).
 */
public class NewsVPAdapter extends MyVpFragmentAdapter {
	public NewsVPAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
		super(fm, fragmentList);
	}
}
