/*
 * BaseResult subclass with one int field, refund_account, which reads 0 unless its setter has been
 * called.
 */
package com.ixrofen.base.vo.pay;

import com.ixrofen.base.vo.base.BaseResult;

public class RefundResult extends BaseResult {

	private static final long serialVersionUID = -332470831213104108L;

	private int refund_account;

	public int getRefund_account() {
		return refund_account;
	}

	public void setRefund_account(int refund_account) {
		this.refund_account = refund_account;
	}
}
