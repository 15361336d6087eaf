/*
 * Carries a legal-aid application on top of BaseParam's client info: the applicant's name, phone,
 * address, profession and income, and the case's address, type id, content and reason, all in
 * plain getter and setter pairs without checks.
 */
package com.ixrofen.base.vo.aid;

import com.ixrofen.base.vo.base.BaseParam;

public class AddLegalAidParam extends BaseParam {

	/**
	 * The pinned serialVersionUID keeps serialized copies readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -1110969027966785810L;

	private String address;

	private String case_address;

	private String profession;

	/**
	 * income is text rather than a number, so no range or format is enforced here.
	 */
	private String income;

	/**
	 * case_type_id reads 0 when unset, which cannot be told apart from an explicit 0.
	 */
	private int case_type_id;

	private String content;

	private String reason;

	private String phone;

	private String real_name;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCase_address() {
		return case_address;
	}

	public void setCase_address(String case_address) {
		this.case_address = case_address;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public int getCase_type_id() {
		return case_type_id;
	}

	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
}
