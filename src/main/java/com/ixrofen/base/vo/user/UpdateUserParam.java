/*
 * Request that carries user profile fields to update: names, province, city, sex, a partner flag,
 * a business number and alipay_no, extending BaseParam.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

public class UpdateUserParam extends BaseParam {

	private static final long serialVersionUID = 1028970915267171954L;

	/**
	 * String fields stay null when not set, so a reader can tell an absent value from an empty
	 * one.
	 */
	private String alipay_no;

	private String business_number;

	private String city;

	/**
	 * An int, unlike the other fields, so an absent value reads as 0 and cannot be told apart from
	 * an explicit 0.
	 */
	private int is_partner;

	private String nickname;

	private String province;

	private String real_name;

	/**
	 * Sex is a free string here, not an enum or an int code.
	 */
	private String sex;

	public String getAlipay_no() {
		return alipay_no;
	}

	public void setAlipay_no(String alipay_no) {
		this.alipay_no = alipay_no;
	}

	public String getBusiness_number() {
		return business_number;
	}

	public void setBusiness_number(String business_number) {
		this.business_number = business_number;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getIs_partner() {
		return is_partner;
	}

	public void setIs_partner(int is_partner) {
		this.is_partner = is_partner;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
