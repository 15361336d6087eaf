/*
 * Serializable record of one prepaid order: order serial and status, payment and payment_type
 * codes with a text description, price figures, the lawyer as both an id and an embedded LawyerVO,
 * user display data, and remind and affirm flags. Each field has a plain getter and setter and
 * nothing is derived, so related values such as payment_type and payment_type_des stay consistent
 * only if the caller sets both.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.LawyerVO;

import java.io.Serializable;

public class PrepaidLogVO implements Serializable {

	private static final long serialVersionUID = 951427598958072608L;

	private String avatar;

	/**
	 * balance_deduction, nomal_price and price are doubles while coupon_discount is an int, and no
	 * field here is computed from the others.
	 */
	private double balance_deduction;

	private int coupon_discount;

	private String create_time;

	/**
	 * lawyerInfo and lawyer_id are separate, so setting one does not update the other.
	 */
	private LawyerVO lawyerInfo;

	private int lawyer_id;

	private String nickname;

	/**
	 * Spelled nomal_price, as in ConsultVO, so the bean property name is nomal_price.
	 */
	private double nomal_price;

	private int order_info;

	/**
	 * Text form of order_info, kept separately from the int code.
	 */
	private String order_info_des;

	/**
	 * String serial number that is null when unset.
	 */
	private String order_sn;

	/**
	 * order_status, payment, remind_status and user_affirm are bare ints with no range checks, and
	 * each reads as 0 when unset.
	 */
	private int order_status;

	private int payment;

	private int payment_type;

	private String payment_type_des;

	private int prepaid_log_id;

	private double price;

	private int remind_status;

	private int user_affirm;

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public double getBalance_deduction() {
		return balance_deduction;
	}

	public void setBalance_deduction(double balance_deduction) {
		this.balance_deduction = balance_deduction;
	}

	public int getCoupon_discount() {
		return coupon_discount;
	}

	public void setCoupon_discount(int coupon_discount) {
		this.coupon_discount = coupon_discount;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public LawyerVO getLawyerInfo() {
		return lawyerInfo;
	}

	public void setLawyerInfo(LawyerVO lawyerInfo) {
		this.lawyerInfo = lawyerInfo;
	}

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public double getNomal_price() {
		return nomal_price;
	}

	public void setNomal_price(double nomal_price) {
		this.nomal_price = nomal_price;
	}

	public int getOrder_info() {
		return order_info;
	}

	public void setOrder_info(int order_info) {
		this.order_info = order_info;
	}

	public String getOrder_info_des() {
		return order_info_des;
	}

	public void setOrder_info_des(String order_info_des) {
		this.order_info_des = order_info_des;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public int getOrder_status() {
		return order_status;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	public int getPayment() {
		return payment;
	}

	public void setPayment(int payment) {
		this.payment = payment;
	}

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

	public int getPrepaid_log_id() {
		return prepaid_log_id;
	}

	public void setPrepaid_log_id(int prepaid_log_id) {
		this.prepaid_log_id = prepaid_log_id;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getRemind_status() {
		return remind_status;
	}

	public void setRemind_status(int remind_status) {
		this.remind_status = remind_status;
	}

	public int getUser_affirm() {
		return user_affirm;
	}

	public void setUser_affirm(int user_affirm) {
		this.user_affirm = user_affirm;
	}
}
