package com.ixrofen.base.vo.message;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class RemindResult extends BaseResult {

	private static final long serialVersionUID = -778698195963503446L;

	/** Unread messages of the message centre. */
	private int unread_num;

	/** The unread reminders, each naming its object (object_id) and kind (type). */
	private List<MessageVO> remindList;

	public int getUnread_num() {
		return unread_num;
	}

	public void setUnread_num(int unread_num) {
		this.unread_num = unread_num;
	}

	public List<MessageVO> getRemindList() {
		return remindList;
	}

	public void setRemindList(List<MessageVO> remindList) {
		this.remindList = remindList;
	}
}
