/*
 * Result holding a list of ConsultVO entries with an int totalCount. The count is set
 * independently of the list, so it may describe more items than consultList holds.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class LawyerConsultResult extends BaseResult {


	private static final long serialVersionUID = 465313127408138883L;
	private List<ConsultVO> consultList;
	private int totalCount;
	
	public List<ConsultVO> getConsultList() {
		return consultList;
	}
	public void setConsultList(List<ConsultVO> consultList) {
		this.consultList = consultList;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
		
}
