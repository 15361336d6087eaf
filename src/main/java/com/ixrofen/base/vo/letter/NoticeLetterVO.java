/*
 * Serializable record of one notice letter purchase: the buying user, the phone and content it
 * carries, its payment record id, status, creation time, and a billing breakdown with the same
 * payment fields and codes as LetterVO. Every data field other than serialVersionUID has a getter
 * and setter that pass the value through unchanged, with no validation or derived values.
 */
package com.ixrofen.base.vo.letter;

import java.io.Serializable;

public class NoticeLetterVO implements Serializable {
	private static final long serialVersionUID = 6824066592102054026L;
	private int notice_letter_id;//通知函 id
	private int user_id;//用户 id
	private String phone;//手机
	private String content;//内容
	private int prepaid_log_id;//支付记录 id
	/**
	 * This status carries no listed codes, unlike LetterVO's status, so its values are not defined
	 * by this class.
	 */
	private int status;//状态
	private String create_time;//创建时间
	/**
	 * price is not derived from the other amounts; for example a discount of 95 on a nomal_price
	 * of 100 would suggest 95, but price keeps whatever was set, and balance_deduction and
	 * coupon_discount are in fen while price has no stated unit.
	 */
	private double price;// 账单费用
	private int payment_type;// 支付类型：31-支付宝/32-微信/33-银联/34-快捷支付/35-余额支付
	private double nomal_price;// 原价
	private int discount;// 折扣值（95，意为95折）
	private double balance_deduction;// 余额抵扣（单位：分）
	private int coupon_discount;// 优惠券优惠（单位：分）
	private int user_coupon_id; // 用户优惠券id
	/**
	 * Stored separately from payment_type, so setting one never updates the other.
	 */
	private String payment_type_des;// 支付类型描述
	
	
	
	public int getPayment_type() {
		return payment_type;
	}

	public void setPayment_type(int payment_type) {
		this.payment_type = payment_type;
	}

	public String getPayment_type_des() {
		return payment_type_des;
	}

	public void setPayment_type_des(String payment_type_des) {
		this.payment_type_des = payment_type_des;
	}

	public int getUser_coupon_id() {
		return user_coupon_id;
	}

	public void setUser_coupon_id(int user_coupon_id) {
		this.user_coupon_id = user_coupon_id;
	}

	public int getCoupon_discount() {
		return coupon_discount;
	}

	public void setCoupon_discount(int coupon_discount) {
		this.coupon_discount = coupon_discount;
	}

	public double getBalance_deduction() {
		return balance_deduction;
	}

	public void setBalance_deduction(double balance_deduction) {
		this.balance_deduction = balance_deduction;
	}

	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	/**
	 * Accessor names mirror the snake_case fields, giving bean properties such as
	 * notice_letter_id; renaming a method changes that property name.
	 */
	public int getNotice_letter_id() {
		return notice_letter_id;
	}

	public void setNotice_letter_id(int notice_letter_id) {
		this.notice_letter_id = notice_letter_id;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getPrepaid_log_id() {
		return prepaid_log_id;
	}

	public void setPrepaid_log_id(int prepaid_log_id) {
		this.prepaid_log_id = prepaid_log_id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getNomal_price() {
		return nomal_price;
	}

	public void setNomal_price(double nomal_price) {
		this.nomal_price = nomal_price;
	}
	
}
