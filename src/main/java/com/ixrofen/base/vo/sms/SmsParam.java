/*
 * Request with a phone string and a type string for an SMS action, extending BaseParam.
 */
package com.ixrofen.base.vo.sms;

import com.ixrofen.base.vo.base.BaseParam;

public class SmsParam extends BaseParam {

	private static final long serialVersionUID = -40625871021539176L;

	private String phone;

	/**
	 * Unlike the int type fields of the other param classes, this type is a String.
	 */
	private String type;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
