/*
 * Search screen that returns the typed lawyer name to its caller under the "lawyerName" extra with
 * RESULT_OK and then closes. A result can be sent from the search button, which skips the
 * emptiness check but logs a stats event, or from the Enter key, which refuses empty input. The
 * clear control empties the field, while search_low and cancle_search close the screen without
 * setting a result.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilUMStat;

// 律师搜索界面
public class SearchLawyerActivity extends AiFaBaseActivity {
	private LinearLayout serach_button;
	private EditText edit_search_lawyer;
	private LinearLayout search_low;
	private RelativeLayout edit_clear;
	private TextView cancle_search;

	/**
	 * Holds the trimmed query from the last search attempt.
	 */
	private String search_lawyer_name;

	private INeedLawyerActivity iNeedLawyerActivity;
	private INeedLawyerFragment iNeedLawyerFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_lawyer);
		initView();
		initData();
	}

	private void initData() {

		if (iNeedLawyerActivity == null) {
			iNeedLawyerActivity = new INeedLawyerActivity();
		}

		// No emptiness check here, so a blank field returns an empty "lawyerName" string.
		serach_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				search_lawyer_name = edit_search_lawyer.getText().toString()
						.trim();
				Intent intent = new Intent();
				intent.putExtra("lawyerName", search_lawyer_name);
				// 友盟记录自由咨询搜索
				UtilUMStat.eventStat(SearchLawyerActivity.this, UtilUMStat.EventType.EVENT_ENTER_FREE_CONSULT_SEARCH, search_lawyer_name);
				
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		// Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
		search_low.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		edit_clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passing null makes the EditText show empty text.
				edit_search_lawyer.setText(null);
			}
		});

		edit_search_lawyer.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The event action is not checked, so this runs on
				// both key down and key up. Returning true consumes the key, and false leaves it
				// to the EditText.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					search_lawyer_name = edit_search_lawyer.getText()
							.toString().trim();
					// Example: input of three spaces trims to an empty string, so a toast appears,
					// false is returned and no result is sent.
					if (StrUtil.isEmpty(search_lawyer_name)) {
						Toast.makeText(SearchLawyerActivity.this, "搜索内容不能为空",
								Toast.LENGTH_SHORT).show();
						return false;
					} else {
						// Unlike the search button, this path records no stats event.
						Intent intent = new Intent();
						intent.putExtra("lawyerName", search_lawyer_name);
						setResult(RESULT_OK, intent);
						finish();
						return true;
					}
				}
				return false;
			}
		});

		cancle_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void initView() {
		serach_button = (LinearLayout) findViewById(R.id.serach_button);
		edit_search_lawyer = (EditText) findViewById(R.id.edit_search_lawyer);
		search_low = (LinearLayout) findViewById(R.id.search_low);
		edit_clear = (RelativeLayout) findViewById(R.id.edit_clear);
		cancle_search = (TextView) findViewById(R.id.cancle_search);
		// Calling equals on the literal means a missing extra (null) keeps the layout's default
		// hint and throws no exception.
		String free = getIntent().getStringExtra("freeconsultation");
		if("1".equals(free)) {
			edit_search_lawyer.setHint("请输入搜索内容");
		}

	}

}
