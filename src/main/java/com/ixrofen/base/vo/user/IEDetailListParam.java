/*
 * Paged request that adds an int account_type filter to BasePageParam, and an unset value reads as
 * 0.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BasePageParam;

public class IEDetailListParam extends BasePageParam {

	private static final long serialVersionUID = 428437605362846741L;

	private int account_type;

	public int getAccount_type() {
		return account_type;
	}

	public void setAccount_type(int account_type) {
		this.account_type = account_type;
	}
}
