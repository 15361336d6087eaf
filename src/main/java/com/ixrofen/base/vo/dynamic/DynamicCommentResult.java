/*
 * Result object that extends BaseResult with a list of DynamicCommentVO and an int totalCount. The
 * two are set independently, so totalCount need not equal the list's size.
 */
package com.ixrofen.base.vo.dynamic;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class DynamicCommentResult extends BaseResult {

	private static final long serialVersionUID = -1021126660672530430L;

	/**
	 * The setter stores the caller's list reference without copying it.
	 */
	private List<DynamicCommentVO> commentList;

	private int totalCount;

	public List<DynamicCommentVO> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<DynamicCommentVO> commentList) {
		this.commentList = commentList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
