/*
 * A cash-withdrawal form that shows the balance from cached user info, prefills the account and
 * phone, sends an SMS code, and submits the withdrawal. The shared counter second drives the code
 * button's countdown. A tap on the button starts it, getcashHandler ticks it once a second, and
 * both an SMS failure and onDestroyView reset it to 60. Submitting validates the amount against
 * the shown balance and a cap of 50000. Any result that carries status info then posts message
 * 100, which broadcasts "Register_Succeed" and finishes the host activity.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.sms.SmsParam;
import com.ixrofen.base.vo.user.UserAddCashParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_SEND_SMS_Controller;
import com.ixrofen.client.controller.URL_USER_GET_CASH_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class GetCashUserFragment extends AiFabaseFragment implements URL_SEND_SMS_Controller.SMSCallback{
	private URL_SEND_SMS_Controller url_SEND_SMS_Controller;
	@ViewInject(R.id.getcash_money)
	private EditText getcash_money;
	@ViewInject(R.id.getcash_account_tv)
	private TextView getcash_account_tv;
	@ViewInject(R.id.getcash_ali_account)
	private EditText getcash_ali_account;
	@ViewInject(R.id.getcash_lawyer_phone)
	private EditText getcash_lawyer_phone;
	
	@ViewInject(R.id.getcash_authcode_button)
	private Button getcash_authcode_button;
	@ViewInject(R.id.getcash_auth_code)
	private EditText getcash_auth_code;
	/**
	 * Holds the amount parsed on the latest submit attempt.
	 */
	private Double  getcashMoney;
	
	private URL_USER_GET_CASH_Controller controller; 
	//倒计时60秒
	private int second = 60;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.aifa_getcash_lawyer_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6,
				updateTime);
		// The SMS controller is given this fragment as its callback, so SMSOnSuccess and
		// SMSOnFailure report the outcome of each code request.
		initView();
		return fragmentView;
	}

	private void initView() {
		url_SEND_SMS_Controller = new URL_SEND_SMS_Controller(this);
		url_SEND_SMS_Controller.setCallback(this);
		
	}

	
	
	@Override
	public void onResume() {
		// Refreshes from the cached user info each time the fragment resumes, so a balance updated
		// elsewhere shows up on return.
		this.updateMessage();
		super.onResume();
	}

	@Override
	public void getData() {
		this.updateMessage();
		super.getData();
	}
	
	private void updateMessage(){
		// Without user info the balance shows "0" and the fields are left as they are; applySubmit
		// then parses "0", so any positive amount fails the balance check.
		if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
			getcash_account_tv.setText("0");
			return ;
		}
		getcash_account_tv.setText(""
				+ StaticConstant.getUserInfoResult().getUserInfo().getAibi());
		// Prefilled only when non-empty, so an empty cached value never erases what the user
		// typed.
		if(!StrUtil.isEmpty(StaticConstant.getUserInfoResult().getUserInfo().getAlipay_no())){
			getcash_ali_account.setText(StaticConstant.getUserInfoResult().getUserInfo().getAlipay_no());
		}
		// A phone already on record fills the field and locks it, so the code is sent to that
		// number.
		if(!StrUtil.isEmpty(StaticConstant.getUserInfoResult().getUserInfo().getPhone())){
			getcash_lawyer_phone.setText(StaticConstant.getUserInfoResult().getUserInfo().getPhone());
			getcash_lawyer_phone.setFocusable(false);
			getcash_lawyer_phone.setEnabled(false);
		}
		
	}
	
	@OnClick(R.id.getcash_authcode_button)
	private void getAuthCodeButton(View v) {
		// A value of 60 means no countdown is running; any other value means one is, so taps
		// during the countdown are ignored.
		if (second != 60) {
			return;
		}
		second = 60;
		if (getcash_lawyer_phone.getText().toString().trim().length() == 0) {
			showToast("请输入您的手机号码！");
			return;
		}
		if (!StrUtil.isMobileNo(getcash_lawyer_phone.getText().toString())) {
			showToast("手机号码格式不正确");
			return;
		}
		SmsParam smsParam = new SmsParam();
		smsParam.setType("3");
		smsParam.setPhone(getcash_lawyer_phone.getText().toString().trim());
		url_SEND_SMS_Controller.getAuthCode(smsParam);
		// The countdown starts right after the request, without waiting for the callback; the
		// first tick lowers 60 to 59.
		getcashHandler.sendEmptyMessage(99);
	}

	/**
	 * Message 99 is one countdown tick and message 100 is a successful withdrawal; both are
	 * handled on the thread the handler was created on.
	 */
	Handler getcashHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 99:
				// Trace from 60: ticks show 59 down to 1, each one scheduling the next 1000 ms
				// later, and the tick that reaches 0 resets to 60 and makes the button clickable
				// again.
				second--;
				if (second > 0) {
					getcashHandler.sendEmptyMessageDelayed(99, 1000);
					getcash_authcode_button.setText("获取验证码（" + second + "）");
					getcash_authcode_button.setClickable(false);
				} else {
					second = 60;
					getcash_authcode_button.setText("获取验证码（" + second + "）");
					getcash_authcode_button.setClickable(true);
				}
				break;
			case 100:
				mContext.sendBroadcast(new Intent("Register_Succeed"));
				// Checks that the activity still exists and is not closing before finishing it,
				// because this message can arrive after the user has left.
				if (getActivity() != null && !getActivity().isFinishing()) {
					getActivity().finish();
				}
				break;
			default:
				break;
			}
		};
	};	
	
	@OnClick(R.id.getcash_apply_submit)
	private void applySubmit(View v){
		// The balance is read back from the displayed text, which updateMessage set from the
		// cached user info or to "0".
		Double price = Double.parseDouble(getcash_account_tv.getText().toString());
		String  gPrice = getcash_money.getText().toString();
		if (StrUtil.isEmpty(gPrice)) {
			showToast("请填写提现金额");
			return;
		}
		// Input that is not a number, such as "." typed alone, is rejected with a toast.
		try {
			getcashMoney = Double.parseDouble(gPrice);
		} catch (NumberFormatException e) {
			showToast("提现金额格式不正确");
			return;
		}
		// The balance check runs before the cap. With a balance of 80000, an amount of 60000
		// passes the first check and fails the second; exactly 50000 is allowed.
		if(getcashMoney > price){
			showToast("账户余额不足");
			return;
		}
		if(getcashMoney >50000){
			showToast("提现金额超出限额50000");
			return;
		}
		String aliAccount  = getcash_ali_account.getText().toString();
		String lawyerPhone = getcash_lawyer_phone.getText().toString();
		String authCode = getcash_auth_code.getText().toString();
		// Only the account and the code are required here; the phone is checked only on the
		// code-request path.
		if(StrUtil.isEmpty(aliAccount)){
			showToast("您还没有填写支付宝账户，请前往个人资料完善");
			return;
		}
		if (StrUtil.isEmpty(authCode)) {
			showToast("请输入验证码");
			return;
		}
		UserAddCashParam userAddCashParam = new UserAddCashParam();
		userAddCashParam.setAccount(aliAccount);
		userAddCashParam.setPrice(getcashMoney);
		userAddCashParam.setPhone(lawyerPhone);
		userAddCashParam.setCode(authCode);
		if(controller == null){
			controller = new URL_USER_GET_CASH_Controller(this);
		}
		controller.cash(userAddCashParam);
	}

	@Override
	public void onDestroyView() {
		// Drops pending ticks and resets the counter, so a rebuilt view can request a code right
		// away.
		getcashHandler.removeMessages(99);
		second = 60;
		super.onDestroyView();
	}

	@Override
	public void SMSOnSuccess() {
		showToast("验证码已发出，请查收短信");
	}

	@Override
	public void SMSOnFailure(String errorString) {
		if (!StrUtil.isEmpty(errorString)) {
			showToast(errorString);
			// Only a non-empty error stops the countdown and restores the button.
			getcashHandler.removeMessages(99);
			second = 60;
			getcash_authcode_button.setText("获取验证码（" + second + "）");
			getcash_authcode_button.setClickable(true);
		}
	}
	
	@Override
	public <T extends BaseResult> void showUI(T result) {
		// A null result, or one without status info, is ignored. Any other result counts as
		// success without any further check and finishes the activity through message 100.
		if(result == null || result.getStatusCodeInfo() == null){
			return ;
		}
		getcashHandler.sendEmptyMessage(100);
	}
}
