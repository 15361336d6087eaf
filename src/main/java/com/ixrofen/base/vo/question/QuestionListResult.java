/*
 * BaseResult subclass holding a list of QuestionVO plus an int totalCount, each with a plain
 * getter and setter.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class QuestionListResult extends BaseResult {

	private static final long serialVersionUID = -421689119585218735L;

	private List<QuestionVO> questionList;

	/**
	 * totalCount is set on its own and is not derived from questionList, so the two can differ;
	 * for example, a list of 10 can sit beside a totalCount of 57.
	 */
	private int totalCount;

	public List<QuestionVO> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<QuestionVO> questionList) {
		this.questionList = questionList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
