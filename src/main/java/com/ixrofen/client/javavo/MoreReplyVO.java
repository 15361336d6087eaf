/*
 * Holds extra replies for a question, the question's id and a flag for whether more replies exist.
 * The flag and the list are public fields as well as having accessors, while solution_id can be
 * reached only through its accessors.
 */
package com.ixrofen.client.javavo;

import com.ixrofen.base.vo.question.SolutionReplyVO;

import java.util.List;

/**
 * 更多回答
 */
public class MoreReplyVO {
	public boolean more_hind;// true有更多答案 false没有
	public List<SolutionReplyVO> replyMoreList;
	private int solution_id;// 问题id

	public boolean getMore_hind() {
		return more_hind;
	}

	public void setMore_hind(boolean more_hind) {
		this.more_hind = more_hind;
	}

	public List<SolutionReplyVO> getReplyMoreList() {
		return replyMoreList;
	}

	public void setReplyMoreList(List<SolutionReplyVO> replyMoreList) {
		this.replyMoreList = replyMoreList;
	}

	public int getSolution_id() {
		return solution_id;
	}

	public void setSolution_id(int solution_id) {
		this.solution_id = solution_id;
	}
}
