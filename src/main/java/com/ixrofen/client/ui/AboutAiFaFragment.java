/*
 * Builds its view in code rather than from a layout: a vertical, centred column with the app label
 * and a "版本 " line, stored in fragmentView for the base class.
 */
package com.ixrofen.client.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.client.base.AiFabaseFragment;

/**
 * "About" page: the app name and the installed version.
 */
public class AboutAiFaFragment extends AiFabaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		shouldClear = false;
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		// 32 dp converted to pixels; at density 2.0 this is 64 px on every side.
		int pad = (int) (32 * getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);
		TextView name = new TextView(mContext);
		name.setTextSize(20);
		name.setText(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()));
		layout.addView(name);
		TextView version = new TextView(mContext);
		String versionName = "";
		// A failed lookup of its own package is swallowed, leaving the line as "版本 " with no
		// number.
		try {
			versionName = mContext.getPackageManager()
					.getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		version.setText("版本 " + versionName);
		layout.addView(version);
		fragmentView = layout;
		return fragmentView;
	}
}
