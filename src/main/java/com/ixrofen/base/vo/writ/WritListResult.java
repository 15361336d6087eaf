/*
 * Returns a list of WritVO documents plus totalCount. The count is set separately and not derived
 * from writList, so the two can differ if only one is set.
 */
package com.ixrofen.base.vo.writ;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 文书列表返回
 */
public class WritListResult extends BaseResult {
	
	private static final long serialVersionUID = 4841346852092681277L;

	private List<WritVO> writList;
	
	private int totalCount;

	public List<WritVO> getWritList() {
		return writList;
	}

	public void setWritList(List<WritVO> writList) {
		this.writList = writList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
	

}
