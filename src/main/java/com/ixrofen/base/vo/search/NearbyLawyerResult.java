/*
 * Result that adds a single list of LawyerVO entries to BaseResult, with no total count.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;

import java.util.List;

public class NearbyLawyerResult extends BaseResult {

	private static final long serialVersionUID = -931320459769310063L;

	/**
	 * Null until set, and the setter keeps the given list reference rather than copying it.
	 */
	private List<LawyerVO> lawyerList;

	public List<LawyerVO> getLawyerList() {
		return lawyerList;
	}

	public void setLawyerList(List<LawyerVO> lawyerList) {
		this.lawyerList = lawyerList;
	}
}
