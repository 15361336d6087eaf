/*
 * Shows a toast whose view is the aifa_toast_layout layout, with its text routed to that layout's
 * toast_message TextView.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.client.R;

public class MyToast  extends Toast {

	LayoutInflater inflater = null;
	private TextView messageView = null;

	public MyToast(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(R.layout.aifa_toast_layout, null);
		messageView = (TextView) rootView.findViewById(R.id.toast_message);

		setView(rootView);
	}

	/**
	 * Both setText overloads write to the inflated TextView instead of using the base Toast's own
	 * text handling.
	 */
	public void setText(CharSequence s) {
		messageView.setText(s);
	}

	public void setText(int resId) {
		messageView.setText(resId);
	}

	public void show() {
		super.show();
	}
}
