/*
 * Result extending BaseResult with a messageList of MessageVO and an int totalCount. The two are
 * set separately, so totalCount need not equal the list's size.
 */
package com.ixrofen.base.vo.message;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class MessageListResult extends BaseResult {

	private static final long serialVersionUID = -917369733609870279L;

	private List<MessageVO> messageList;

	private int totalCount;

	public List<MessageVO> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<MessageVO> messageList) {
		this.messageList = messageList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
