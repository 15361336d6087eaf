/*
 * BaseParam subclass with four String fields, each set and read through plain accessors that do no
 * checks.
 */
package com.ixrofen.base.vo.other;

import com.ixrofen.base.vo.base.BaseParam;

public class PreservationParam extends BaseParam {

	private static final long serialVersionUID = 790663650684214633L;

	private String court;

	private String phone;

	/**
	 * price is held as a String here, unlike the double price fields in NoticeVO and
	 * ThirdPayParam, so this class does no numeric parsing or range check.
	 */
	private String price;

	private String real_name;

	public String getCourt() {
		return court;
	}

	public void setCourt(String court) {
		this.court = court;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
}
