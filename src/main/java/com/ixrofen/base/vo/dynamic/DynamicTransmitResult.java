/*
 * Extends BaseResult with a list of DynamicTransmitVO items and a total count. Both are plain
 * stored values.
 */
package com.ixrofen.base.vo.dynamic;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class DynamicTransmitResult extends BaseResult{

	private static final long serialVersionUID = -3810255986220106169L;

	private List<DynamicTransmitVO> dynamicTransmitList;

	/**
	 * The count is set separately from the list, so a page of 10 items may report 42 in total. If
	 * it is never set, it reads as 0.
	 */
	private int totalCount;

	public List<DynamicTransmitVO> getDynamicTransmitList() {
		return dynamicTransmitList;
	}

	public void setDynamicTransmitList(List<DynamicTransmitVO> dynamicTransmitList) {
		this.dynamicTransmitList = dynamicTransmitList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}


	
	
}
