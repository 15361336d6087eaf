/*
 * Shows the details of a consultation question in a ConsultationUserInfoFragmentNew and offers
 * sharing it from the title bar. onCreate reads the question and an optional message from the
 * intent, hands both to the fragment, then attaches it. The share button opens ShareActivity with
 * a ShareData bundle built from the question and records a click event.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.utils.UtilUMStat;

public class ConsultationUserInfoActivity extends AiFaBaseActivity {

	private ConsultationUserInfoFragmentNew infoFragment;
	private QuestionVO questionVO;
	private MessageVO messageVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("咨询详情");
		// Parsing must run before the fragment is built, because the fields it fills are handed
		// over on the next lines.
		parseIntent();	
		infoFragment =new ConsultationUserInfoFragmentNew();
		infoFragment.setQuestionVO(questionVO);	
		infoFragment.setMessageVO(messageVO);
		getTitleBar().getRightImage().setImageResource(R.drawable.share);
		getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Without a question from the intent, the share click does nothing.
				if(questionVO!=null){
					Intent intent = new Intent(ConsultationUserInfoActivity.this,ShareActivity.class);
					UMShareManager.ShareData data = new UMShareManager.ShareData();
					data.setShareType(UMShareManager.ShareType.ShareType_Free_Consultation);
					data.setTitle("快打开看，律师们的精彩法律问题解答，也许你也需要哦");
					data.setContent(questionVO.getContent());
					data.setId(questionVO.getQuestion_id());
					Bundle mBundle = new Bundle();
					// ShareActivity gets the ShareData under "data" and the flag "share_consult"
					// set to true.
					mBundle.putSerializable("data", data);
					mBundle.putBoolean("share_consult", true);
					intent.putExtras(mBundle);
					startActivity(intent);
					UtilUMStat.eventStat(ConsultationUserInfoActivity.this, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "免费咨询");
				}
			}
		});
		setFragmentView(infoFragment);
		
	}
	
	private void parseIntent(){
		if(getIntent().getExtras() !=null){
			questionVO =(QuestionVO) getIntent().getExtras().getSerializable("QuestionVO");
			// The message is only assigned when the extra exists, so messageVO stays null for
			// normal opens.
			if(getIntent().getExtras().getSerializable("messagevo") != null){
				messageVO = (MessageVO)getIntent().getExtras().getSerializable("messagevo");
			}
		}		
	}

}
