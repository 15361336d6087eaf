package com.ixrofen.client.view;

import android.content.Context;

/**
 * Tab of the lawyer ranking bar: the list name over an underline that shows when selected.
 */
public class HomeLawyerTOPView extends IndicatorNewsView {

	public HomeLawyerTOPView(Context context) {
		super(context);
	}

	/**
	 * Fixes the tab width (e.g. a quarter of the screen).
	 */
	public void initWidth(int width) {
		LayoutParams params = (LayoutParams) getLayoutParams();
		if (params == null) {
			params = new LayoutParams(width, LayoutParams.MATCH_PARENT);
		}
		params.width = width;
		setLayoutParams(params);
	}
}
