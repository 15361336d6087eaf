/*
 * Bundles a list of SolutionVO entries with a QuestionVO and an int totalCount, each set
 * independently.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 提问详情页解决方案列表
 */
public class SolutionListResult extends BaseResult {

	private static final long serialVersionUID = 4339345859294754585L;
	
	private List<SolutionVO> solutionList;
	private int totalCount;
	private QuestionVO question;
	
	
	public List<SolutionVO> getSolutionList() {
		return solutionList;
	}
	public void setSolutionList(List<SolutionVO> solutionList) {
		this.solutionList = solutionList;
	}
	/**
	 * totalCount is stored on its own, and nothing here keeps it equal to solutionList.size().
	 */
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public QuestionVO getQuestion() {
		return question;
	}
	public void setQuestion(QuestionVO question) {
		this.question = question;
	}
	
}
