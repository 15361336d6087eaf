/*
 * Response with a list of CouponVO and a total count, plus BaseResult's status fields; the list is
 * null until set.
 */
package com.ixrofen.base.vo.coupon;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class CouponListResult extends BaseResult {

	private static final long serialVersionUID = 94179792453169858L;

	private List<CouponVO> couponList;

	/**
	 * Nothing here ties totalCount to the size of the list.
	 */
	private int totalCount;

	public List<CouponVO> getCouponList() {
		return couponList;
	}

	public void setCouponList(List<CouponVO> couponList) {
		this.couponList = couponList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
