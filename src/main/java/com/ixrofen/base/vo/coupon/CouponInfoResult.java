/*
 * Result holder that returns one CouponVO, null until set, together with BaseResult's fields.
 */
package com.ixrofen.base.vo.coupon;

import com.ixrofen.base.vo.base.BaseResult;

public class CouponInfoResult extends BaseResult{

	private static final long serialVersionUID = 6566273508968078467L;
	
	private CouponVO coupon;

	public CouponVO getCoupon() {
		return coupon;
	}

	public void setCoupon(CouponVO coupon) {
		this.coupon = coupon;
	}
	
	

}
