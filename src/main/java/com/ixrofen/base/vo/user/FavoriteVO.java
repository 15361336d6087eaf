/*
 * Serializable record of one favourite lawyer: lawyer id, avatar, real name, organization,
 * province, city, a practice date string and a list of speciality strings.
 */
package com.ixrofen.base.vo.user;

import java.io.Serializable;
import java.util.List;

public class FavoriteVO implements Serializable {

	private static final long serialVersionUID = -868960068938766308L;

	private String avatar;

	private String city;

	/**
	 * Defaults to 0 when unset.
	 */
	private int lawyer_id;

	private String organization;

	/**
	 * Date kept as a string, so no date parsing or validation happens here.
	 */
	private String practice_date_str;

	private String province;

	private String real_name;

	/**
	 * Null until set; the setter keeps the caller's list reference, so later changes to that list
	 * show through this object.
	 */
	private List<String> specialityList;

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getPractice_date_str() {
		return practice_date_str;
	}

	public void setPractice_date_str(String practice_date_str) {
		this.practice_date_str = practice_date_str;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public List<String> getSpecialityList() {
		return specialityList;
	}

	public void setSpecialityList(List<String> specialityList) {
		this.specialityList = specialityList;
	}
}
