package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.view.NewsWebView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * A web page of NewsNormalActivity: the page whose address NewsVO.content holds (calculators, banner
 * links, judgements, messages), shown as it is; no article is fetched by id.
 */
public class NewsInfoFragment extends AiFabaseFragment {
	@ViewInject(R.id.newsinfo_webview)
	private NewsWebView webView;

	private NewsVO newsVO;
	private MessageVO messageVO;

	public void setNewsVO(NewsVO newsVO) {
		this.newsVO = newsVO;
	}

	public void setMessageVO(MessageVO vo) {
		this.messageVO = vo;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_newsinfofragment_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// links open in this same page
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// opening the page from a message marks that message as handled
		if (messageVO != null) {
			StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(), messageVO.getMessage_type());
		}
		if (newsVO != null) {
			webView.loadUrl(newsVO.getContent());
		}
		return fragmentView;
	}
}
