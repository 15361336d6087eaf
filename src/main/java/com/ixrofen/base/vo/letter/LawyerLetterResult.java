/*
 * Wraps a list of LawyerLetterVO rows and a total count in a BaseResult response.
 */
package com.ixrofen.base.vo.letter;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class LawyerLetterResult extends BaseResult {
	private static final long serialVersionUID = 4859503069844697256L;

	private List<LawyerLetterVO> lawyerLetterList;

	/**
	 * Stored separately from the list's size, and nothing here keeps the two in step; an unset
	 * count reads as 0 and an unset list stays null.
	 */
	private int totalCount;
	
	public List<LawyerLetterVO> getLawyerLetterList() {
		return lawyerLetterList;
	}

	public void setLawyerLetterList(List<LawyerLetterVO> lawyerLetterList) {
		this.lawyerLetterList = lawyerLetterList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
