/*
 * Tab view that stacks a single-line name above a 2dp underline. select switches the name colour
 * between blue and dark grey and shows or hides the line. The constructor ends with select(false),
 * so every new tab starts unselected. HomeLawyerTOPView reuses this layout.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab of the news/coupon type bar: the type name over an underline that shows when selected.
 */
public class IndicatorNewsView extends LinearLayout {
	private static final int COLOR_SELECTED = 0xFF37B0FE;
	private static final int COLOR_NORMAL = 0xFF333333;
	private final TextView mName;
	private final View mLine;

	public IndicatorNewsView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		float density = getResources().getDisplayMetrics().density;
		mName = new TextView(context);
		mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		mName.setGravity(Gravity.CENTER);
		mName.setSingleLine(true);
		// Zero height with weight 1 lets the name take all height left above the underline.
		LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1);
		addView(mName, nameParams);
		mLine = new View(context);
		mLine.setBackgroundColor(COLOR_SELECTED);
		addView(mLine, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * density)));
		// Keeps the tab at least 40dp high even when its parent gives it little room.
		setMinimumHeight((int) (40 * density));
		select(false);
	}

	public void setName(String name) {
		mName.setText(name);
	}

	public void select(boolean selected) {
		mName.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
		// INVISIBLE rather than GONE keeps the 2dp line's space, so the text does not shift when
		// the selection changes.
		mLine.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
	}
}
