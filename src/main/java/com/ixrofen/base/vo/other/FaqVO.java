/*
 * Serializable pair of Strings, answer and question, with plain accessors; both stay null until
 * set.
 */
package com.ixrofen.base.vo.other;

import java.io.Serializable;

public class FaqVO implements Serializable {

	private static final long serialVersionUID = 3386271937206655118L;

	private String answer;
	private String question;

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}
}
