/*
 * Response with a list of UserCouponVO and a total count, plus BaseResult's status fields; the
 * list is null until set.
 */
package com.ixrofen.base.vo.coupon;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class UserCouponListResult extends BaseResult {

	private static final long serialVersionUID = 1083010812093579709L;

	private List<UserCouponVO> couponList;

	private int totalCount;

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<UserCouponVO> getCouponList() {
		return couponList;
	}

	public void setCouponList(List<UserCouponVO> couponList) {
		this.couponList = couponList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
