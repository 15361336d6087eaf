/*
 * Handles phone-and-code login. The code button validates the number and requests an SMS. A
 * success does two things: message 1 reports whether the number is registered and hides the
 * referrer toggle for registered numbers, and message 99 starts a 60-second countdown on
 * registHandler. Submit validates input and sends a fast-login request with an optional referrer
 * phone. showUI then either offers to retry without an unknown referrer, or stores the user, logs
 * into IM and finishes the activity half a second later via message 100.
 */
package com.ixrofen.client.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.sms.SmsParam;
import com.ixrofen.base.vo.sms.SmsResult;
import com.ixrofen.base.vo.user.UserLoginParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_FAST_LOGIN_Cotroller;
import com.ixrofen.client.controller.URL_SEND_SMS_Controller;
import com.ixrofen.client.utils.MyIntent;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.TextViewUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class RegisterFragment extends AiFabaseFragment implements
		URL_SEND_SMS_Controller.SMSCallback  {
	@ViewInject(R.id.regist_phone_edit)
	private EditText phoneEdit;
	@ViewInject(R.id.regist_authcode_button)
	private TextView authcodeButton;
	@ViewInject(R.id.regist_authcoed_edit)
	private EditText authcodeEdit;
	@ViewInject(R.id.regist_submit)
	private Button submitButton;

	@ViewInject(R.id.iv)
	private ImageView iv;
	@ViewInject(R.id.user_service_tips)
	private TextView user_service_tips;

	private String phone, authcode, recom_phone;
	private URL_SEND_SMS_Controller controller;
	private URL_FAST_LOGIN_Cotroller register_Controller;
	
	private UserLoginParam loginParam;
	
	@ViewInject(R.id.ll_Recommended)
	private RelativeLayout ll_Recommended;
	
	@ViewInject(R.id.ll_in_out)
	private LinearLayout ll_in_out;
	
	@ViewInject(R.id.Recommended_phone)
	private EditText recommended_phone;
	@ViewInject(R.id.iv_show_invisibale)
	private ImageView iv_show_invisibale;
	
	private AlertDialog dialog;
	/**
	 * Countdown state shared by getAuthCode and the handler: exactly 60 means idle, and any other
	 * value means a countdown is running, so new code requests are ignored.
	 */
	private int second = 60;//发送验证码的秒数
	
	Handler registHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				Bundle data = msg.getData();
				SmsResult sr=(SmsResult) data.getSerializable("data");
				if(sr.getRegistered()==1){
					ll_in_out.setVisibility(View.GONE);
				}else{
					ll_in_out.setVisibility(View.VISIBLE);
				}
				break;
			case 99:
				// Each tick lowers the count before testing it. Starting from 60 the button shows
				// 59s, then one tick runs per second until the count reaches 0, when it resets to
				// 60 and the button becomes clickable again.
				second--;
				if (second > 0) {
					registHandler.sendEmptyMessageDelayed(
							99, 1000);
					authcodeButton.setText(second+"s");
					authcodeButton.setClickable(false);
				} else {
					second = 60;
					authcodeButton.setText("获取验证码");
					authcodeButton.setClickable(true);
				}
				break;
			case 100:
				// The delayed finish may fire after the activity is gone or already closing, so
				// that is checked first.
				if(getActivity()!=null && !getActivity().isFinishing()){
					getActivity().finish();
				}
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.aifa_regist_layout, container,
				false);
		ViewUtils.inject(this, fragmentView);
		initView();
		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		// Cancelling pending ticks and resetting the count keeps a rebuilt view from inheriting a
		// half-run countdown that would block getAuthCode.
		registHandler.removeMessages(99);
		second = 60;
		super.onDestroyView();
	}

	public void onDestroy() {
		super.onDestroy();
	}
	
	private void initView(){
		user_service_tips.setText(TextViewUtil.highlightText("成功登录APP即表示您同意《用户协议》","《用户协议》","#37b0fe"));
		controller=new URL_SEND_SMS_Controller(this);
		controller.setCallback(this);
		iv.post(new Runnable() {
			
			@Override
			public void run() {
				// 按图片宽高比设置高度
				ViewGroup.LayoutParams param =iv.getLayoutParams();
				// Example: a display width of 1080 gives 1080/2.4573… ≈ 439.5, truncated to a
				// height of 439.
				param.height =(int)(diaplayWidth/2.4573378839590445);
				iv.setLayoutParams(param);
				
			}
		});
	}
	
	 
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * 是否显示推荐人
	 * 
	 * @param view
	 */
	@OnClick(R.id.ll_in_out)
	private void ll_in_out(View view){
		if(ll_Recommended.getVisibility()==View.VISIBLE){
			ll_Recommended.setVisibility(View.GONE);
			iv_show_invisibale.setImageResource(R.drawable.ic_regist_invisibale);
		}else{
			ll_Recommended.setVisibility(View.VISIBLE);
			iv_show_invisibale.setImageResource(R.drawable.ic_regist_visibale);
		}
		
	}
	
	@OnClick(R.id.tv_download_to_user_client)
	private void  download_user_client(View view) throws PackageManager.NameNotFoundException{
		String channel;
		// Release builds read the channel from the application object; other builds read it from
		// this package's manifest meta-data.
		if (AppData.RELEASE) {
			channel = AiFaApplication.getInstance().getChannel();
		} else {
			ApplicationInfo appInfo = getActivity().getPackageManager()
					.getApplicationInfo(
							getActivity().getPackageName(),
							PackageManager.GET_META_DATA);
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
		}
		
		Intent intent ;
		// 根据渠道下载华为app
		if (!StrUtil.isEmpty(channel) && channel.contains("huawei")) {
			intent=MyIntent.getOpenUrlIntent("http://a.vmall.com/app/C10353634?shareTo=com.tencent.mobileqq&shareFrom=appmarket&accountId=80086000024529498");
		}else{
			intent=MyIntent.getOpenUrlIntent("http://a.app.qq.com/o/simple.jsp?pkgname=com.ixrofen.lawyer.client");
		}
		startActivity(intent);
		
	}

	@OnClick(R.id.regist_authcode_button)
	private void getAuthCode(View view) {
		// Ignored while a countdown is running; this relies on second being reset to exactly 60
		// whenever a countdown ends or a request fails.
		if (second != 60) {
			return;
		}
		second = 60;
		if (phoneEdit.getText().toString().trim().length() == 0) {
			showToast("请输入您的手机号码！");
			return;
		}else if(!StrUtil.isMobileNo(phoneEdit.getText().toString())){
			showToast("手机号码格式不正确");
			return;
		}
		authcodeEdit.requestFocus();
		SmsParam param=new SmsParam();
		param.setType("1");
		param.setPhone(phoneEdit.getText().toString().trim());
		// The request reports back through this fragment's onSuccess and onFailure, which start or
		// cancel the countdown.
		this.requestData("URL_SEND_SMS", param, SmsResult.class, this, true, null);

	}

	@OnClick(R.id.regist_submit)
	private void submit(View view) {
		phone = phoneEdit.getText().toString().trim();
		if (StrUtil.isEmpty(phone)) {
			showToast("请输入您的手机号码！");
			return;
		}else if(!StrUtil.isMobileNo(phone)){
			showToast("手机号码格式不正确");
			return;
		}
		authcode = authcodeEdit.getText().toString().trim();
		if (StrUtil.isEmpty(authcode)) {
			showToast("请输入验证码！");
			return;
		}
		loginParam=new UserLoginParam();
		recom_phone=recommended_phone.getText().toString();
		// The referrer is sent only when the field is non-empty, and it is read without trimming,
		// unlike the phone and the code.
		if(!StrUtil.isEmpty(recom_phone)){
			loginParam.setReferrer_phone(recom_phone);
		}
		loginParam.setPhone(phone);
		loginParam.setCode(authcode);
		loginParam.setUser_type(1);
		loginParam.setAli_im_appkey("YOUR_ALI_IM_APPKEY");
		// The login controller is created once and kept because dialog() reuses it to resend the
		// same loginParam.
		if (register_Controller == null) {
			register_Controller = new URL_FAST_LOGIN_Cotroller(this);
		}
		register_Controller.fastLogin(loginParam);
	}
	
	@OnClick(R.id.user_service_tips)
	private void service(View view) {
		toOtherActivity(UserProtocolActivity.class, null);
	}

	@Override
	public <T extends BaseResult> void showUI(T t) {
		super.showUI(t);
		if(t!=null){
			// When the server does not know the referrer, the login stops and the user is asked
			// whether to continue without it.
			if("referrer_not_found".equals(t.getStatusCode())){
				dialog();
			}else{
				StaticConstant.setUserInfoResult((UserResult)t);
				StaticConstant.loginIM();
				showToast("登录成功！");
				StaticConstant.getInstance().getAppSet();
				// The finish goes through message 100, so it runs 500 ms later on the handler and
				// can recheck the activity first.
				registHandler.sendEmptyMessageDelayed(100, 500);
			}
		}
	}
	
	private void dialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("推荐人信息有误，是否继续登录");
		builder.setTitle("提示");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Yes clears the referrer on the kept loginParam and resends it otherwise
				// unchanged, so the retry omits the referrer.
				loginParam.setReferrer_phone(null);
				register_Controller.fastLogin(loginParam);
				
			}
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// No keeps the user on the form with the referrer field emptied, and no request is
				// sent.
				recommended_phone.setText(null);
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	@Override
	public void SMSOnSuccess() {
		showToastInThread("验证码已发出，请查收短信");
		registHandler.sendEmptyMessage(99);
	}

	@Override
	public void SMSOnFailure(String msg) {
		// An empty message leaves the countdown running.
		if (!StrUtil.isEmpty(msg)) {
			showToastInThread(msg);
			registHandler.removeMessages(99);
			second = 60;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == getActivity().RESULT_OK) {
				getActivity().finish();
			}
		}
	}
	
	@Override
	public void onSuccess(BaseResult result, String dataName) {
		super.onSuccess(result, dataName);
		showToastInThread("验证码已发出，请查收短信");
		// Message 1 carries the SmsResult so the registered flag is applied on the handler;
		// message 99 then starts the countdown.
		sendHandler(registHandler, result, 1);
		registHandler.sendEmptyMessage(99);
	}
	
	@Override
	public void onFailure(BaseResult result, String dataName) {
		super.onFailure(result, dataName);
		// The countdown is cancelled and reset only when the failure has a message to show.
		if (!StrUtil.isEmpty(result.getStatusCodeInfo())) {
			showToastInThread(result.getStatusCodeInfo());
			registHandler.removeMessages(99);
			second = 60;
		}
	}
}
