/*
 * Serializable record of VIP figures: four int counts, a vip_type code, a remaining-time string
 * and a double writ_discount, each with a plain getter and setter.
 */
package com.ixrofen.base.vo.user;

import java.io.Serializable;

public class CorporationVipVO implements Serializable {

	private static final long serialVersionUID = -639343022936697111L;

	/**
	 * The four *_num fields are plain ints that nothing here decrements or bounds, so callers must
	 * keep them up to date.
	 */
	private int contract_num;

	private int lawyer_report_num;

	private int notice_letter_num;

	private int recruit_num;

	/**
	 * Remaining time is a string, not a number, so no arithmetic can be done on it without parsing
	 * it first.
	 */
	private String vip_surplus_time;

	private int vip_type;

	/**
	 * Stored as a double, and whether it is a rate or an amount is left to the code that reads it.
	 */
	private double writ_discount;

	public int getContract_num() {
		return contract_num;
	}

	public void setContract_num(int contract_num) {
		this.contract_num = contract_num;
	}

	public int getLawyer_report_num() {
		return lawyer_report_num;
	}

	public void setLawyer_report_num(int lawyer_report_num) {
		this.lawyer_report_num = lawyer_report_num;
	}

	public int getNotice_letter_num() {
		return notice_letter_num;
	}

	public void setNotice_letter_num(int notice_letter_num) {
		this.notice_letter_num = notice_letter_num;
	}

	public int getRecruit_num() {
		return recruit_num;
	}

	public void setRecruit_num(int recruit_num) {
		this.recruit_num = recruit_num;
	}

	public String getVip_surplus_time() {
		return vip_surplus_time;
	}

	public void setVip_surplus_time(String vip_surplus_time) {
		this.vip_surplus_time = vip_surplus_time;
	}

	public int getVip_type() {
		return vip_type;
	}

	public void setVip_type(int vip_type) {
		this.vip_type = vip_type;
	}

	public double getWrit_discount() {
		return writ_discount;
	}

	public void setWrit_discount(double writ_discount) {
		this.writ_discount = writ_discount;
	}
}
