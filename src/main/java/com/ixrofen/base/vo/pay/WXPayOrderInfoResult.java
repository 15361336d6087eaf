/*
 * BaseResult subclass with five String fields and plain accessors. The same five names and types
 * appear in ThirdPayResult, so one object can be filled from the other field by field.
 */
package com.ixrofen.base.vo.pay;

import com.ixrofen.base.vo.base.BaseResult;

public class WXPayOrderInfoResult extends BaseResult {

	private static final long serialVersionUID = 398764436063018445L;

	private String nonce_str;

	private String order_sn;

	private String package_value;

	private String prepay_id;

	/**
	 * sign is stored exactly as given; no method here computes it or checks it against the other
	 * fields.
	 */
	private String sign;

	public String getNonce_str() {
		return nonce_str;
	}

	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public String getPackage_value() {
		return package_value;
	}

	public void setPackage_value(String package_value) {
		this.package_value = package_value;
	}

	public String getPrepay_id() {
		return prepay_id;
	}

	public void setPrepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
