package com.ixrofen.client.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pager adapter of the preservation and report pages.
 */
public class PreservationVpAdapter extends MyVpFragmentAdapter {
	public PreservationVpAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
		super(fm, fragmentList);
	}
}
