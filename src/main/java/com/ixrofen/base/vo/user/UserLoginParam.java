/*
 * Adds phone, password, code, referrer_phone, user_type and ali_im_appkey to the fields BaseParam
 * carries. Each accessor stores or returns its value unchanged, and nothing here checks format,
 * length or emptiness, so any such rules must be applied before the object is sent.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

public class UserLoginParam extends BaseParam {

	private static final long serialVersionUID = -117031238693386023L;

	private String ali_im_appkey;

	private String code;

	private String password;

	private String phone;

	private String referrer_phone;

	/**
	 * user_type is a primitive int, so a parameter whose type was never set sends 0 rather than
	 * leaving the field out.
	 */
	private int user_type;

	public String getAli_im_appkey() {
		return ali_im_appkey;
	}

	public void setAli_im_appkey(String ali_im_appkey) {
		this.ali_im_appkey = ali_im_appkey;
	}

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

	public String getReferrer_phone() {
		return referrer_phone;
	}

	public void setReferrer_phone(String referrer_phone) {
		this.referrer_phone = referrer_phone;
	}

	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}
}
