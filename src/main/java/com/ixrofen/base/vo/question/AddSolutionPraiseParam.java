/*
 * BaseParam subclass with two int ids, question_id and solution_id; both default to 0, and nothing
 * here checks that they belong together.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BaseParam;

public class AddSolutionPraiseParam extends BaseParam {

	private static final long serialVersionUID = 1072094109808658056L;

	private int question_id;

	private int solution_id;

	public int getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public int getSolution_id() {
		return solution_id;
	}

	public void setSolution_id(int solution_id) {
		this.solution_id = solution_id;
	}
}
