/*
 * Result holder that returns a user's coupons split into two UserCouponVO lists, usable and
 * unusable, besides BaseResult's fields.
 */
package com.ixrofen.base.vo.coupon;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class UsableCouponListResult extends BaseResult{

	private static final long serialVersionUID = -6244763510871438879L;
	
	/**
	 * Both lists share one element type, so an entry's side is known only from the setter that
	 * received it. Either list is null until set.
	 */
	private List<UserCouponVO> usableCouponList;
	
	private List<UserCouponVO> unusableCouponList;

	public List<UserCouponVO> getUsableCouponList() {
		return usableCouponList;
	}

	public void setUsableCouponList(List<UserCouponVO> usableCouponList) {
		this.usableCouponList = usableCouponList;
	}

	public List<UserCouponVO> getUnusableCouponList() {
		return unusableCouponList;
	}

	public void setUnusableCouponList(List<UserCouponVO> unusableCouponList) {
		this.unusableCouponList = unusableCouponList;
	}
	
	

}
