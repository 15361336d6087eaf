/*
 * Extends BaseResult with a list of DynamicLoveVO items and a total count. The count is set
 * independently of the list, so a list of 20 items may carry a total of 135.
 */
package com.ixrofen.base.vo.dynamic;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class DynamicLoveResult extends BaseResult{

	private static final long serialVersionUID = 5952614218119774780L;
	
	private List<DynamicLoveVO> dynamicLoveList;

	private int totalCount;

	public List<DynamicLoveVO> getDynamicLoveList() {
		return dynamicLoveList;
	}

	public void setDynamicLoveList(List<DynamicLoveVO> dynamicLoveList) {
		this.dynamicLoveList = dynamicLoveList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}


	
	 
}
