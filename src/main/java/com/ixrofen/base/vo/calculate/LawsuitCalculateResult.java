/*
 * Result on top of BaseResult carrying five amounts as strings: accept_low_price and
 * accept_high_price, execute_low_price and execute_high_price, and keep_price. Because they are
 * text, number formatting is decided by whoever sets them, and the class computes nothing.
 */
package com.ixrofen.base.vo.calculate;

import com.ixrofen.base.vo.base.BaseResult;

public class LawsuitCalculateResult extends BaseResult {

	private static final long serialVersionUID = 5176696248368282563L;

	/**
	 * Paired with accept_high_price; since both are strings, nothing compares them or enforces low
	 * before high, and the same holds for the execute pair.
	 */
	private String accept_low_price;

	private String accept_high_price;

	private String execute_low_price;

	private String execute_high_price;

	private String keep_price;

	public String getAccept_low_price() {
		return accept_low_price;
	}

	public void setAccept_low_price(String accept_low_price) {
		this.accept_low_price = accept_low_price;
	}

	public String getAccept_high_price() {
		return accept_high_price;
	}

	public void setAccept_high_price(String accept_high_price) {
		this.accept_high_price = accept_high_price;
	}

	public String getExecute_low_price() {
		return execute_low_price;
	}

	public void setExecute_low_price(String execute_low_price) {
		this.execute_low_price = execute_low_price;
	}

	public String getExecute_high_price() {
		return execute_high_price;
	}

	public void setExecute_high_price(String execute_high_price) {
		this.execute_high_price = execute_high_price;
	}

	public String getKeep_price() {
		return keep_price;
	}

	public void setKeep_price(String keep_price) {
		this.keep_price = keep_price;
	}
}
