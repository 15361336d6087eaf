/*
 * Paged request that adds one int type to BasePageParam, and an unset type reads as 0.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BasePageParam;

public class ConsultListParam extends BasePageParam {

	private static final long serialVersionUID = 530354910530149370L;

	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
