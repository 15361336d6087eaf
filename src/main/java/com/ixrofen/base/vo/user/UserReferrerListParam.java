/*
 * A paging parameter from BasePageParam with one extra int user_type, which is 0 when never set.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BasePageParam;

public class UserReferrerListParam extends BasePageParam {

	private static final long serialVersionUID = -497632435826147452L;

	private int user_type;

	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}
}
