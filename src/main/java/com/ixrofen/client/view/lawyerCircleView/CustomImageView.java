/*
 * Keeps the last url given and hands it to Glide to load into itself. A null or empty url clears
 * the picture instead, so the view shows nothing.
 */
package com.ixrofen.client.view.lawyerCircleView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * ImageView that loads its picture from a url (lawyer-circle pictures).
 */
public class CustomImageView extends ImageView {
	private String url;

	public CustomImageView(Context context) {
		super(context);
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url) {
		this.url = url;
		if (url == null || url.length() == 0) {
			setImageDrawable(null);
			return;
		}
		Glide.with(getContext()).load(url).into(this);
	}

	public String getImageUrl() {
		return url;
	}
}
