/*
 * Same shape as FindPasswordParam but with pay_password in place of password: a phone, a code and
 * the new value.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

public class FindPayPasswordParam extends BaseParam {

	private static final long serialVersionUID = -418298447905697221L;

	private String code;

	/**
	 * Stored exactly as set, and this class applies no format or length rule.
	 */
	private String pay_password;

	private String phone;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPay_password() {
		return pay_password;
	}

	public void setPay_password(String pay_password) {
		this.pay_password = pay_password;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
