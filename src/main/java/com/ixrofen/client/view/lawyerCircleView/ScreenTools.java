/*
 * Keeps one shared instance holding the application context of whichever caller first calls
 * instance. It reads density and width fresh on each call. dip2px adds 0.5 to round, so 10dp at
 * density 1.75 gives 18.
 */
package com.ixrofen.client.view.lawyerCircleView;

import android.content.Context;

/**
 * Screen size and dp/px conversion for the lawyer-circle picture layouts.
 */
public class ScreenTools {
	private static ScreenTools mScreenTools;
	private final Context mContext;

	private ScreenTools(Context context) {
		mContext = context.getApplicationContext();
	}

	public static ScreenTools instance(Context context) {
		if (mScreenTools == null) {
			mScreenTools = new ScreenTools(context);
		}
		return mScreenTools;
	}

	public int dip2px(float dip) {
		return (int) (dip * mContext.getResources().getDisplayMetrics().density + 0.5f);
	}

	public int getScreenWidth() {
		return mContext.getResources().getDisplayMetrics().widthPixels;
	}
}
