package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Gallery;

/**
 * Gallery that moves exactly one picture per fling (banner carousel).
 */
@SuppressWarnings("deprecation")
public class OnePageGallery extends Gallery {
	public OnePageGallery(Context context) {
		super(context);
	}

	public OnePageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** A picture's view comes inflated without layout params: it is one page, as wide and high as the gallery. */
	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		int keyCode = velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(keyCode, null);
		return true;
	}

	/** Left and right move to the neighbouring picture at once, without the fling animation. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int step = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 0;
		int next = getSelectedItemPosition() + step;
		if (step == 0 || next < 0 || next >= getCount()) {
			return step == 0 ? super.onKeyDown(keyCode, event) : false;
		}
		setSelection(next);
		return true;
	}
}
