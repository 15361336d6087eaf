package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * Extends BasePageParam with a single int question_id, which reads 0 until its setter is called.
 */
public class SolutionListParam extends BasePageParam {

	private static final long serialVersionUID = 335685629609058479L;

	private int question_id;

	public int getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}
}
