/*
 * Request that carries one behavior string on top of BaseParam, and that string is null when never
 * set.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

public class UserBehaviorParam extends BaseParam {

	private static final long serialVersionUID = -77771775430747059L;

	private String behavior;

	public String getBehavior() {
		return behavior;
	}

	public void setBehavior(String behavior) {
		this.behavior = behavior;
	}
}
