/*
 * BaseParam subclass combining two int fields with two Strings, order_sn and reason, all stored
 * and returned unchanged.
 */
package com.ixrofen.base.vo.pay;

import com.ixrofen.base.vo.base.BaseParam;

public class RefundParam extends BaseParam {

	private static final long serialVersionUID = 946129092465758893L;

	/**
	 * order_info and prepaid_log_id match AffirmPrepaidParam by name and type, so values copy
	 * across with paired getter and setter calls.
	 */
	private int order_info;

	private int prepaid_log_id;

	/**
	 * order_sn is a String rather than a number, so leading zeros or letters are kept as given.
	 */
	private String order_sn;

	private String reason;

	public int getOrder_info() {
		return order_info;
	}

	public void setOrder_info(int order_info) {
		this.order_info = order_info;
	}

	public int getPrepaid_log_id() {
		return prepaid_log_id;
	}

	public void setPrepaid_log_id(int prepaid_log_id) {
		this.prepaid_log_id = prepaid_log_id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
