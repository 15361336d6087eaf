/*
 * Takes the confirming entry of the pay password, hands it to the SetPayPasswordBack callback when
 * submit is tapped, and sends it to the server when sendData is called. The forget mode selects
 * one of three requests: a first-time set, a reset by phone and verification code, or a change
 * from the old password. For the modes that use them, phone, code and oldPassword must be set
 * through their setters before sendData. The server reply comes back to onSuccess or onFailure
 * through the base class's requestData.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.FindPayPasswordParam;
import com.ixrofen.base.vo.user.UpdatePayPasswordParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.PasswordView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

//设置支付密码----b是确认密码界面
/**
 * 设置支付密码
 *
 */
public class SetPayPasswordFragmentB extends AiFabaseFragment {
	private SetPayPasswordBack passwordBack;
	private String forget = "";
	/**
	 * This is filled only when PasswordView reports finished input, so it is still empty if submit
	 * is tapped before that.
	 */
	public  String pw = "";//确认的密码
	@ViewInject(R.id.pw_view)
	private PasswordView pwView;
	
	private String phone; // 手机号
	private String code; // 验证码
	private String oldPassword;

    public SetPayPasswordFragmentB(){};
    public SetPayPasswordFragmentB(SetPayPasswordBack passwordBack){
    	this.passwordBack=passwordBack;  
    }
	public SetPayPasswordFragmentB(SetPayPasswordBack passwordBack,String forget){
		this.passwordBack = passwordBack;
		this.forget=forget;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (fragmentView == null) {
			fragmentView = inflater
					.inflate(R.layout.aifa_setpaypassword_a_layout, container,
							false);
			ViewUtils.inject(this, fragmentView);
			initView();
		}
		// 缓存的rootView需要判断是否已经被加过parent
		// 如果有parent需要从parent删除
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
			
		}
		pwView.cleanPassword();
		// It is cleared together with the view, so a re-shown screen cannot submit an entry from
		// an earlier visit.
		pw = "";
		return fragmentView;
	}

	private void initView() {
		pwView.getTextShow().setText("请再次填写以确认");
		
		// Unlike the first-entry screen, this one shows a submit button, so the callback receives
		// the entry only on a tap.
		pwView.getPwSubmit().setVisibility(View.VISIBLE);
		pwView.setOnFinishInput(new OnPasswordInputFinish() {

			@Override
			public void inputFinish() {
				pw= pwView.getStrPassword();
			
			}
		});
		pwView.getPwSubmit().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A fragment recreated by the system has no callback and no first entry to compare
				// with, so its submit does nothing.
				if (passwordBack != null) {
					passwordBack.backPassword2(pw);
				}
			}
		});
	}
	
	
    public void sendData(){
	    	 // An empty forget sends action 1 with only the new password, and "update" sends
	    	 // action 2 with the old and new passwords. "forget" sends the reset request with
	    	 // phone and code, and any other value sends nothing.
	    	 if(StrUtil.isEmpty(forget)){
	    		 UpdatePayPasswordParam param = new UpdatePayPasswordParam();
	    	        param.setAction(1);
	    	        param.setNewPayPassword(pw);
	    	        requestData("URL_UPDATE_PAY_PASSWORD", param, UserResult.class, this, true, null);
	    		  
	    	 }else if("forget".equals(forget)){
	    		FindPayPasswordParam param = new FindPayPasswordParam();
	    		param.setPay_password(pw);
	    		param.setPhone(phone);
	    		param.setCode(code);
	    		requestData("URL_FIND_PAY_PASSWORD", param, UserResult.class, this, true, null);
	    	}else if("update".equals(forget)){
	    		 UpdatePayPasswordParam param = new UpdatePayPasswordParam();
	  	        param.setAction(2);
	  	        param.setOldPayPassword(oldPassword);
	  	        param.setNewPayPassword(pw);
	  	        requestData("URL_UPDATE_PAY_PASSWORD", param, UserResult.class, this, true, null);
	    	}
	    }
		@Override
		public void onSuccess(BaseResult result, String defaultToast) {
			super.onSuccess(result, defaultToast);
			// The cast relies on both request URLs being requested with UserResult.class as the
			// result type.
			StaticConstant.setUserInfoResult((UserResult) result);
			showToastInThread(result.getStatusCodeInfo());
			// Only the first-time set reports RESULT_OK to the caller; the reset and change modes
			// close without a result.
			if(StrUtil.isEmpty(forget)){
				getActivity().setResult(getActivity().RESULT_OK);
			}
			getActivity().finish();
		}
		
		@Override
		public void onFailure(BaseResult baseResult, String defaultToast) {
			super.onFailure(baseResult, defaultToast);
			// The activity stays open, so the user can try again.
			showToastInThread(baseResult.getStatusCodeInfo());
		}
		public void setPhone(String phone) {
			this.phone = phone;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public void setOldPassword(String oldPassword) {
			this.oldPassword = oldPassword;
		}

}
