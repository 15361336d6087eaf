/*
 * Paged bid list query on top of BasePageParam, filtering by case type, province, city, field,
 * self and status, with a sort string.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BasePageParam;

public class BidListParam extends BasePageParam {

	private static final long serialVersionUID = 119528428138949984L;

	/**
	 * case_type_id, self and status read 0 when unset, so an explicit filter of 0 cannot be told
	 * apart from no filter.
	 */
	private int case_type_id;

	private String city;

	private String field;

	private String province;

	private int self;

	/**
	 * sort is free text, and this class checks no accepted values for it.
	 */
	private String sort;

	private int status;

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

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public int getSelf() {
		return self;
	}

	public void setSelf(int self) {
		this.self = self;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
