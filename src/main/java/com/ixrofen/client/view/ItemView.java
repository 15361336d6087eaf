/*
 * One step of a step bar built in code. A 20dp-high frame holds a 2dp line behind a numbered
 * circle, and a label sits below the frame. setContent fills the texts and setIsEdn gives the last
 * step a zero-width line. setShowView toggles the reached state, which refresh applies in blue or
 * grey to circle, line and label. onSizeChanged starts the line at the view's horizontal centre.
 * With steps placed side by side, each line then runs from its own circle into the next step.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One step of a horizontal step bar: numbered circle with a line to the next step and the step
 * label below. setShowView(true) marks the step as reached.
 */
public class ItemView extends LinearLayout {
	private static final int COLOR_DONE = 0xFF37B0FE;
	private static final int COLOR_TODO = 0xFFCCCCCC;
	private final TextView mNumber;
	private final TextView mLabel;
	private final View mLine;
	/**
	 * False until setShowView(true); the constructor's refresh therefore draws a new step grey.
	 */
	private boolean isShow;

	public ItemView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		float density = getResources().getDisplayMetrics().density;
		int circle = (int) (20 * density);
		FrameLayout top = new FrameLayout(context);
		mLine = new View(context);
		FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, (int) (2 * density), Gravity.CENTER_VERTICAL);
		top.addView(mLine, lineParams);
		mNumber = new TextView(context);
		mNumber.setGravity(Gravity.CENTER);
		mNumber.setTextColor(Color.WHITE);
		mNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		// The circle is added after the line, so the frame draws it on top of the line.
		top.addView(mNumber, new FrameLayout.LayoutParams(circle, circle, Gravity.CENTER));
		addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, circle));
		mLabel = new TextView(context);
		mLabel.setGravity(Gravity.CENTER);
		mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labelParams.topMargin = (int) (4 * density);
		addView(mLabel, labelParams);
		setPadding(0, (int) (8 * density), 0, (int) (8 * density));
		refresh();
	}

	/**
	 * @param position zero-based step index, shown as position + 1
	 */
	public void setContent(String text, int position) {
		mLabel.setText(text);
		mNumber.setText(String.valueOf(position + 1));
	}

	/**
	 * The last step draws no line to a following step.
	 */
	public void setIsEdn(boolean isEnd) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLine.getLayoutParams();
		if (isEnd) {
			// Zero width hides the line but keeps the view, so calling with false later restores
			// it.
			lp.width = 0;
		} else {
			lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
		}
		mLine.setLayoutParams(lp);
	}

	public void setShowView(boolean show) {
		isShow = show;
		refresh();
	}

	public void setBackground(int color) {
		setBackgroundColor(color);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The line runs from this step's circle to the next step.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLine.getLayoutParams();
		// Only a changed centre triggers another layout. For example, width 120 gives margin 60,
		// so the line spans x 60 to 120.
		if (lp.leftMargin != w / 2) {
			lp.leftMargin = w / 2;
			// Posted so the new margin is laid out in a later pass, after the size change that
			// triggered it has finished.
			mLine.post(new Runnable() {
				@Override
				public void run() {
					mLine.requestLayout();
				}
			});
		}
	}

	private void refresh() {
		int color = isShow ? COLOR_DONE : COLOR_TODO;
		GradientDrawable d = new GradientDrawable();
		d.setShape(GradientDrawable.OVAL);
		d.setColor(color);
		mNumber.setBackground(d);
		mLine.setBackgroundColor(color);
		// The label of an unreached step uses a darker grey than the circle and line.
		mLabel.setTextColor(isShow ? COLOR_DONE : 0xFF999999);
	}
}
