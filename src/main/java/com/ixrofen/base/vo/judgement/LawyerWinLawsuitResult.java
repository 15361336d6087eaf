/*
 * Result wrapper for a lawyer's won-lawsuit entries. The setter stores the caller's list reference
 * itself, so the getter returns that same list, or null if it was never set.
 */
package com.ixrofen.base.vo.judgement;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class LawyerWinLawsuitResult extends BaseResult {

	private static final long serialVersionUID = -3196277129105482853L;
	private List<LawyerWinLawsuitVO> lawyerWinLawsuitList;

	public List<LawyerWinLawsuitVO> getLawyerWinLawsuitList() {
		return lawyerWinLawsuitList;
	}

	public void setLawyerWinLawsuitList(List<LawyerWinLawsuitVO> lawyerWinLawsuitList) {
		this.lawyerWinLawsuitList = lawyerWinLawsuitList;
	}

}
