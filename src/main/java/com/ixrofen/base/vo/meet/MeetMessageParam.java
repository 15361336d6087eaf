/*
 * Extends BaseParam with three plain fields (meet_id, content and reply_user_id), each exposed
 * through a getter and setter that do no checks.
 */
package com.ixrofen.base.vo.meet;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 申请会面  发送消息 参数
 */
public class MeetMessageParam extends BaseParam {

	private static final long serialVersionUID = 5041420555957649228L;
	
	/**
	 * Both int ids default to 0 when unset, and nothing here rejects 0 or negative values.
	 */
	private int meet_id;
	
	private String content;
	
	/**回复用户的id*/
	private int reply_user_id;

	public int getMeet_id() {
		return meet_id;
	}

	public void setMeet_id(int meet_id) {
		this.meet_id = meet_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getReply_user_id() {
		return reply_user_id;
	}

	public void setReply_user_id(int reply_user_id) {
		this.reply_user_id = reply_user_id;
	}
}
