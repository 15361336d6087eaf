/*
 * Extends BaseResult with one DynamicVO field, which is set and read directly with no copying or
 * checks.
 */
package com.ixrofen.base.vo.dynamic;

import com.ixrofen.base.vo.base.BaseResult;

public class DynamicInfoResult extends BaseResult{


	private static final long serialVersionUID = -4523821787273531724L;
	
	private DynamicVO dynamic;

	public DynamicVO getDynamic() {
		return dynamic;
	}

	public void setDynamic(DynamicVO dynamic) {
		this.dynamic = dynamic;
	}
	
	
}
