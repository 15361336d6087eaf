/*
 * Result holder that returns a list of CaseClueVO entries together with a total count, on top of
 * the fields BaseResult provides.
 */
package com.ixrofen.base.vo.clue;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class CaseClueListResult extends BaseResult{

	private static final long serialVersionUID = 658942474775479617L;
	
	private List<CaseClueVO> caseClueList;
	
	/**
	 * Stored apart from caseClueList, so it can report more entries than the list holds, such as a
	 * page of 20 out of 143.
	 */
	private int totalCount;

	public List<CaseClueVO> getCaseClueList() {
		return caseClueList;
	}

	public void setCaseClueList(List<CaseClueVO> caseClueList) {
		this.caseClueList = caseClueList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	

}
