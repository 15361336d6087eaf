/*
 * Result returned after adding a reply to a solution. It holds the question ID, a prompt text with
 * its type, and a separate risk text, each set independently through its setter.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BaseResult;

public class AddSolutionReplyResult extends BaseResult {

	private static final long serialVersionUID = 4988622313972050740L;
	
	private int question_id;
	//提示内容
	private String remind;
	//提示类型 1积分不足 2首次回复
	private int remind_type;
	private String risk_remind;
	public int getQuestion_id() {
		return question_id;
	}
	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}
	public String getRemind() {
		return remind;
	}
	public void setRemind(String remind) {
		this.remind = remind;
	}
	/**
	 * remind_type is an int, so it reads 0 when unset, which is neither of the listed codes 1 and
	 * 2.
	 */
	public int getRemind_type() {
		return remind_type;
	}
	public void setRemind_type(int remind_type) {
		this.remind_type = remind_type;
	}
	public String getRisk_remind() {
		return risk_remind;
	}
	public void setRisk_remind(String risk_remind) {
		this.risk_remind = risk_remind;
	}
	
}
