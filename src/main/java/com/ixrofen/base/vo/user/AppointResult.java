/*
 * Result object that pairs a list of AppointVO entries with an int total count, extending
 * BaseResult.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class AppointResult extends BaseResult {

	private static final long serialVersionUID = 2745933453405552234L;
	
	private List<AppointVO> appointList;
	/**
	 * Set separately from the list, so it need not equal the list's size.
	 */
	private int totalCount;
	
	public List<AppointVO> getAppointList() {
		return appointList;
	}
	public void setAppointList(List<AppointVO> appointList) {
		this.appointList = appointList;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
