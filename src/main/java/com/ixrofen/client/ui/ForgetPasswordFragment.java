/*
 * Resets the login password from a phone number, an SMS code and a new password. The code button
 * validates the phone, creates URL_SEND_SMS_Controller on first use and starts a one-second
 * countdown on registHandler right away. The countdown state second is shared by the button
 * handler, the countdown and SMSOnFailure, with 60 meaning idle. Submit validates all three fields
 * and sends them through a URL_FIND_PASSWORD_Controller created on first use. showUI ends the
 * activity when a non-null result arrives.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.sms.SmsParam;
import com.ixrofen.base.vo.user.FindPasswordParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_FIND_PASSWORD_Controller;
import com.ixrofen.client.controller.URL_SEND_SMS_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 找回密码Fragment
 */
public class ForgetPasswordFragment extends AiFabaseFragment implements URL_SEND_SMS_Controller.SMSCallback {
	//获取验证码
	@ViewInject(R.id.forgetpassword_authcoed_button)
	private Button authcodeButton;

	//提交按钮
	@ViewInject(R.id.forgetpassword_submit)
	private Button submitButton;

	//手机号码
	@ViewInject(R.id.forgetpassword_phone_edit)
	private EditText phoneEdit;

	//密码
	@ViewInject(R.id.forgetpassword_new_password)
	private EditText passwordEdit;

	//验证码
	@ViewInject(R.id.forgetpassword_authcoed_edit)
	private EditText authcodeEdit;

	private URL_FIND_PASSWORD_Controller find_PASSWORD_Controller;
	private URL_SEND_SMS_Controller controller;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.aifa_forgetpassword_fragment_layout2, container, false);
		ViewUtils.inject(this, fragmentView);
		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		// Without this, pending ticks would keep updating authcodeButton after its view is gone.
		// Resetting second lets the recreated view request a code at once.
		registHandler.removeMessages(99);
		second = 60;
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	//显示UI
	@Override
	public void showUI(BaseResult result) {
		// A null result is ignored. Otherwise the user is told to log in with the new password,
		// and the activity is finished 600 ms later if it is still present and not already
		// finishing.
		if (result != null) {
			showToast("请以新密码登录");
			baseHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (getActivity() != null && !getActivity().isFinishing()) {
						getActivity().finish();
					}
				}
			}, 600);
		}
	}


	@OnClick(R.id.forgetpassword_authcoed_button)
	private void getAuthcode(View view) {
		String phone = phoneEdit.getText().toString().trim();
		if (StrUtil.isEmpty(phone)) {
			showToast("请输入您的手机号码！");
			return;
		}
		if (!StrUtil.isMobileNo(phone)) {
			showToast("手机号码格式不正确");
			return;
		}
		// This check comes after phone validation: while a countdown runs, second is below 60 and
		// the tap is ignored.
		if(second != 60) {
			return;
		}
		second = 60;
		SmsParam param = new SmsParam();
		//短信类型，2.找回密码验证码
		param.setType("2");
		param.setPhone(phoneEdit.getText().toString().trim());
		if (controller == null){
			controller = new URL_SEND_SMS_Controller(this);
			controller.setCallback(this);
		}
		controller.getAuthCode(param);
		// Unlike the pay-password page, the countdown starts as soon as the request is sent, not
		// when the server confirms it; SMSOnFailure undoes it.
		registHandler.sendEmptyMessage(99);
	}

	private int second = 60;
	Handler registHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 99:
					// Ticks show 59 down to 1 and keep the button unclickable. The tick that
					// reaches 0 resets second to 60 and shows 获取验证码（60） on a clickable button.
					second--;
					if (second > 0) {
						registHandler.sendEmptyMessageDelayed(99, 1000);
						authcodeButton.setText("获取验证码（" + second + "）");
						authcodeButton.setClickable(false);
					} else {
						second = 60;
						authcodeButton.setText("获取验证码（" + second + "）");
						authcodeButton.setClickable(true);
					}
					break;
				case 100:
					// Message 100 finishes the host activity only if it exists and is not already
					// finishing.
					if (getActivity() != null && !getActivity().isFinishing()) {
						getActivity().finish();
					}
					break;
			}
			super.handleMessage(msg);
		}
	};

	@OnClick(R.id.forgetpassword_submit)
	private void getPassword(View view) {
		// Fields are checked in the order phone, code, password, and the first failure shows a
		// toast and stops. Code and password are trimmed before they are checked and sent.
		String phone = phoneEdit.getText().toString().trim();
		if (StrUtil.isEmpty(phone)) {
			showToast("请输入您的手机号码！");
			return;
		}
		if (!StrUtil.isMobileNo(phone)) {
			showToast("手机号码格式不正确");
			return;
		}
		String authcode = authcodeEdit.getText().toString().trim();
		if (StrUtil.isEmpty(authcode)) {
			showToast("请输入验证码！");
			return;
		}
		String password = passwordEdit.getText().toString().trim();
		if (StrUtil.isEmpty(password)) {
			showToast("请设置您的密码！");
			return;
		}
		// Length counts the trimmed text: 12345 (5 characters) is refused, 16 characters pass, and
		// 17 are refused.
		if (password.length() < 6 || password.length() > 16) {//判断密码长度
			showToast("密码请设置在6-16位之间！");
			return;
		}
		FindPasswordParam param = new FindPasswordParam();
		param.setPhone(phone);
		param.setCode(authcode);
		param.setPassword(password);
		if(find_PASSWORD_Controller==null){
			find_PASSWORD_Controller=new URL_FIND_PASSWORD_Controller(this);
		}
		find_PASSWORD_Controller.findPassword(param);
	}

	@Override
	public void SMSOnSuccess() {
		showToast("验证码已发出，请查收短信");
	}

	@Override
	public void SMSOnFailure(String errorInfo) {
		// A non-empty error cancels the countdown and restores the idle label and a clickable
		// button. An empty one leaves the countdown running.
		if (!StrUtil.isEmpty(errorInfo)) {
			showToast(errorInfo);
			registHandler.removeMessages(99);
			second = 60;
			authcodeButton.setText("获取验证码（" + second + "）");
			authcodeButton.setClickable(true);
		}
	}
}
