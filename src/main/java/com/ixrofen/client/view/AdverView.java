/*
 * Rotates through an ADViewAdapter's items using two reused views: a visible one, and a hidden one
 * that is filled with the next item, slid up into place, then swapped into the first role.
 * setAdapter must come before start. start posts a repeating runnable on the view's handler, and
 * stop or detaching from the window removes it.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.ixrofen.client.ui.adapter.ADViewAdapter;

/**
 * Scrolling notice bar: shows one item of an ADViewAdapter at a time and moves up to the next
 * every few seconds while started.
 */
public class AdverView extends FrameLayout {
	private static final long INTERVAL = 3000;
	private ADViewAdapter mAdapter;
	private View mFirstView;
	private View mSecondView;
	private int mPosition;
	private boolean isStarted;

	private final Runnable mScroll = new Runnable() {
		@Override
		public void run() {
			showNext();
			// Each run reposts itself, so the cycle continues until stop removes the pending
			// callback.
			postDelayed(this, INTERVAL);
		}
	};

	public AdverView(Context context) {
		super(context);
	}

	public AdverView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ADViewAdapter adapter) {
		this.mAdapter = adapter;
		removeAllViews();
		mPosition = 0;
		mFirstView = mAdapter.getView(this);
		mSecondView = mAdapter.getView(this);
		mAdapter.setItem(mFirstView, mAdapter.getItem(0));
		if (mAdapter.getCount() > 1) {
			mAdapter.setItem(mSecondView, mAdapter.getItem(1));
		}
		// The first view is added last so it lies on top; the second stays hidden until showNext
		// needs it.
		addView(mSecondView);
		addView(mFirstView);
		mSecondView.setVisibility(View.GONE);
	}

	private void showNext() {
		if (mAdapter == null || mAdapter.getCount() < 2) {
			return;
		}
		// The index wraps around, e.g. with 3 items it goes 1, 2, 0, 1.
		mPosition = (mPosition + 1) % mAdapter.getCount();
		mAdapter.setItem(mSecondView, mAdapter.getItem(mPosition));
		int h = getHeight();
		TranslateAnimation out = new TranslateAnimation(0, 0, 0, -h);
		out.setDuration(500);
		TranslateAnimation in = new TranslateAnimation(0, 0, h, 0);
		in.setDuration(500);
		mSecondView.setVisibility(View.VISIBLE);
		mFirstView.startAnimation(out);
		mSecondView.startAnimation(in);
		mFirstView.setVisibility(View.GONE);
		// After the swap the view now showing is first again, ready for the next round.
		View temp = mFirstView;
		mFirstView = mSecondView;
		mSecondView = temp;
	}

	public void start() {
		// Start is skipped with fewer than two items or while already running, so the runnable is
		// not posted twice.
		if (!isStarted && mAdapter != null && mAdapter.getCount() > 1) {
			isStarted = true;
			postDelayed(mScroll, INTERVAL);
		}
	}

	public void stop() {
		removeCallbacks(mScroll);
		isStarted = false;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Detaching stops the cycle, so no callback runs on a view that has left the window.
		stop();
		super.onDetachedFromWindow();
	}
}
