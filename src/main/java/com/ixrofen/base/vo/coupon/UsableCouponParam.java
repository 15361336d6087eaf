/*
 * Input for asking which coupons fit an order, giving the order type, lawyer id and item price.
 */
package com.ixrofen.base.vo.coupon;

import com.ixrofen.base.vo.base.BaseParam;

public class UsableCouponParam extends BaseParam{

	private static final long serialVersionUID = -9180075979549081717L;
	
	/**
	 * 订单类型
	 * 1,语音咨询 2，图文问答
	 */
	private int order_info;
	
	/**
	 * 律师ID
	 */
	private int lawyer_id;
	
	/**
	 * 商品价格
	 */
	private double price;

	/**
	 * price is a double while coupon amounts are ints, so a comparison widens the int. For
	 * example, a price of 99.5 against a threshold of 100 gives 99.5 < 100.0.
	 */
	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getOrder_info() {
		return order_info;
	}

	public void setOrder_info(int order_info) {
		this.order_info = order_info;
	}

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}
	

}
