/*
 * Builds a title-less coupon-help dialog in code: a vertical layout padded by 16dp holds a
 * heading, two rule lines and a button that dismisses the fragment. When a positive display width
 * was passed in, the window is narrowed to four fifths of it. The no-argument constructor passes
 * 0, so a dialog recreated by the framework keeps the window's default width.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Explains how coupons are used; its width is a share of the display width given to it.
 */
public class CouponInstuctionDialog extends DialogFragment {
	private final int displayWidth;

	/**
	 * The framework needs a public no-argument constructor to recreate the fragment; 0 turns off
	 * the width override in onCreateDialog.
	 */
	public CouponInstuctionDialog() {
		this(0);
	}

	public CouponInstuctionDialog(int displayWidth) {
		this.displayWidth = displayWidth;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 16dp converted to pixels, with the cast truncating: at density 1.5 this gives 24.
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		LinearLayout content = new LinearLayout(getActivity());
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(pad, pad, pad, pad);
		TextView title = new TextView(getActivity());
		title.setTextSize(16);
		title.setText("优惠券使用说明");
		content.addView(title);
		TextView text = new TextView(getActivity());
		text.setText("1. 优惠券需在有效期内使用；\n"
				+ "2. 优惠券仅可用于其限定的服务类型，订单金额需满足使用条件。");
		content.addView(text);
		Button ok = new Button(getActivity());
		ok.setText("我知道了");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		content.addView(ok);
		dialog.setContentView(content);
		if (displayWidth > 0) {
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			// Multiplying before dividing keeps integer precision: 1080 gives 864, and 1081 gives
			// 864 as well.
			params.width = displayWidth * 4 / 5;
			dialog.getWindow().setAttributes(params);
		}
		return dialog;
	}
}
