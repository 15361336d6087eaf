/*
 * Request to add a cash entry: target account, account name and type, price, account_price, pay
 * password, and a phone with a code, extending BaseParam.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

public class UserAddCashParam extends BaseParam {

	private static final long serialVersionUID = 656536259321093667L;

	private String account;

	private String account_name;

	/**
	 * account_price and price are separate doubles, and nothing here relates one to the other.
	 */
	private double account_price;

	private int account_type;

	/**
	 * Held as a plain string, exactly as set.
	 */
	private String pay_password;

	private double price;

	/**
	 * phone and code arrive together with pay_password, but no check here ties them to each other.
	 */
	private String phone;

	private String code;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getAccount_name() {
		return account_name;
	}

	public void setAccount_name(String account_name) {
		this.account_name = account_name;
	}

	public double getAccount_price() {
		return account_price;
	}

	public void setAccount_price(double account_price) {
		this.account_price = account_price;
	}

	public int getAccount_type() {
		return account_type;
	}

	public void setAccount_type(int account_type) {
		this.account_type = account_type;
	}

	public String getPay_password() {
		return pay_password;
	}

	public void setPay_password(String pay_password) {
		this.pay_password = pay_password;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
