/*
 * Extends BaseResult with a list of DynamicVO entries, a total count and a LawyerVO. The count is
 * a separate field that is not derived from the list, so it can differ from the list size. For
 * example, a page of 10 items can carry a total of 57.
 */
package com.ixrofen.base.vo.dynamic;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;

import java.util.List;

public class DynamicListResult extends BaseResult{

	private static final long serialVersionUID = 1350292834629979758L;

	private List<DynamicVO> dynamicList;

	private int totalCount;
	
	private LawyerVO lawyer;
	
	public List<DynamicVO> getDynamicList() {
		return dynamicList;
	}

	public void setDynamicList(List<DynamicVO> dynamicList) {
		this.dynamicList = dynamicList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public LawyerVO getLawyer() {
		return lawyer;
	}

	public void setLawyer(LawyerVO lawyer) {
		this.lawyer = lawyer;
	}
	
	
	
}
