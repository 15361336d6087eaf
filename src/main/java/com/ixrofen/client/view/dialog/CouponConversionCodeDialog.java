/*
 * DialogFragment with a title, a single-line code field and a redeem button. The button trims the
 * entered text and passes it to Iensure.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Input of a coupon redeem code; the entered code goes to Iensure.dialogEnsure, which decides
 * whether to close the dialog.
 */
public class CouponConversionCodeDialog extends DialogFragment {

	public interface Iensure {
		void dialogEnsure(String code);
	}

	/**
	 * Read at tap time; when it is null, pressing the button does nothing.
	 */
	private Iensure iensure;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		LinearLayout content = new LinearLayout(getActivity());
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(pad, pad, pad, pad);
		TextView title = new TextView(getActivity());
		title.setTextSize(16);
		title.setText("输入兑换码");
		content.addView(title);
		final EditText code = new EditText(getActivity());
		code.setHint("请输入兑换码");
		// Single line keeps the code on one row, so the Enter key adds no newline.
		code.setSingleLine(true);
		content.addView(code);
		Button ensure = new Button(getActivity());
		ensure.setText("兑换");
		ensure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The code is not checked here, so an empty string can reach dialogEnsure and the
				// callback must handle it.
				if (iensure != null) {
					iensure.dialogEnsure(code.getText().toString().trim());
				}
			}
		});
		content.addView(ensure);
		dialog.setContentView(content);
		return dialog;
	}

	public void setIensure(Iensure iensure) {
		this.iensure = iensure;
	}
}
