/*
 * Serializable record of one detail entry: an id, creation time, description, price, several int
 * codes, referrer data and an embedded LawyerVO. All values are stored as set, and none is derived
 * from another.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.LawyerVO;

import java.io.Serializable;

public class IEDetailVO implements Serializable {

	private static final long serialVersionUID = 374877270703650183L;

	private String create_time;

	private String describe;

	private int detail_id;

	/**
	 * Nested object that is null until set; it is held by reference, so changes made to it after
	 * setting show here.
	 */
	private LawyerVO lawyerInfo;

	/**
	 * order_info, payment_type, source_info, referrer_type and type are bare int codes with no
	 * range checks here.
	 */
	private int order_info;

	private int payment_type;

	/**
	 * The only amount field, and nothing here ties its sign to type.
	 */
	private double price;

	private int referrer_type;

	/**
	 * Paired with referrer_type but set independently, so either one can be filled without the
	 * other.
	 */
	private String referrer_username;

	private int source_info;

	private int type;

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public int getDetail_id() {
		return detail_id;
	}

	public void setDetail_id(int detail_id) {
		this.detail_id = detail_id;
	}

	public LawyerVO getLawyerInfo() {
		return lawyerInfo;
	}

	public void setLawyerInfo(LawyerVO lawyerInfo) {
		this.lawyerInfo = lawyerInfo;
	}

	public int getOrder_info() {
		return order_info;
	}

	public void setOrder_info(int order_info) {
		this.order_info = order_info;
	}

	public int getPayment_type() {
		return payment_type;
	}

	public void setPayment_type(int payment_type) {
		this.payment_type = payment_type;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getReferrer_type() {
		return referrer_type;
	}

	public void setReferrer_type(int referrer_type) {
		this.referrer_type = referrer_type;
	}

	public String getReferrer_username() {
		return referrer_username;
	}

	public void setReferrer_username(String referrer_username) {
		this.referrer_username = referrer_username;
	}

	public int getSource_info() {
		return source_info;
	}

	public void setSource_info(int source_info) {
		this.source_info = source_info;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
