/*
 * Paged lawyer-listing request with filters by case type, province, city and field, a sort string,
 * and a latitude and longitude pair.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BasePageParam;

public class MeetLawyerParam extends BasePageParam {

	private static final long serialVersionUID = 895821380426210104L;

	/**
	 * Unset ints read as 0 and unset strings as null, and nothing in this class records which
	 * filters were actually given.
	 */
	private int case_type_id;

	private String city;

	private String field;

	/**
	 * Coordinates default to 0.0, which is itself a valid point, so an unset location cannot be
	 * told apart from one at 0,0.
	 */
	private double latitude;

	private double longitude;

	private String province;

	/**
	 * Sort is free text, and no allowed values are checked here.
	 */
	private String sort;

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

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}
}
