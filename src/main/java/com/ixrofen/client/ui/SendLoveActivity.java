/*
 * Shows a SendLoveFragment under the title "打赏". Before the fragment is attached, it is handed the
 * DynamicVO that the launching intent carries in its extras under "DynamicVO".
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;

import com.ixrofen.base.vo.dynamic.DynamicVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class SendLoveActivity extends AiFaBaseActivity {
	private SendLoveFragment sendLoveFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("打赏");
		sendLoveFragment = new SendLoveFragment();
		parseIntent();
		setFragmentView(sendLoveFragment);
	}

	private void parseIntent() {
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		DynamicVO vo = (DynamicVO) bundle.getSerializable("DynamicVO");
		sendLoveFragment.setDynamicVO(vo);
	}
}
