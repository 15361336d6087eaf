/*
 * Result extending BaseResult that pairs a commentList of NewsCommentVO with an int totalCount.
 * Nothing ties totalCount to the list size, and the list is stored without copying.
 */
package com.ixrofen.base.vo.news;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class NewsCommentListResult extends BaseResult {

	private static final long serialVersionUID = 1080374608614849610L;

	private List<NewsCommentVO> commentList;

	private int totalCount;

	public List<NewsCommentVO> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<NewsCommentVO> commentList) {
		this.commentList = commentList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
