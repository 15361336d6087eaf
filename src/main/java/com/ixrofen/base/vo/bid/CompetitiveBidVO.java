/*
 * Holds one lawyer's competitive bid on a bid as a plain serializable bean: the lawyer's identity
 * and contact details, the bid and competitive-bid ids, the proposed scheme, prices, a salary
 * range and two int statuses. Getters and setters pass fields through unchanged without
 * validation. Numbers read 0 and references read null until set.
 */
package com.ixrofen.base.vo.bid;

import java.io.Serializable;
import java.util.List;

public class CompetitiveBidVO implements Serializable {

	/**
	 * The serialVersionUID is pinned so serialized copies stay compatible while the field layout
	 * does; changing it breaks reading older copies.
	 */
	private static final long serialVersionUID = 231032403290321880L;

	private String avatar;

	private int bid_id;

	private String city;

	private int competitive_bid_id;

	private int cooperation_lawyer;

	/**
	 * create_time is plain text and no date parsing is done in this class, so sorting by it
	 * compares strings.
	 */
	private String create_time;

	/**
	 * high_salary and low_salary are independent doubles, and nothing here enforces low_salary <=
	 * high_salary.
	 */
	private double high_salary;

	private int lawyer_id;

	private double low_salary;

	private int order_status;

	private String phone;

	private int prepaid_log_id;

	/**
	 * price and remain_pay_price are doubles subject to binary rounding, for example 0.1 + 0.2
	 * yields 0.30000000000000004, so round them before comparing or displaying.
	 */
	private double price;

	private String province;

	private String real_name;

	private double remain_pay_price;

	private String scheme;

	private List<String> specialityList;

	/**
	 * status and order_status are separate ints, and this class defines no values for either.
	 */
	private int status;

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getBid_id() {
		return bid_id;
	}

	public void setBid_id(int bid_id) {
		this.bid_id = bid_id;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getCompetitive_bid_id() {
		return competitive_bid_id;
	}

	public void setCompetitive_bid_id(int competitive_bid_id) {
		this.competitive_bid_id = competitive_bid_id;
	}

	public int getCooperation_lawyer() {
		return cooperation_lawyer;
	}

	public void setCooperation_lawyer(int cooperation_lawyer) {
		this.cooperation_lawyer = cooperation_lawyer;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public double getHigh_salary() {
		return high_salary;
	}

	public void setHigh_salary(double high_salary) {
		this.high_salary = high_salary;
	}

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public double getLow_salary() {
		return low_salary;
	}

	public void setLow_salary(double low_salary) {
		this.low_salary = low_salary;
	}

	public int getOrder_status() {
		return order_status;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public double getRemain_pay_price() {
		return remain_pay_price;
	}

	public void setRemain_pay_price(double remain_pay_price) {
		this.remain_pay_price = remain_pay_price;
	}

	public String getScheme() {
		return scheme;
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	/**
	 * Returns the stored list itself, so changes made through it show in this object; it is null
	 * until set.
	 */
	public List<String> getSpecialityList() {
		return specialityList;
	}

	public void setSpecialityList(List<String> specialityList) {
		this.specialityList = specialityList;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
