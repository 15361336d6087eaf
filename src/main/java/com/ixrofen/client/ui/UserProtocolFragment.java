/*
 * Creates a WebView in code with JavaScript and DOM storage enabled, then loads the URL given
 * through setUrl. The URL is read only in onCreateView, so setUrl must come first. A null or empty
 * URL leaves a blank page.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.utils.StrUtil;

/**
 * Web page (user agreement, privacy policy, H5 pages); setUrl must be called before the view is
 * created.
 */
public class UserProtocolFragment extends AiFabaseFragment {
	private String url;

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		shouldClear = false;
		WebView webView = new WebView(mContext);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// With a plain WebViewClient set, link taps load inside this WebView instead of being
		// handed to a browser app.
		webView.setWebViewClient(new WebViewClient());
		fragmentView = webView;
		if (!StrUtil.isEmpty(url)) {
			webView.loadUrl(url);
		}
		return fragmentView;
	}
}
