/*
 * Response carrying a list of BidVO records plus a total count, on top of BaseResult.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class BidListResult extends BaseResult{
	
	private static final long serialVersionUID = 5406512931060799745L;
	
	private List<BidVO> bidList;
	
	/**
	 * Set independently of bidList, so it need not equal bidList.size(); it reads 0 if never set.
	 */
	private int totalCount;

	public List<BidVO> getBidList() {
		return bidList;
	}

	public void setBidList(List<BidVO> bidList) {
		this.bidList = bidList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
