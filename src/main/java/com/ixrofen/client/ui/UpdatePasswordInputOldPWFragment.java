/*
 * Asks for the current pay password and checks it with the server before a new password can be
 * entered. When the PasswordView reports a complete entry, data sends an update request with
 * action 2 and the old password. A success passes that password to
 * UpdatePasswordActivity.toSetNewPW, and a failure is posted to handler, which shows the server's
 * message in a dialog. From the dialog the user can clear the entry and try again, or open
 * ForgetPayPasswordActivity, which also closes the host activity.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UpdatePayPasswordParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;
import com.ixrofen.client.view.PasswordView;
import com.ixrofen.client.view.dialog.MyDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class UpdatePasswordInputOldPWFragment extends AiFabaseFragment{
	@ViewInject(R.id.pw_view)
	private PasswordView pwView;
	
	/**
	 * Last entered old password, which onSuccess hands to the activity.
	 */
	private String oldPasswrod ="";
	private UpdatePasswordActivity passwordActivity;
	public UpdatePasswordInputOldPWFragment(){}
	/**
	 * The activity reference is set by this constructor. A fragment created with the
	 * no-argument constructor takes the reference from its host activity in onSuccess.
	 */
	public UpdatePasswordInputOldPWFragment(UpdatePasswordActivity passwordActivity){
		this.passwordActivity = passwordActivity;
	}

	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			// Only messages with what 1 and a data bundle are handled. The bundle's "data" entry
			// is the failed result posted by onFailure.
			if (msg.what == 1&&msg.getData()!=null) {
				BaseResult code = (BaseResult) msg.getData().getSerializable("data");
				showDialog(code.getStatusCodeInfo());
			}
		};
	};
	
	private void showDialog(String message){
		// A new dialog is built for each failure so that it shows that failure's message.
		MyDialog myDialog = new MyDialog(mContext) {
			@Override
			public void rightOnclick() {
				pwView.cleanPassword();
			}
			
			@Override
			public void middleOnclick() {
				
			}
			
			@Override
			public void leftOnclick() {
				toOtherActivity(ForgetPayPasswordActivity.class, null);
				getActivity().finish();
			}
			
			@Override
			public void initData(TextView textMain, TextView textLeft,
					TextView textMiddle, TextView textRight) {
				textMain.setText(message);
				textLeft.setText("忘记密码");
				textLeft.setTextColor(getResources().getColor(R.color.blue));
				textRight.setText("确定");
				textRight.setTextColor(getResources().getColor(R.color.blue));
				
			}
		};
		myDialog.showDialog(false, 2);
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept and reused. Before it is returned again it is detached from
		// its previous parent, because a view may have only one parent, and the entry is cleared.
		if(fragmentView==null){
			fragmentView = inflater.inflate(R.layout.aifa_setpaypassword_a_layout, container,false);
			ViewUtils.inject(this, fragmentView);
			initView();
		}
		
		ViewGroup vg = (ViewGroup) fragmentView.getParent();
        if (vg != null) {
            vg.removeView(fragmentView);
        }
        pwView.cleanPassword();
		return fragmentView;
	}
	
	private void initView(){
		pwView.getTextShow().setText("请输入原支付密码，已验证身份");
		pwView.setOnFinishInput(new OnPasswordInputFinish() {
			
			@Override
			public void inputFinish() {
				oldPasswrod = pwView.getStrPassword();
				data();
			}
		});
	}
	
	private void data(){
		UpdatePayPasswordParam param = new UpdatePayPasswordParam();
		// Only action 2 and the old password are set, and the server reply decides whether the
		// flow goes on.
		param.setAction(2);
		param.setOldPayPassword(oldPasswrod);
		requestData("URL_UPDATE_PAY_PASSWORD", param, UserResult.class, this, true, null);
	}

	@Override
	public void onSuccess(BaseResult baseResult, String tag) {
		super.onSuccess(baseResult, tag);
		if (passwordActivity == null && getActivity() instanceof UpdatePasswordActivity) {
			passwordActivity = (UpdatePasswordActivity) getActivity();
		}
		// Without an UpdatePasswordActivity host the success is not acted on.
		if (passwordActivity != null) {
			passwordActivity.toSetNewPW(oldPasswrod);
		}
	}

	@Override
	public void onFailure(BaseResult baseResult, String tag) {
		super.onFailure(baseResult, tag);
		sendHandler(handler, baseResult, 1);
	}
	
	
}
