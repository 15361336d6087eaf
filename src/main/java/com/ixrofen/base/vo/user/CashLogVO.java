/*
 * Serializable record of one cash log entry: account text, a cash_id, a creation time string, a
 * double price and an int status.
 */
package com.ixrofen.base.vo.user;

import java.io.Serializable;

public class CashLogVO implements Serializable {

	private static final long serialVersionUID = 238363354418227020L;

	private String account;

	private int cash_id;

	/**
	 * Kept as a string, so its format is whatever the producer wrote.
	 */
	private String create_time;

	private double price;

	/**
	 * Bare int code with no range check here, and it reads as 0 when unset.
	 */
	private int status;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public int getCash_id() {
		return cash_id;
	}

	public void setCash_id(int cash_id) {
		this.cash_id = cash_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
