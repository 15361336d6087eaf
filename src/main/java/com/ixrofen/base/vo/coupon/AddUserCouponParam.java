/*
 * Request parameters for adding a coupon to the user: a cdkey string, a coupon id and a coupon
 * type, all in plain getter and setter pairs.
 */
package com.ixrofen.base.vo.coupon;

import com.ixrofen.base.vo.base.BaseParam;

public class AddUserCouponParam extends BaseParam {

	private static final long serialVersionUID = 684092902986247971L;

	/**
	 * cdkey is stored as given, with no trimming or format check.
	 */
	private String cdkey;

	private int coupon_id;

	private int coupon_type;

	public String getCdkey() {
		return cdkey;
	}

	public void setCdkey(String cdkey) {
		this.cdkey = cdkey;
	}

	public int getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(int coupon_id) {
		this.coupon_id = coupon_id;
	}

	public int getCoupon_type() {
		return coupon_type;
	}

	public void setCoupon_type(int coupon_type) {
		this.coupon_type = coupon_type;
	}
}
