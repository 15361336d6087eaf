/*
 * BaseResult subclass holding one String, orderInfo, which its getter and setter pass through
 * unchanged.
 */
package com.ixrofen.base.vo.pay;

import com.ixrofen.base.vo.base.BaseResult;

public class AlipayOrderInfoResult extends BaseResult {

	private static final long serialVersionUID = 949831505210258500L;

	private String orderInfo;

	public String getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}
}
