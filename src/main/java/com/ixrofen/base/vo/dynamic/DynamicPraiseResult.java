/*
 * Extends BaseResult with a list of DynamicPraiseVO items and an independent total count.
 */
package com.ixrofen.base.vo.dynamic;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class DynamicPraiseResult extends BaseResult{

	private static final long serialVersionUID = -3527829422263618420L;

	private List<DynamicPraiseVO> dynamicPraiseList;

	/**
	 * The count is not derived from the list size. It stays 0 unless set, even when the list holds
	 * entries.
	 */
	private int totalCount;

	public List<DynamicPraiseVO> getDynamicPraiseList() {
		return dynamicPraiseList;
	}

	public void setDynamicPraiseList(List<DynamicPraiseVO> dynamicPraiseList) {
		this.dynamicPraiseList = dynamicPraiseList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}


	
	 
}
