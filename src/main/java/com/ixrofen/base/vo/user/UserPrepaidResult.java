/*
 * Returns a list of PrepaidLogVO records plus totalCount. The two are set by separate setters, and
 * nothing here keeps the count equal to the list size.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 咨询记录
 */
public class UserPrepaidResult extends BaseResult {

	private static final long serialVersionUID = 2458383837976336436L;
	
	private List<PrepaidLogVO> prepaidList;
	
	private int totalCount;

	public List<PrepaidLogVO> getPrepaidList() {
		return prepaidList;
	}

	public void setPrepaidList(List<PrepaidLogVO> prepaidList) {
		this.prepaidList = prepaidList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
	
	

}
