/*
 * Shows a white bottom sheet with a title and a coupon list whose adapter is created with the
 * fragment, so coupons can be set before or after the dialog is built. When the owning lawyer page
 * reports a login, a tap on a row's claim button stores that coupon in claiming and asks the page
 * to claim it. The page later calls updateData, which flags that coupon as claimed and redraws the
 * list. Only one claim is tracked: a second tap before updateData replaces the first.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixrofen.base.vo.coupon.CouponListResult;
import com.ixrofen.base.vo.coupon.CouponVO;
import com.ixrofen.client.R;
import com.ixrofen.client.ui.LawyerInfoFragmentNew;
import com.ixrofen.client.ui.adapter.GetLawyerCouponAdapter;

/**
 * Bottom sheet listing a lawyer's coupons; "立即领取" claims one through the lawyer page, and
 * updateData marks the claimed coupon once the server has accepted it.
 */
public class GetLawyerCouponDialog extends DialogFragment {
	private final LawyerInfoFragmentNew fragment;
	/**
	 * Because the adapter exists from construction, setLawyerCoupon works before onCreateDialog,
	 * and the list view picks the data up when it is attached.
	 */
	private final GetLawyerCouponAdapter adapter = new GetLawyerCouponAdapter();
	private CouponVO claiming;

	/** Used when the framework recreates the dialog: it comes back with no coupons listed. */
	public GetLawyerCouponDialog() {
		this(null);
	}

	public GetLawyerCouponDialog(LawyerInfoFragmentNew fragment) {
		this.fragment = fragment;
		adapter.setGetCouponClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap is ignored unless the lawyer page reports a login.
				if (!GetLawyerCouponDialog.this.fragment.isLoging()) {
					return;
				}
				// The position read from the button's tag_1 indexes the adapter's current coupon
				// list.
				int position = (Integer) v.getTag(R.id.tag_1);
				claiming = adapter.getLawyerCouponList().get(position);
				GetLawyerCouponDialog.this.fragment.getLawyerCoupon(claiming);
			}
		});
	}

	public void setLawyerCoupon(CouponListResult result) {
		adapter.setLawyerCouponList(result.getCouponList());
		adapter.notifyDataSetChanged();
	}

	/**
	 * With no pending claim this only redraws; clearing claiming keeps a later call from touching
	 * the same coupon again.
	 */
	public void updateData() {
		if (claiming != null) {
			// 1 is the value this dialog writes to mark a coupon as claimed.
			claiming.setGet_status(1);
			claiming = null;
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout content = new LinearLayout(getActivity());
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(0xFFFFFFFF);
		TextView title = new TextView(getActivity());
		int pad = (int) (14 * getResources().getDisplayMetrics().density);
		title.setPadding(pad, pad, pad, pad);
		title.setGravity(Gravity.CENTER);
		title.setTextSize(16);
		title.setText("领取优惠券");
		content.addView(title);
		ListView listView = new ListView(getActivity());
		listView.setAdapter(adapter);
		content.addView(listView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				getResources().getDisplayMetrics().heightPixels / 2));
		dialog.setContentView(content);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Full width plus bottom gravity lays the window along the screen's lower edge.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);
		return dialog;
	}
}
