/*
 * Returns a list of CashLogVO entries with a totalCount; the count is its own int, set separately
 * and never derived from the list's size.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class UserCashResult extends BaseResult {

	private static final long serialVersionUID = 6383484085874538564L;
	
	private List<CashLogVO> cashList;
	
	private int totalCount;

	public List<CashLogVO> getCashList() {
		return cashList;
	}

	public void setCashList(List<CashLogVO> cashList) {
		this.cashList = cashList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
	
	

}
