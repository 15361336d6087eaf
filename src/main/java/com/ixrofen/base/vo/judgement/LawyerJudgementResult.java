/*
 * Result holding two lists for one lawyer, agency cases and judgements, plus two counts. Each list
 * is kept by reference as the caller set it and is null if never set.
 */
package com.ixrofen.base.vo.judgement;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class LawyerJudgementResult extends BaseResult {

	private static final long serialVersionUID = 3118979241399191911L;
	private List<LawyerAgencyCaseVO> agencyCaseList;
	private List<LawyerJudgementVO> judgementList;

	/**
	 * totalCount and allTotalCount are set independently. Nothing here derives either one from the
	 * list sizes, so each matches a list only if the producer makes it so.
	 */
	private int totalCount;
	private int allTotalCount;

	public List<LawyerAgencyCaseVO> getAgencyCaseList() {
		return agencyCaseList;
	}

	public void setAgencyCaseList(List<LawyerAgencyCaseVO> agencyCaseList) {
		this.agencyCaseList = agencyCaseList;
	}

	public List<LawyerJudgementVO> getJudgementList() {
		return judgementList;
	}

	public void setJudgementList(List<LawyerJudgementVO> judgementList) {
		this.judgementList = judgementList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getAllTotalCount() {
		return allTotalCount;
	}

	public void setAllTotalCount(int allTotalCount) {
		this.allTotalCount = allTotalCount;
	}

}
