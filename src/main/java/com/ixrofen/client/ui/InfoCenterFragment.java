/*
 * Builds the tab bar and pager in code. Taps on a tab move the pager, and page changes recolour
 * the tabs through selectTab, so both stay on the same index. The order of the tabs array, the
 * names array and the page list must match.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixrofen.client.base.AiFabaseFragment;

import java.util.ArrayList;

/**
 * Message centre: two tabs, "我的消息" (MyMessageFragment) and "系统消息"
 * (SystemMessageFragment), over a pager.
 */
public class InfoCenterFragment extends AiFabaseFragment {
	private static final int COLOR_SELECTED = 0xFF37B0FE;
	private static final int COLOR_NORMAL = 0xFF333333;
	private final TextView[] tabs = new TextView[2];
	private ViewPager vp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		shouldClear = false;
		LinearLayout root = new LinearLayout(mContext);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout tabBar = new LinearLayout(mContext);
		root.addView(tabBar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		String[] names = {"我的消息", "系统消息"};
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < tabs.length; i++) {
			final int index = i;
			tabs[i] = new TextView(mContext);
			tabs[i].setGravity(Gravity.CENTER);
			tabs[i].setPadding(pad, pad, pad, pad);
			tabs[i].setTextSize(15);
			tabs[i].setText(names[i]);
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// vp is assigned later in this method, which works because a tap can only
					// happen after the view is shown.
					vp.setCurrentItem(index);
				}
			});
			// Width 0 with weight 1 splits the bar into equal halves.
			tabBar.addView(tabs[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		vp = new ViewPager(mContext);
		// A fragment pager adapter needs its container to have an id, so one is generated.
		vp.setId(View.generateViewId());
		// Height 0 with weight 1 lets the pager take all the space below the tab bar.
		root.addView(vp, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		ArrayList<AiFabaseFragment> fragmentList = new ArrayList<AiFabaseFragment>();
		fragmentList.add(new MyMessageFragment());
		fragmentList.add(new SystemMessageFragment());
		// The child fragment manager keeps the pages owned by this fragment.
		vp.setAdapter(new HomeThreeFounctionFragment.MyVpAdapter(getChildFragmentManager(), fragmentList));
		vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		// Colours the first tab, since no page-change callback fires for the initial page.
		selectTab(0);
		fragmentView = root;
		return fragmentView;
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}
}
