package com.ixrofen.client.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Full-screen dim overlay with a hint picture placed below the view bounds given (e.g. a title
 * bar icon); a tap closes it.
 */
public class HintPicDialog extends Dialog {

	public HintPicDialog(Activity activity) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * @param cancelable whether the back key closes the hint
	 * @param left,top,right,bottom bounds of the view the hint points at
	 * @param picRes drawable of the hint picture
	 */
	public void showDialog(boolean cancelable, int left, int top, int right, int bottom, int picRes) {
		FrameLayout content = new FrameLayout(getContext());
		content.setBackgroundColor(0x99000000);
		ImageView pic = new ImageView(getContext());
		pic.setImageResource(picRes);
		pic.setAdjustViewBounds(true);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pic.measure(0, 0);
		lp.topMargin = bottom;
		lp.leftMargin = Math.max(0, right - pic.getMeasuredWidth());
		content.addView(pic, lp);
		content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(content);
		setCancelable(cancelable);
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		show();
	}
}
