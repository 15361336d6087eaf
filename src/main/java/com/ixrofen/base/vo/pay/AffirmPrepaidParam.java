/*
 * BaseParam subclass with two int fields, order_info and prepaid_log_id, each stored and returned
 * unchanged.
 */
package com.ixrofen.base.vo.pay;

import com.ixrofen.base.vo.base.BaseParam;

public class AffirmPrepaidParam extends BaseParam {

	private static final long serialVersionUID = -858024662716556285L;

	/**
	 * order_info is typed int here, as in RefundParam and ThirdPayParam; both fields read 0 when
	 * never set.
	 */
	private int order_info;

	private int prepaid_log_id;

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
}
