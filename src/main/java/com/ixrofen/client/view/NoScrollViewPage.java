/*
 * ViewPager that ignores all touch input by refusing both to intercept and to handle touch events.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that the user cannot swipe; pages change only through setCurrentItem.
 */
public class NoScrollViewPage extends ViewPager {
	public NoScrollViewPage(Context context) {
		super(context);
	}

	public NoScrollViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Not intercepting leaves touches to the page's own child views.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Swipe gestures never reach the pager's own scrolling.
		return false;
	}
}
