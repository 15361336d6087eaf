/*
 * Shows a screen titled with the given text that reads an optional MessageVO from the launching
 * intent's extras and passes it to a new MyYuYueFragment before displaying it.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class MyYuyeActivity extends AiFaBaseActivity {

	private MyYuYueFragment myYuYueFragment;
	private MessageVO messageVO;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("我的预约");
		// Must run before the fragment is built, or setMessageVO receives null.
		parseIntent();
		
		myYuYueFragment = new MyYuYueFragment();
		myYuYueFragment.setMessageVO(messageVO);
		setFragmentView(myYuYueFragment);
		
	}
	
	private void parseIntent(){
		// If there are no extras or no "messagevo" entry, messageVO stays null.
		if(getIntent().getExtras()!=null){
			if(getIntent().getExtras().getSerializable("messagevo")!=null){
				messageVO = (MessageVO) getIntent().getExtras().getSerializable("messagevo");
			}
		}
	}
	

}
