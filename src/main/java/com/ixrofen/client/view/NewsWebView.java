package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView used as the article body of the news page.
 */
public class NewsWebView extends WebView {
	public NewsWebView(Context context) {
		super(context);
	}

	public NewsWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
