/*
 * Serializable record of one coupon definition. It holds the coupon's id, name, category and type,
 * its owning lawyer, the order source with its display text, the discount and threshold amounts,
 * validity times, issue counts, status flags and an optional embedded LawyerVO.
 */
package com.ixrofen.base.vo.coupon;

import com.ixrofen.base.vo.base.LawyerVO;

import java.io.Serializable;

public class CouponVO implements Serializable{

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 392229762081692800L;
	
	/**
	 * 优惠券id
	 */
	private int coupon_id;
	
	/**
	 * 优惠券名称
	 */
	private String coupon_name;
	 
	/**
	 * 大类
	 */
	private int publish_body;
	
	/**
	 * 优惠券类型 1,商品优惠券  2,专属优惠券 3,全平台优惠券
	 */
	private int coupon_type;
	
	/**
	 * 律师id
	 */
	private int lawyer_id;
	
	/**
	 * 订单来源
	 */
	private int order_confine;
	
	/**
	 * 订单来源描述
	 */
	private String order_confine_str;
		
	/**
	 * 优惠金额
	 */
	private int discount;
	
	/**
	 * 满多少使用
	 */
	private int money_confine;
	
	/**
	 * 开始时间
	 */
	private String start_time;
	
	/**
	 * 结束时间
	 */
	private String end_time;
	
	/**
	 * 添加金额
	 */
	private int publish_type;
	
	/**
	 * 张数限制
	 */
	private int publish_num;
	
	/**
	 * 创建时间
	 */
	private String create_time;

	/**
	 * 优惠券有效状态
	 */
	private int status;
	
	/**
	 * 已领取张数
	 */
	private int repertory_num;
	
	/**
	 * 领取状态
	 * 0：不可以领取，1：可以领取
	 */
	private int get_status;
	
	/**
	 * 优惠券还是否有库存
	 */
	private int repertory_status;

	/**
	 * 律师信息
	 */
	private LawyerVO lawyer;
	
	/**
	 * The embedded LawyerVO is set apart from lawyer_id, so it can be null while lawyer_id is
	 * nonzero. Serializing a non-null lawyer also requires LawyerVO to be serializable.
	 */
	public LawyerVO getLawyer() {
		return lawyer;
	}

	public void setLawyer(LawyerVO lawyer) {
		this.lawyer = lawyer;
	}

	public int getRepertory_num() {
		return repertory_num;
	}

	public void setRepertory_num(int repertory_num) {
		this.repertory_num = repertory_num;
	}

	public int getGet_status() {
		return get_status;
	}

	public void setGet_status(int get_status) {
		this.get_status = get_status;
	}



	/**
	 * repertory_status is a separate int from repertory_num and publish_num. Nothing in this class
	 * derives one from the others, so each must be set on its own.
	 */
	public int getRepertory_status() {
		return repertory_status;
	}

	public void setRepertory_status(int repertory_status) {
		this.repertory_status = repertory_status;
	}

	public int getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(int coupon_id) {
		this.coupon_id = coupon_id;
	}

	public int getPublish_body() {
		return publish_body;
	}

	public void setPublish_body(int publish_body) {
		this.publish_body = publish_body;
	}

	public int getCoupon_type() {
		return coupon_type;
	}

	public void setCoupon_type(int coupon_type) {
		this.coupon_type = coupon_type;
	}

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public String getCoupon_name() {
		return coupon_name;
	}

	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}

	public int getOrder_confine() {
		return order_confine;
	}

	public void setOrder_confine(int order_confine) {
		this.order_confine = order_confine;
	}

	/**
	 * discount and money_confine are whole ints, so amounts with fractions cannot be held here,
	 * unlike the double price in UsableCouponParam.
	 */
	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public int getMoney_confine() {
		return money_confine;
	}

	public void setMoney_confine(int money_confine) {
		this.money_confine = money_confine;
	}

	/**
	 * Start and end times are plain strings with no parsing, format or order check, so an end_time
	 * earlier than start_time is stored as given.
	 */
	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public int getPublish_type() {
		return publish_type;
	}

	public void setPublish_type(int publish_type) {
		this.publish_type = publish_type;
	}

	public int getPublish_num() {
		return publish_num;
	}

	public void setPublish_num(int publish_num) {
		this.publish_num = publish_num;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}


	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * The text is not derived from order_confine, and setting one leaves the other unchanged, so
	 * both must be set together for them to agree.
	 */
	public String getOrder_confine_str() {
		return order_confine_str;
	}

	public void setOrder_confine_str(String order_confine_str) {
		this.order_confine_str = order_confine_str;
	}
	

}
