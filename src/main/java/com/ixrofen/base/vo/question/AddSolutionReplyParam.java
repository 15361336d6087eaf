/*
 * BaseParam subclass pairing a String content with an int solution_id; content stays null and
 * solution_id stays 0 until their setters run.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BaseParam;

public class AddSolutionReplyParam extends BaseParam {

	private static final long serialVersionUID = -800275902342772014L;

	private String content;

	private int solution_id;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getSolution_id() {
		return solution_id;
	}

	public void setSolution_id(int solution_id) {
		this.solution_id = solution_id;
	}
}
