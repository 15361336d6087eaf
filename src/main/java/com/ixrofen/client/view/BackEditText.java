/*
 * Hands the back key to a BackListener before the input method handles it, so a screen can react
 * when the user dismisses the keyboard with back.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * EditText that reports the back key pressed while the soft keyboard is up.
 */
public class BackEditText extends EditText {
	private BackListener backListener;

	public interface BackListener {
		void back(int keyCode, KeyEvent event);
	}

	public BackEditText(Context context) {
		super(context);
	}

	public BackEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BackEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setBackListener(BackListener backListener) {
		this.backListener = backListener;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
				&& backListener != null) {
			backListener.back(keyCode, event);
		}
		// The event still goes on to the default handling afterwards; reporting only ACTION_UP
		// gives one call per press.
		return super.onKeyPreIme(keyCode, event);
	}
}
