/*
 * Serializable tree node holding an id, a name and caseTypeVOList, a list of further CaseTypeVO,
 * so nodes can nest to any depth.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;
import java.util.List;

public class CaseTypeVO implements Serializable {

	private static final long serialVersionUID = 816444221067301850L;

	/**
	 * The child list is null for any node whose setter was never called, so code recursing over it
	 * needs a null check.
	 */
	private List<CaseTypeVO> caseTypeVOList;

	private int case_type_id;

	private String case_type_name;

	public List<CaseTypeVO> getCaseTypeVOList() {
		return caseTypeVOList;
	}

	public void setCaseTypeVOList(List<CaseTypeVO> caseTypeVOList) {
		this.caseTypeVOList = caseTypeVOList;
	}

	public int getCase_type_id() {
		return case_type_id;
	}

	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
	}

	public String getCase_type_name() {
		return case_type_name;
	}

	public void setCase_type_name(String case_type_name) {
		this.case_type_name = case_type_name;
	}
}
