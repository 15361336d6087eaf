package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.StrUtil;

/**
 * Shows an H5 page: the "url" extra is loaded in a web page fragment under the "title" extra.
 */
public class ShowH5Activity extends AiFaBaseActivity {
	private UserProtocolFragment webFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = null;
		String title = null;
		if (getIntent().getExtras() != null) {
			url = getIntent().getExtras().getString("url");
			title = getIntent().getExtras().getString("title");
		}
		if (!StrUtil.isEmpty(title)) {
			getTitleBar().setTitleBarText(title);
		}
		webFragment = new UserProtocolFragment();
		webFragment.setUrl(url);
		setFragmentView(webFragment);
	}
}
