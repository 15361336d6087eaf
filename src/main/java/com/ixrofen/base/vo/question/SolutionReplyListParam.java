/*
 * Extends BasePageParam with two ints, partner_question_id and solution_id, that select a reply
 * list. Both default to 0 when their setters are not called.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BasePageParam;

public class SolutionReplyListParam extends BasePageParam {

	private static final long serialVersionUID = 2328160858623679335L;
	
	private int partner_question_id;
	private int solution_id;
	
	public int getPartner_question_id() {
		return partner_question_id;
	}
	public void setPartner_question_id(int partner_question_id) {
		this.partner_question_id = partner_question_id;
	}
	public int getSolution_id() {
		return solution_id;
	}
	public void setSolution_id(int solution_id) {
		this.solution_id = solution_id;
	}
	
}
