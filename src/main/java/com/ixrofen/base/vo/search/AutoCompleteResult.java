/*
 * Result carrying a list of AutoCompleteLawyerVO entries. The setter stores the given list
 * reference as is, and the list stays null until set.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class AutoCompleteResult extends BaseResult {

	private static final long serialVersionUID = -8927371098784144213L;

	private List<AutoCompleteLawyerVO> lawyerList;

	public List<AutoCompleteLawyerVO> getLawyerList() {
		return lawyerList;
	}

	public void setLawyerList(List<AutoCompleteLawyerVO> lawyerList) {
		this.lawyerList = lawyerList;
	}
	
}
