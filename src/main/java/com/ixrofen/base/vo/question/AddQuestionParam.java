/*
 * BaseParam subclass with an int case_type_id and three Strings: city, content and province.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BaseParam;

public class AddQuestionParam extends BaseParam {

	private static final long serialVersionUID = -364166250687986685L;

	/**
	 * case_type_id reads 0 when unset; no range or lookup check happens here.
	 */
	private int case_type_id;

	/**
	 * city and province are independent Strings, and nothing here checks that they agree.
	 */
	private String city;

	private String content;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
