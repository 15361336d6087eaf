/*
 * Serializable bean of amounts, text fields and an int status, each exposed through one plain
 * getter and setter. balance_deduction, city, content, coupon_discount, lawyer_name, nomal_price,
 * organization, price and province share names and types with ThirdPayParam, so those values can
 * be copied across pairwise. payment_type_des is a String where ThirdPayParam holds an int
 * payment_type.
 */
package com.ixrofen.base.vo.report;

import java.io.Serializable;

public class LawyerReportVO implements Serializable {

	private static final long serialVersionUID = 363477606354515440L;

	private double balance_deduction;

	private String city;

	private String content;

	private int coupon_discount;

	private String create_time;

	private String lawyer_name;

	/**
	 * nomal_price, price, balance_deduction and coupon_discount are stored separately, and no
	 * method here computes price from the others.
	 */
	private double nomal_price;

	private String organization;

	/**
	 * payment_type_des is stored text; nothing here maps an int code to it.
	 */
	private String payment_type_des;

	private double price;

	private String province;

	/**
	 * status is a bare int defaulting to 0, with no range check.
	 */
	private int status;

	public double getBalance_deduction() {
		return balance_deduction;
	}

	public void setBalance_deduction(double balance_deduction) {
		this.balance_deduction = balance_deduction;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getLawyer_name() {
		return lawyer_name;
	}

	public void setLawyer_name(String lawyer_name) {
		this.lawyer_name = lawyer_name;
	}

	public double getNomal_price() {
		return nomal_price;
	}

	public void setNomal_price(double nomal_price) {
		this.nomal_price = nomal_price;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getPayment_type_des() {
		return payment_type_des;
	}

	public void setPayment_type_des(String payment_type_des) {
		this.payment_type_des = payment_type_des;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
