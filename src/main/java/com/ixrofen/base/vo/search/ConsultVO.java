/*
 * Flat serializable record for one consult entry: ids linking a user, a lawyer and a prepaid log,
 * price figures, counters, display text and status codes. Every field is a primitive or a String
 * with a plain getter and setter, so nothing is derived or validated here and callers fill in each
 * value themselves.
 */
package com.ixrofen.base.vo.search;

import java.io.Serializable;

public class ConsultVO implements Serializable {

	/**
	 * Changing this constant makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -885544199633304043L;

	private String avatar;

	/**
	 * The money amounts are doubles while coupon_discount is an int, so sums that mix them widen
	 * the int to double.
	 */
	private double balance_deduction;

	private int consult_id;

	/**
	 * Status codes are bare ints; no constants or checks in this class limit their range, and an
	 * unset one reads as 0.
	 */
	private int consult_invalid_status;

	private int coupon_discount;

	/**
	 * Times are kept as strings, so their format comes from whoever sets them and no parsing
	 * happens here.
	 */
	private String create_time;

	private int flow_path;

	private String last_message;

	private int lawyer_id;

	private String nickname;

	/**
	 * The getter and setter keep the spelling nomal_price, so renaming the field changes the bean
	 * property name.
	 */
	private double nomal_price;

	private String payment_type_des;

	/**
	 * Id of a related prepaid log record; it reads as 0 when unset, which cannot be told apart
	 * from a real id of 0.
	 */
	private int prepaid_log_id;

	private double price;

	private int remind_status;

	/**
	 * surplus_receive_time and total_receive_time are ints while surplus_time is a String, so the
	 * two kinds cannot be used in place of each other.
	 */
	private int surplus_receive_time;

	private String surplus_time;

	private int total_receive_time;

	private int user_id;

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

	public int getConsult_id() {
		return consult_id;
	}

	public void setConsult_id(int consult_id) {
		this.consult_id = consult_id;
	}

	public int getConsult_invalid_status() {
		return consult_invalid_status;
	}

	public void setConsult_invalid_status(int consult_invalid_status) {
		this.consult_invalid_status = consult_invalid_status;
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

	public int getFlow_path() {
		return flow_path;
	}

	public void setFlow_path(int flow_path) {
		this.flow_path = flow_path;
	}

	public String getLast_message() {
		return last_message;
	}

	public void setLast_message(String last_message) {
		this.last_message = last_message;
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

	public int getSurplus_receive_time() {
		return surplus_receive_time;
	}

	public void setSurplus_receive_time(int surplus_receive_time) {
		this.surplus_receive_time = surplus_receive_time;
	}

	public String getSurplus_time() {
		return surplus_time;
	}

	public void setSurplus_time(String surplus_time) {
		this.surplus_time = surplus_time;
	}

	public int getTotal_receive_time() {
		return total_receive_time;
	}

	public void setTotal_receive_time(int total_receive_time) {
		this.total_receive_time = total_receive_time;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
}
