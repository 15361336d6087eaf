/*
 * Search result with the matching lawyers, a second recommended list, a recommendRemind text and a
 * totalCount, on top of BaseResult.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;

import java.util.List;

public class SearchLawyerResult extends BaseResult {

	private static final long serialVersionUID = -695452302538925457L;

	/**
	 * Both lists are null until set and hold the references passed in, so the caller owns them.
	 */
	private List<LawyerVO> lawyerList;

	/**
	 * Kept separate from lawyerList, and nothing here stops the same lawyer from appearing in
	 * both.
	 */
	private List<LawyerVO> recommendLawyerList;

	private String recommendRemind;

	/**
	 * Set apart from the lists, and not computed from either list's size.
	 */
	private int totalCount;

	public List<LawyerVO> getLawyerList() {
		return lawyerList;
	}

	public void setLawyerList(List<LawyerVO> lawyerList) {
		this.lawyerList = lawyerList;
	}

	public List<LawyerVO> getRecommendLawyerList() {
		return recommendLawyerList;
	}

	public void setRecommendLawyerList(List<LawyerVO> recommendLawyerList) {
		this.recommendLawyerList = recommendLawyerList;
	}

	public String getRecommendRemind() {
		return recommendRemind;
	}

	public void setRecommendRemind(String recommendRemind) {
		this.recommendRemind = recommendRemind;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
