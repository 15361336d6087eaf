/*
 * Query input for listing coupons filtered by category, lawyer and order source. It extends
 * BasePageParam rather than BaseParam, so it also carries whatever that class adds.
 */
package com.ixrofen.base.vo.coupon;

import com.ixrofen.base.vo.base.BasePageParam;

public class CouponListParam extends BasePageParam{

	private static final long serialVersionUID = 4500860013287444087L;
	
	/**
	 * 方案大类
	 */
	private int publish_body;
	
	/**
	 * 律师id
	 */
	private int lawyer_id;
	
	/**
	 * 订单来源
	 */
	private int order_confine;

	public int getPublish_body() {
		return publish_body;
	}

	public void setPublish_body(int publish_body) {
		this.publish_body = publish_body;
	}

	/**
	 * An unset lawyer_id reads as 0, indistinguishable from an explicit 0.
	 */
	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public int getOrder_confine() {
		return order_confine;
	}

	public void setOrder_confine(int order_confine) {
		this.order_confine = order_confine;
	}
	
}
