/*
 * Result holder that adds a list of CallbackVO entries and a total count to what BaseResult
 * carries.
 */
package com.ixrofen.base.vo.callback;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class CallbackResult extends BaseResult{

	private static final long serialVersionUID = -4519691759254403821L;
	
	private List<CallbackVO> callbackList;
	
	/**
	 * Set apart from the list, so it can be larger than the list's size, e.g. 10 entries shown
	 * with a totalCount of 57.
	 */
	private int totalCount;

	public List<CallbackVO> getCallbackList() {
		return callbackList;
	}

	public void setCallbackList(List<CallbackVO> callbackList) {
		this.callbackList = callbackList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
	

}
