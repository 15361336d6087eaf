/*
 * Collects a feedback message and, for users who are not logged in, an optional mobile number,
 * then sends them as a ReportParam through URL_ADD_REPORT_Controller. onCreateView reads the login
 * state and decides whether to show the phone field. The submit click validates the input and
 * sends it, and showUI receives the reply and closes the activity.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.other.ReportParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_ADD_REPORT_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 意见反馈
 *
 */
public class FeedbackFragment extends AiFabaseFragment {

	@ViewInject(R.id.feedback_submit)
	private Button submitButton;
	@ViewInject(R.id.feedback_content_edit)
	private EditText contentEditText;
	@ViewInject(R.id.text)
	private TextView text;
	@ViewInject(R.id.edit_phone)
	private EditText edit_phone;
	private URL_ADD_REPORT_Controller controller;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	} 


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.aifa_feedbackfragment_layout, container, false);
		ViewUtils.inject(this, fragmentView);
	
		// A user counts as logged in when a stored user info result with non-null user info
		// exists; such users see neither the phone prompt nor the field, and everyone else sees
		// both.
		if (StaticConstant.getUserInfoResult() != null&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			text.setVisibility(View.GONE);
			edit_phone.setVisibility(View.GONE);
		} else {
			text.setVisibility(View.VISIBLE);
			edit_phone.setVisibility(View.VISIBLE);
		}
		return fragmentView;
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
	public <T extends BaseResult> void showUI(T tResult) {
		System.out.println("111111111111111111111111");
		// Any non-null reply, whatever its status, clears the message and finishes the host
		// activity; a null reply leaves the screen open.
		if (tResult != null) {
			if(!StrUtil.isEmpty(tResult.getStatusCodeInfo())){
				Toast.makeText(getActivity(), tResult.getStatusCodeInfo(), Toast.LENGTH_LONG).show();
			}
			contentEditText.setText(null);
			getActivity().finish();
		}
		super.showUI(tResult);
	}

	@OnClick(value={R.id.feedback_submit})
	private void report(View v){
		if(controller==null){
			controller=new URL_ADD_REPORT_Controller(this);
		}
		String content=contentEditText.getText().toString().trim();
		// A message that is empty after trimming is refused with a toast, and nothing is sent.
		if(StrUtil.isEmpty(content)){
			showToast("请输入您的意见或建议！");
			return ;
		}
		ReportParam reportParam=new ReportParam();
		reportParam.setContent(content);
		// The phone is optional and is checked only when the field is non-empty; a number that
		// fails isMobileNo blocks the whole submission rather than being dropped.
		if(!StrUtil.isEmpty(edit_phone.getText().toString())){
			String phone=edit_phone.getText().toString();
			if (StrUtil.isMobileNo(phone)) {
				reportParam.setContact(phone);
			} else {
				showToast("手机号码格式不正确");
				return;
			}
		
	}
		controller.addQuestion(reportParam);
	}

}
