/*
 * Result bean that extends BaseResult with one reply object. The field is null until the setter is
 * called, and the getter returns that same reference.
 */
package com.ixrofen.base.vo.dynamic;

import com.ixrofen.base.vo.base.BaseResult;

public class AddDynamicCommentReplyResult extends BaseResult{

	private static final long serialVersionUID = 8148151069357906992L;

	private DynamicCommentReplyVO dynamicCommentReply;

	public DynamicCommentReplyVO getDynamicCommentReply() {
		return dynamicCommentReply;
	}

	public void setDynamicCommentReply(DynamicCommentReplyVO dynamicCommentReply) {
		this.dynamicCommentReply = dynamicCommentReply;
	}
     
	
}
