/*
 * Base of the request parameter types, holding one BaseInfo that stays null until setBaseInfo is
 * called.
 */
package com.ixrofen.base.vo.base;

import java.io.Serializable;

public class BaseParam implements Serializable {

	private static final long serialVersionUID = 840781256697152122L;

	private BaseInfo baseInfo;

	public BaseInfo getBaseInfo() {
		return baseInfo;
	}

	public void setBaseInfo(BaseInfo baseInfo) {
		this.baseInfo = baseInfo;
	}
}
