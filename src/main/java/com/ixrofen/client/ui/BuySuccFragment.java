/*
 * Inflates its layout, binds the views with ButterKnife, picks the headline from order_info, and
 * releases the binding in onDestroyView.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * Success page after paying a law notice letter (order_info 18), a lawyer report (19) or a
 * company VIP package (20); the button closes the page.
 */
public class BuySuccFragment extends AiFabaseFragment {
	@BindView(R.id.text_center)
	TextView textCenter;
	@BindView(R.id.submit)
	Button submit;
	private Unbinder unbinder;
	/**
	 * Must be set before onCreateView, which reads it once; values other than 18, 19 and 20,
	 * including the default 0, give the generic text.
	 */
	private int order_info;

	public void setOrder_info(int order_info) {
		this.order_info = order_info;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.fragment_buy_succ, container, false);
		// Must run before textCenter is used, since the field is empty until bound.
		unbinder = ButterKnife.bind(this, fragmentView);
		if (order_info == 18) {
			textCenter.setText("法律告知函购买成功");
		} else if (order_info == 19) {
			textCenter.setText("律师报告购买成功");
		} else if (order_info == 20) {
			textCenter.setText("企业会员购买成功");
		} else {
			textCenter.setText("购买成功");
		}
		return fragmentView;
	}

	@OnClick(R.id.submit)
	public void onViewClicked() {
		// Finishes the whole host activity, not just this fragment.
		getActivity().finish();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound fields; a second unbind would throw.
		unbinder.unbind();
	}
}
