/*
 * Result that holds a list of LawyerVO entries and a totalCount, on top of BaseResult.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;

import java.util.List;

public class MeetLawyerResult extends BaseResult {

	private static final long serialVersionUID = 341442633611324636L;

	private List<LawyerVO> lawyerList;

	/**
	 * Set separately from lawyerList, and nothing here keeps it equal to the list's size.
	 */
	private int totalCount;

	public List<LawyerVO> getLawyerList() {
		return lawyerList;
	}

	public void setLawyerList(List<LawyerVO> lawyerList) {
		this.lawyerList = lawyerList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
