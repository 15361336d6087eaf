/*
 * Extends BaseResult with a single DynamicCommentVO. It is stored and returned by reference and is
 * null until set.
 */
package com.ixrofen.base.vo.dynamic;

import com.ixrofen.base.vo.base.BaseResult;

public class DynamicCommentReplyResult extends BaseResult{

	private static final long serialVersionUID = -4259841277061587141L;

	private DynamicCommentVO dynamicComment;

	public DynamicCommentVO getDynamicComment() {
		return dynamicComment;
	}

	public void setDynamicComment(DynamicCommentVO dynamicComment) {
		this.dynamicComment = dynamicComment;
	}
	
	
}
