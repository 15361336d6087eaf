/*
 * Response that pairs one BidVO with a list of CompetitiveBidVO entries and a total count, on top
 * of BaseResult; it only stores what callers set.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class CompetitiveBidListResult extends BaseResult {
private static final long serialVersionUID = 1945369550446510512L;
	
	private List<CompetitiveBidVO> competitiveBidList;
	
	private BidVO bid;

	/**
	 * Set separately, so it may differ from competitiveBidList.size(); 0 unless set.
	 */
	private int totalCount;
	
	public List<CompetitiveBidVO> getCompetitiveBidList() {
		return competitiveBidList;
	}

	public void setCompetitiveBidList(List<CompetitiveBidVO> competitiveBidList) {
		this.competitiveBidList = competitiveBidList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public BidVO getBid() {
		return bid;
	}

	public void setBid(BidVO bid) {
		this.bid = bid;
	}
	
}
