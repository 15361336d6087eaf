/*
 * BaseParam subclass with two int fields, lawyer_id and prepaid_log_id, both 0 until set.
 */
package com.ixrofen.base.vo.pay;

import com.ixrofen.base.vo.base.BaseParam;

public class RemindPrepaidParam extends BaseParam {

	private static final long serialVersionUID = 1098561730284085321L;

	/**
	 * Spelled lawyer_id here while ThirdPayParam uses laywer_id, so the bean property names differ
	 * between the two classes.
	 */
	private int lawyer_id;

	private int prepaid_log_id;

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public int getPrepaid_log_id() {
		return prepaid_log_id;
	}

	public void setPrepaid_log_id(int prepaid_log_id) {
		this.prepaid_log_id = prepaid_log_id;
	}
}
