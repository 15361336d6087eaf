/*
 * Hosts the publish fragment under a title bar. parseIntent runs after the fragment is created and
 * before setFragmentView, so secret mode is set on the fragment before it is shown.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 发布咨询
 * */
public class FreeConsultationPublishActivity extends AiFaBaseActivity {
	private FreeConsultationPublishFragment consultationPublishFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		consultationPublishFragment = new FreeConsultationPublishFragment();
		parseIntent();
		setFragmentView(consultationPublishFragment);
	}

	/**
	 * 根据发布咨询 OR 发布私密咨询 修改标题！
	 * */
	private void parseIntent() {
		// Without extras the plain title is set; with extras but a type other than "secret", no
		// title is set here.
		if (getIntent() == null || getIntent().getExtras() == null) {
			getTitleBar().setTitleBarText("发布咨询");
			return;
		}
		String type = getIntent().getExtras().getString("type");
		if ("secret".equals(type)) {
			getTitleBar().setTitleBarText("发布私密咨询");
			consultationPublishFragment.isSecret(true);
		}
	}

}
