/*
 * Requests an SMS verification code for any AiFabaseFragment and reports the outcome through an
 * optional SMSCallback. getAuthCode posts the SmsParam with the URL_SEND_SMS request class. The
 * listener calls SMSOnSuccess or SMSOnFailure on the registered callback, then runs the base
 * handling.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.sms.SmsParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_SEND_SMS;

/**
 * 获取验证码
 *
 */
public class URL_SEND_SMS_Controller {

	private AiFabaseFragment aiFabaseFragment;
	
	 public URL_SEND_SMS_Controller(AiFabaseFragment aiFabaseFragment){
		this.aiFabaseFragment = aiFabaseFragment;
	}
	 
	 public void getAuthCode(SmsParam smsParam){
		 ActionController.postDate(aiFabaseFragment, URL_SEND_SMS.class, smsParam, new SMSResultListener(aiFabaseFragment));
	 }
	 
	 private class SMSResultListener extends BaseResultListener{

		public SMSResultListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object obj) {
			// The callback field is read when the reply arrives, so a callback set after
			// getAuthCode but before the reply still gets it. With no callback set, only the base
			// listener reacts.
			if(callback != null){
				callback.SMSOnSuccess();
			}
			super.onSuccess(obj);
		}
		
		@Override
		public void onNetError() {
			super.onNetError();
		}
		
		@Override
		public void onFailure(String msg) {
			if(callback != null){
				callback.SMSOnFailure(msg);
			}
			super.onFailure(msg);
		}
		 
	 }
	 
	 private SMSCallback callback;
	 public void setCallback(SMSCallback callback){
			this.callback = callback;
		}
	 
	 public interface SMSCallback{
			void SMSOnSuccess();

			void SMSOnFailure(String msg);
		}


}
