package com.ixrofen.client.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pager adapter of the lawyer ranking pages.
 */
public class LawyerTOPAdapter extends MyVpFragmentAdapter {
	public LawyerTOPAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
		super(fm, fragmentList);
	}
}
