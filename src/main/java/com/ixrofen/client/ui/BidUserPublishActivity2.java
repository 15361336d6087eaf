/*
 * Shows the legal-affairs entrustment screen with a BidIntroduceFragment as its content and turns
 * the title bar's right text into a blue 常见问题 button. Tapping that button opens ShowH5Activity
 * with the FAQ url from the shared StaticConstant.bidInitSetResult. If those settings are not
 * loaded yet, the tap only asks StaticConstant to fetch them and navigates nowhere, so the user
 * has to tap again. The injected views and the other fields are not read by the code here.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ixrofen.base.vo.init.BidInitSetResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.constant.StaticConstant;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 法律事务委托
 * 
 */
public class BidUserPublishActivity2 extends AiFaBaseActivity {
	@ViewInject(R.id.text_free_consul)
	private TextView text_bid;

	@ViewInject(R.id.text_note_consul)
	private TextView text_question;

	@ViewInject(R.id.line_left_red)
	private View line_left_red;

	@ViewInject(R.id.line_right_red)
	private View line_right_red;

	@ViewInject(R.id.my_consultationlayout_title)
	private RelativeLayout titleLayout;

	private FragmentManager fragmentManager;

	private BidIntroduceFragment bidIntroduceFragment;

	private UserBidsFragment bidsFragment2;

	private BidInitSetResult bidInitSetResult;

	// 法律事务常见问题
	private String bid_faq_url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("法律事务委托");
		setFragmentView(new BidIntroduceFragment());

		getTitleBar().getRightText().setVisibility(View.VISIBLE);
		getTitleBar().getRightText().setBackgroundColor(getResources().getColor(R.color.common_bg));
		getTitleBar().getRightText().setTextColor(getResources().getColor(R.color.blue));
		getTitleBar().getRightText().setText("常见问题");
		// The listener is set on the whole right layout, not just the text, so the full area
		// reacts to taps.
		getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StaticConstant.bidInitSetResult != null) {
					// The url is read when the tap happens, so settings loaded after onCreate are
					// still picked up.
					String bid_faq_url = StaticConstant.bidInitSetResult.getBid_faq_url();

					Intent intent = new Intent(BidUserPublishActivity2.this, ShowH5Activity.class);
					intent.putExtra("url", bid_faq_url);
					startActivity(intent);
					// Plays the push-right-in animation for the page being opened in place of the
					// default transition.
					overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
				} else {
					StaticConstant.getInstance().getBidInitSet();
				}
			}
		});
	}
}
