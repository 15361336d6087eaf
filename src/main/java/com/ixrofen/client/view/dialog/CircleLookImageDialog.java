/*
 * DialogFragment that builds a full-width bottom sheet with four rows. The three action listeners
 * are read when onCreateDialog runs, so their setters only take effect if called before the dialog
 * is created. Action rows do not close the sheet themselves; only the cancel row dismisses.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Bottom menu of the picture viewer: save picture, favourite, like, cancel.
 */
public class CircleLookImageDialog extends DialogFragment {
	private View.OnClickListener saveImageListner;
	private View.OnClickListener collectListner;
	private View.OnClickListener zanListner;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout content = new LinearLayout(getActivity());
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(0xFFFFFFFF);
		// A row whose listener is still null does nothing when tapped.
		addItem(content, "保存图片", saveImageListner);
		addItem(content, "收藏", collectListner);
		addItem(content, "赞", zanListner);
		addItem(content, "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		dialog.setContentView(content);
		// Window attributes are changed after the content is set, stretching the sheet to full
		// width and pinning it to the bottom edge.
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);
		return dialog;
	}

	private void addItem(LinearLayout content, String text, View.OnClickListener listener) {
		TextView item = new TextView(getActivity());
		// 14dp row padding, truncated to whole pixels.
		int pad = (int) (14 * getResources().getDisplayMetrics().density);
		item.setPadding(pad, pad, pad, pad);
		item.setGravity(Gravity.CENTER);
		item.setTextSize(16);
		item.setTextColor(0xFF333333);
		item.setText(text);
		item.setOnClickListener(listener);
		content.addView(item, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public void setSaveImageListner(View.OnClickListener saveImageListner) {
		this.saveImageListner = saveImageListner;
	}

	public void setCollectListner(View.OnClickListener collectListner) {
		this.collectListner = collectListner;
	}

	public void setZanListner(View.OnClickListener zanListner) {
		this.zanListner = zanListner;
	}
}
