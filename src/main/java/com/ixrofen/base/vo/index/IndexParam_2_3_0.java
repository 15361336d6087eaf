/*
 * Request parameter extending BaseParam with city and province strings, both null until set.
 * IndexParam_2_6_0 declares the identical pair of fields.
 */
package com.ixrofen.base.vo.index;

import com.ixrofen.base.vo.base.BaseParam;

public class IndexParam_2_3_0 extends BaseParam {

	private static final long serialVersionUID = 763127793568521595L;

	private String city;

	private String province;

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
