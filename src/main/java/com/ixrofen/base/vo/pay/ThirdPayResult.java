/*
 * BaseResult subclass combining int ids, several Strings, two int counters and a long timestamp,
 * all stored and returned unchanged by plain accessors. Its nonce_str, order_sn, package_value,
 * prepay_id and sign fields match WXPayOrderInfoResult by name and type, and orderInfo matches
 * AlipayOrderInfoResult, so values can be copied across with paired getter and setter calls.
 */
package com.ixrofen.base.vo.pay;

import com.ixrofen.base.vo.base.BaseResult;

public class ThirdPayResult extends BaseResult {

	private static final long serialVersionUID = 348962708078585888L;

	private int bid_id;

	private int consult_id;

	private String nonce_str;

	private String orderInfo;

	private String order_sn;

	private String package_value;

	private String prepay_id;

	private String sign;

	/**
	 * surplus_receive_time and total_receive_time are independent ints; nothing here keeps the
	 * first at or below the second.
	 */
	private int surplus_receive_time;

	/**
	 * timestamp is the only long field here, so it can hold values beyond 2147483647 without
	 * overflow.
	 */
	private long timestamp;

	private int total_receive_time;

	public int getBid_id() {
		return bid_id;
	}

	public void setBid_id(int bid_id) {
		this.bid_id = bid_id;
	}

	public int getConsult_id() {
		return consult_id;
	}

	public void setConsult_id(int consult_id) {
		this.consult_id = consult_id;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}

	public String getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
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

	public int getSurplus_receive_time() {
		return surplus_receive_time;
	}

	public void setSurplus_receive_time(int surplus_receive_time) {
		this.surplus_receive_time = surplus_receive_time;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getTotal_receive_time() {
		return total_receive_time;
	}

	public void setTotal_receive_time(int total_receive_time) {
		this.total_receive_time = total_receive_time;
	}
}
