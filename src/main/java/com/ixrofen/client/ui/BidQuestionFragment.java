/*
 * Shows the common-questions page as static layout content; it inflates and injects a new view on
 * each creation and loads no data.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.ViewUtils;

/**
 * 常见问题fragment
 *
 */
public class BidQuestionFragment extends AiFabaseFragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_bidquestion_fragment_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		return fragmentView;
	}
}
