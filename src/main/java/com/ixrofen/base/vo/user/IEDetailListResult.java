/*
 * Holds a list of IEDetailVO entries plus a totalCount on top of BaseResult. The count is its own
 * int, not computed from the list, so the two can differ if only one is set.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class IEDetailListResult extends BaseResult {


	private static final long serialVersionUID = -2472856370545915590L;
	
	private List<IEDetailVO> ieDetailList;
	
	private int totalCount;

	public List<IEDetailVO> getIeDetailList() {
		return ieDetailList;
	}

	public void setIeDetailList(List<IEDetailVO> ieDetailList) {
		this.ieDetailList = ieDetailList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
	
}
