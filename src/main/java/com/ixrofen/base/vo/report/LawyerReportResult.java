/*
 * Result holding a list of LawyerReportVO entries and an int totalCount. The count is set
 * separately and is not kept equal to the list size by this class.
 */
package com.ixrofen.base.vo.report;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class LawyerReportResult extends BaseResult {


	private static final long serialVersionUID = 8109010570632268506L;
	private List<LawyerReportVO> lawyerReportList;
	private int  totalCount;//总数

	public List<LawyerReportVO> getLawyerReportList() {
		return lawyerReportList;
	}

	public void setLawyerReportList(List<LawyerReportVO> lawyerReportList) {
		this.lawyerReportList = lawyerReportList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
}
