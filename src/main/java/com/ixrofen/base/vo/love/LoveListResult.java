/*
 * Carries a list of LoveVO items plus an int totalCount in a BaseResult subclass. The two values
 * are set separately and neither is checked.
 */
package com.ixrofen.base.vo.love;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class LoveListResult extends BaseResult {

	private static final long serialVersionUID = -2764610222377138668L;
	/**
	 * 收藏集合
	 */
	private List<LoveVO> loveList;
	/**
	 * 总条数
	 */
	private int totalCount;
	/**
	 * Returns the stored reference itself, so this is null until setLoveList is called.
	 */
	public List<LoveVO> getLoveList() {
		return loveList;
	}
	public void setLoveList(List<LoveVO> loveList) {
		this.loveList = loveList;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
}
