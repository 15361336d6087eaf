/*
 * Input holder for adding or using coupons. It carries the action flag, order source, discount
 * amount and number to add as ints, on top of BaseParam.
 */
package com.ixrofen.base.vo.coupon;

import com.ixrofen.base.vo.base.BaseParam;

public class AddCouponParam extends BaseParam{

	private static final long serialVersionUID = -4625950526882937609L;
	
	/**
	 * 0：添加，1：使用
	 */
	public int action;
	
	
	/**
	 * 订单来源
	 */
	private int order_confine;
	
	/**
	 * 优惠金额
	 */
	private int discount;
	
	/**
	 * 添加张数
	 */
	private int publish_num;

	/**
	 * The action field is public, so it can be changed directly as well as through setAction. Both
	 * routes reach the same field, and neither checks that it is 0 or 1.
	 */
	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public int getOrder_confine() {
		return order_confine;
	}

	public void setOrder_confine(int order_confine) {
		this.order_confine = order_confine;
	}

	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public int getPublish_num() {
		return publish_num;
	}

	public void setPublish_num(int publish_num) {
		this.publish_num = publish_num;
	}

	
}
