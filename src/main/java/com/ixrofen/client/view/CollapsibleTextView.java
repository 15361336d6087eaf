/*
 * Shows a text block capped at five lines, with a toggle image that appears once the text
 * overflows. After each layout triggered by setDesc or a click, onLayout checks the line count
 * once: five lines or fewer hides the toggle, and more posts InnerRunnable, which switches between
 * five lines and unlimited lines and flips the state. setDesc sets the state to expanded, so the
 * first pass collapses the text.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.client.R;

public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

	/** 最大显示行数 */
	private static final int DEFAULT_MAX_LINE_COUNT = 5;

	/** 开闭状态:无 */
	private static final int COLLAPSIBLE_STATE_NONE = 0;
	/** 开闭状态:收起 */
	private static final int COLLAPSIBLE_STATE_SHRINKUP = 1;
	/** 开闭状态:展开 */
	private static final int COLLAPSIBLE_STATE_SPREAD = 2;

	private Context context;
	private TextView desc;
	private ImageView more;
	/**
	 * One of the three COLLAPSIBLE_STATE values; InnerRunnable reads it to decide which way to
	 * toggle.
	 */
	private int mState;
	private TextView descOp;
	/**
	 * Stops onLayout from re-evaluating on every layout; setDesc and onClick clear it to allow one
	 * more pass.
	 */
	private boolean flag;

	public CollapsibleTextView(Context context) {
		this(context, null);
	}

	public CollapsibleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View localView = inflate(context, R.layout.my_collapsible_textview,
				this);
		localView.setPadding(0, -1, 0, 0);
		desc = (TextView) localView.findViewById(R.id.desc_tv);
		more = ((ImageView) localView.findViewById(R.id.more));
		more.setOnClickListener(this);
		this.context = context;
	}

	public final void setDesc(CharSequence paramCharSequence) {
		desc.setText(paramCharSequence);
		mState = COLLAPSIBLE_STATE_SPREAD;
		flag = false;
		requestLayout();
	}

	public final void setDesc(CharSequence paramCharSequence, int color) {
		desc.setText(paramCharSequence);
		desc.setTextColor(color);
		mState = COLLAPSIBLE_STATE_SPREAD;
		flag = false;
		requestLayout();
	}

	@Override
	public void onClick(View v) {
		// Clearing the flag and requesting layout makes the next onLayout post InnerRunnable,
		// which toggles the text.
		flag = false;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (flag)
			return;
		flag = true;
		int count = desc.getLineCount();
		if (count <= DEFAULT_MAX_LINE_COUNT) {
			mState = COLLAPSIBLE_STATE_NONE;
			more.setVisibility(View.GONE);
			// Six rather than five, so text that fits in five lines is never cut.
			desc.setMaxLines(DEFAULT_MAX_LINE_COUNT + 1);
		} else {
			// Posted so the max-line change runs after the current layout pass rather than inside
			// it.
			post(new InnerRunnable());
		}
	}

	class InnerRunnable implements Runnable {
		public void run() {
			if (mState == COLLAPSIBLE_STATE_SPREAD) {
				desc.setMaxLines(DEFAULT_MAX_LINE_COUNT);
				more.setVisibility(View.VISIBLE);
				// The up image marks the collapsed state and the down image the expanded one.
				more.setImageResource(R.drawable.up);
				mState = COLLAPSIBLE_STATE_SHRINKUP;
			} else if (mState == COLLAPSIBLE_STATE_SHRINKUP) {
				desc.setMaxLines(Integer.MAX_VALUE);
				more.setVisibility(View.VISIBLE);
				more.setImageResource(R.drawable.down);
				mState = COLLAPSIBLE_STATE_SPREAD;
			}
		}
	}
}
