/*
 * Inflates the purchase-success layout and wires its finish button through xUtils
 * ViewUtils.inject, so tapping it closes the host activity.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class LawyerLetterBuySuccFragment extends AiFabaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_lawyer_letter_buy_secc_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		return fragmentView;
	}
	/**
	 * xUtils finds this handler by reflection during inject, which lets it stay private; without
	 * the inject call the button would do nothing.
	 */
	@OnClick({R.id.btn_finsh})
	private void onclick(View v){
		getActivity().finish();
	}
}
