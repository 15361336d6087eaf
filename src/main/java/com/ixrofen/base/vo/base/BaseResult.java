/*
 * Common response fields, inherited by the coupon list results: a status code and its message,
 * both strings, plus a long system time.
 */
package com.ixrofen.base.vo.base;

import java.io.Serializable;

public class BaseResult implements Serializable {

	private static final long serialVersionUID = -144054990838768792L;

	private String statusCode;

	private String statusCodeInfo;

	/**
	 * systemTime reads 0 until set, and its unit is not fixed in this class.
	 */
	private long systemTime;

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusCodeInfo() {
		return statusCodeInfo;
	}

	public void setStatusCodeInfo(String statusCodeInfo) {
		this.statusCodeInfo = statusCodeInfo;
	}

	public long getSystemTime() {
		return systemTime;
	}

	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
	}
}
