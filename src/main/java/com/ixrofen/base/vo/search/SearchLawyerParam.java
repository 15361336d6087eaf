/*
 * Paged lawyer search request: a keyword plus filters by case type, province, city and field, a
 * rank type, a sort string, and five int fee fields alongside is_fee. Each value is stored as
 * given with no checking, and unset ints read as 0 while unset strings read as null.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BasePageParam;

public class SearchLawyerParam extends BasePageParam {

	private static final long serialVersionUID = 284782056964866158L;

	private int case_type_id;

	private String city;

	private String field;

	/**
	 * is_fee and the per-kind fee fields are independent ints, and nothing here keeps them
	 * consistent with each other.
	 */
	private int is_fee;

	/**
	 * Null when absent, and the class does not trim it or change its case.
	 */
	private String keyword;

	private int letter_fee;

	private int note_fee;

	private String province;

	/**
	 * Bare int code whose meaning and range are decided by the code that reads it.
	 */
	private int rank_type;

	/**
	 * Free-form sort string that is not checked against a fixed set here.
	 */
	private String sort;

	private int voice_fee;

	private int writ_fee;

	public int getCase_type_id() {
		return case_type_id;
	}

	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public int getIs_fee() {
		return is_fee;
	}

	public void setIs_fee(int is_fee) {
		this.is_fee = is_fee;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getLetter_fee() {
		return letter_fee;
	}

	public void setLetter_fee(int letter_fee) {
		this.letter_fee = letter_fee;
	}

	public int getNote_fee() {
		return note_fee;
	}

	public void setNote_fee(int note_fee) {
		this.note_fee = note_fee;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public int getRank_type() {
		return rank_type;
	}

	public void setRank_type(int rank_type) {
		this.rank_type = rank_type;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public int getVoice_fee() {
		return voice_fee;
	}

	public void setVoice_fee(int voice_fee) {
		this.voice_fee = voice_fee;
	}

	public int getWrit_fee() {
		return writ_fee;
	}

	public void setWrit_fee(int writ_fee) {
		this.writ_fee = writ_fee;
	}
}
