/*
 * A paging parameter from BasePageParam that adds case_type_id, province and city. case_type_id is
 * 0 and both strings are null when never set.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BasePageParam;

public class WatchLawyerParam extends BasePageParam {

	private static final long serialVersionUID = -909683622540324347L;

	private int case_type_id;

	/**
	 * city and province are stored separately, and nothing checks that the city belongs to the
	 * province.
	 */
	private String city;

	private String province;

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

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
