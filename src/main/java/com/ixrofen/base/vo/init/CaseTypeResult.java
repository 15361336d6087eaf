/*
 * Wraps a list of case-type entries in a result. The setter keeps the given list itself, so later
 * edits to that list show through the getter.
 */
package com.ixrofen.base.vo.init;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class CaseTypeResult extends BaseResult {
	
	private static final long serialVersionUID = 4783316776701467511L;
	
	private List<CaseTypeVO> caseTypeVOList;

	public List<CaseTypeVO> getCaseTypeVOList() {
		return caseTypeVOList;
	}

	public void setCaseTypeVOList(List<CaseTypeVO> caseTypeVOList) {
		this.caseTypeVOList = caseTypeVOList;
	}
	
}
