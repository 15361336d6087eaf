/*
 * Carries an SMS-related response that adds one int registration code to what BaseResult holds,
 * with no checks on the code.
 */
package com.ixrofen.base.vo.sms;

import com.ixrofen.base.vo.base.BaseResult;

public class SmsResult extends BaseResult {

	private static final long serialVersionUID = 8352924644990437477L;
	
	/*
	 * 0已经注册,1未注册,2注册
	 */
	private int registered;

	/**
	 * If the setter is never called this returns 0, which the code list above treats as already
	 * registered.
	 */
	public int getRegistered() {
		return registered;
	}

	public void setRegistered(int registered) {
		this.registered = registered;
	}

	
	
}
