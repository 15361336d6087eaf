/*
 * Builds a full-height list in code and fills its adapter with the lawyers of the given ranking.
 * On a tap it checks login on the host fragment before opening LawyerInfoActivity with the tapped
 * LawyerVO.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.index.RecommendRankVO;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.adapter.LawyerTOPBaseAdapter;
import com.ixrofen.client.view.MyListview;

/**
 * One page of the home ranking pager: the lawyers of one ranking list; a tap opens the lawyer.
 */
public class MainHomeTopLawyerListFragment extends AiFabaseFragment {
	private final RecommendRankVO rankVO;
	private final AiFabaseFragment parentFragment;

	/**
	 * Used when the platform recreates the fragment: with no ranking the list stays empty and taps
	 * are handled by this fragment itself.
	 */
	public MainHomeTopLawyerListFragment() {
		this(null, null);
	}

	public MainHomeTopLawyerListFragment(RecommendRankVO rankVO, AiFabaseFragment parentFragment) {
		this.rankVO = rankVO;
		this.parentFragment = parentFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		shouldClear = false;
		MyListview listView = new MyListview(mContext);
		final LawyerTOPBaseAdapter adapter = new LawyerTOPBaseAdapter(this, mInflater, 7);
		if (rankVO != null) {
			adapter.setData(rankVO.getLawyerList());
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Prefers the parent page as host, so the login check and navigation start from
				// it.
				AiFabaseFragment host = parentFragment != null ? parentFragment : MainHomeTopLawyerListFragment.this;
				// When not logged in, this handler opens nothing.
				if (host.isLoging()) {
					Bundle data = new Bundle();
					data.putSerializable("LawyerVO", (LawyerVO) adapter.getItem(position));
					host.toOtherActivity(LawyerInfoActivity.class, data);
				}
			}
		});
		fragmentView = listView;
		return fragmentView;
	}
}
