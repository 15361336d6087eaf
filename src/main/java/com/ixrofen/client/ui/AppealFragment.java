/*
 * Shows the aifa_no_finish_layout screen with an injected content field. Its showUI reports a
 * successful server result by toasting the status message, then hands the result to the base
 * class. setMeetVO stores the meeting passed in from outside.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.base.vo.question.SolutionVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_ADD_EVALUATE_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class AppealFragment extends AiFabaseFragment {
	@ViewInject(R.id.content_edit)
	private EditText contentEditText;
	private QuestionVO questionVO;
	private SolutionVO solutionVO;
	private MeetVO meetVO;
	private URL_ADD_EVALUATE_Controller controller;
	private int evaluate = 3;

	 

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}

	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
		fragmentView = arg0.inflate(R.layout.aifa_no_finish_layout, arg1, false);
		ViewUtils.inject(this, fragmentView);
 
		return fragmentView;
	}

	 

	@OnClick(R.id.btn_next)
	private void submit(View v) {
		 
	}

	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void getData() {
		super.getData();
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		try {
			if (result != null) {
				// A toast appears only for status code "success" with non-empty info; other codes
				// pass through without a message.
				if (result.getStatusCode().equals("success")
						&& !StrUtil.isEmpty(result.getStatusCodeInfo())) {
					showToast(result.getStatusCodeInfo());
				}
			}
			super.showUI(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setMeetVO(MeetVO meetVO) {
		this.meetVO = meetVO;
	}
}
