/*
 * Result of adding a question. It adds a single int question_id, which stays 0 if never set.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BaseResult;

public class AddQuestionResult extends BaseResult {

	private static final long serialVersionUID = 1499945712740633622L;
	
	private int question_id;

	public int getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}
	
}
