/*
 * Title-less dialog with two tappable rows, one per sex value. addItem builds each row and binds
 * that row's own value. A tap closes the dialog and then hands the value to the listener, if one
 * is set.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.client.base.AiFabaseFragment;

/**
 * Picks "男" or "女" and reports the choice.
 */
public class ChooseSexDialog extends Dialog {

	public interface OnChooseSexListener {
		void onCallback(String sex);
	}

	/**
	 * Read when a row is tapped, so it may be set after the dialog is built.
	 */
	private OnChooseSexListener chooseSexListener;

	public ChooseSexDialog(AiFabaseFragment fragment) {
		super(fragment.getActivity());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout content = new LinearLayout(getContext());
		content.setOrientation(LinearLayout.VERTICAL);
		addItem(content, "男");
		addItem(content, "女");
		setContentView(content);
	}

	private void addItem(LinearLayout content, final String sex) {
		TextView item = new TextView(getContext());
		// 16dp padding, truncated to whole pixels.
		int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
		item.setPadding(pad, pad, pad, pad);
		item.setGravity(Gravity.CENTER);
		// The one-argument setTextSize takes scaled pixels, so the text follows the user's font
		// size setting.
		item.setTextSize(16);
		item.setText(sex);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing first means the listener runs after the dialog is gone. With no
				// listener, a tap only closes the dialog.
				dismiss();
				if (chooseSexListener != null) {
					chooseSexListener.onCallback(sex);
				}
			}
		});
		content.addView(item, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public void setChooseSexListener(OnChooseSexListener chooseSexListener) {
		this.chooseSexListener = chooseSexListener;
	}
}
