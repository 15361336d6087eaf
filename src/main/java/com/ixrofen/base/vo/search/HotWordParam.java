/*
 * Paged request that adds an int type to BasePageParam, and an unset type reads as 0.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BasePageParam;

public class HotWordParam extends BasePageParam {

	private static final long serialVersionUID = -193189027543455176L;

	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
