/*
 * Page indicator that holds one 6dp circular child per page and colours them from mCurrent.
 * setPageLayoutIndexCount rebuilds the children and resets the highlight to the first page.
 * setCurrentPageIndex only moves the highlight. Both finish in refresh, which gives every dot a
 * fresh oval drawable.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of dots under a picture carousel; the dot of the current page is highlighted.
 */
public class IndexMarkView extends LinearLayout {
	private static final int COLOR_SELECTED = Color.WHITE;
	/**
	 * Half-transparent white for dots of pages that are not current.
	 */
	private static final int COLOR_NORMAL = 0x80FFFFFF;
	private int mCurrent;

	public IndexMarkView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	public void setPageLayoutIndexCount(int count) {
		removeAllViews();
		int size = (int) (6 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			View dot = new View(getContext());
			LayoutParams lp = new LayoutParams(size, size);
			// Half a dot of margin on each side puts exactly one dot width between neighbouring
			// dots.
			lp.leftMargin = size / 2;
			lp.rightMargin = size / 2;
			addView(dot, lp);
		}
		mCurrent = 0;
		refresh();
	}

	public void setCurrentPageIndex(int index) {
		// No range check: an index outside 0..count-1 matches no child in refresh, so no dot is
		// highlighted.
		mCurrent = index;
		refresh();
	}

	private void refresh() {
		for (int i = 0; i < getChildCount(); i++) {
			GradientDrawable d = new GradientDrawable();
			d.setShape(GradientDrawable.OVAL);
			d.setColor(i == mCurrent ? COLOR_SELECTED : COLOR_NORMAL);
			getChildAt(i).setBackground(d);
		}
	}
}
