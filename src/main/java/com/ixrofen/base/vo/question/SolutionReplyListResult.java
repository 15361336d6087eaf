/*
 * Result for a solution's reply list, combining the SolutionReplyVO list with the QuestionVO,
 * SolutionVO and LawyerVO it is shown with. Unlike SolutionListResult it has no total count field.
 * Each reference stays null until its setter is called.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;

import java.util.List;

public class SolutionReplyListResult extends BaseResult {

	private static final long serialVersionUID = 4339345859294754585L;
	
	private List<SolutionReplyVO> replyList;
	private QuestionVO question;
	private SolutionVO solution;
	private LawyerVO lawyer;
	
	public List<SolutionReplyVO> getReplyList() {
		return replyList;
	}
	public void setReplyList(List<SolutionReplyVO> replyList) {
		this.replyList = replyList;
	}
	public QuestionVO getQuestion() {
		return question;
	}
	public void setQuestion(QuestionVO question) {
		this.question = question;
	}
	public SolutionVO getSolution() {
		return solution;
	}
	public void setSolution(SolutionVO solution) {
		this.solution = solution;
	}
	public LawyerVO getLawyer() {
		return lawyer;
	}
	public void setLawyer(LawyerVO lawyer) {
		this.lawyer = lawyer;
	}
	
	

	
}
