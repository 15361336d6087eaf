/*
 * Request that carries a phone, a code and a new password string, extending BaseParam.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

public class FindPasswordParam extends BaseParam {

	private static final long serialVersionUID = 155980207493878818L;

	private String code;

	/**
	 * Held as given; this class does no hashing, applies no length rule and does not check it
	 * against code.
	 */
	private String password;

	private String phone;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
