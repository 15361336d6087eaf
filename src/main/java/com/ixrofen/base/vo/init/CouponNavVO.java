/*
 * Holds one coupon navigation entry: an id, a display name, an order constraint, a publishing
 * party code and a selected flag, each stored and returned unchanged. The int fields start at 0
 * and the name starts at null, so an entry that is never flagged reads as not selected.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;

public class CouponNavVO implements Serializable{

	private static final long serialVersionUID = -3861595590347299995L;
	
	//优惠券导航id
	private int coupon_nav_id ;
	//优惠券导航名
	private String coupon_nav_name ;
	//优惠券订单约束
	  private int order_confine ;
	  
	//优惠券发布主体
	  private int publish_body;
	  
	//是否选中：1是 0否
	private int selected ;
	
	public int getPublish_body() {
		return publish_body;
	}
	public void setPublish_body(int publish_body) {
		this.publish_body = publish_body;
	}
	public int getCoupon_nav_id() {
		return coupon_nav_id;
	}
	public void setCoupon_nav_id(int coupon_nav_id) {
		this.coupon_nav_id = coupon_nav_id;
	}
	public String getCoupon_nav_name() {
		return coupon_nav_name;
	}
	public void setCoupon_nav_name(String coupon_nav_name) {
		this.coupon_nav_name = coupon_nav_name;
	}
	public int getOrder_confine() {
		return order_confine;
	}
	public void setOrder_confine(int order_confine) {
		this.order_confine = order_confine;
	}
	public int getSelected() {
		return selected;
	}
	/**
	 * No check limits selected to 1 or 0, so any other int is stored as given.
	 */
	public void setSelected(int selected) {
		this.selected = selected;
	}
}
