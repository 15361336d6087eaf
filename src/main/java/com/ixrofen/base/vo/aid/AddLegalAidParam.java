package com.ixrofen.base.vo.aid;

import com.ixrofen.base.vo.base.BaseParam;

public class AddLegalAidParam extends BaseParam {

	private static final long serialVersionUID = -1110969027966785810L;

	private String phone;

	private String real_name;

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
