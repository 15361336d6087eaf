/*
 * BaseParam subclass pairing a String content with an int question_id, which reads 0 when unset
 * and is not checked here.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BaseParam;

public class AddSolutionParam extends BaseParam {

	private static final long serialVersionUID = 288703562506623033L;

	private String content;

	private int question_id;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}
}
