/*
 * Query input for a lawyer's judgements. It adds a lawyer id and a case type name to whatever
 * BasePageParam carries.
 */
package com.ixrofen.base.vo.judgement;

import com.ixrofen.base.vo.base.BasePageParam;

public class LawyerJudgementParam extends BasePageParam {

	private static final long serialVersionUID = 3606507809125361507L;

	/**
	 * lawyer_id reads 0 unless it is set, and case_type_name stays null.
	 */
	private int lawyer_id;

	private String case_type_name;

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public String getCase_type_name() {
		return case_type_name;
	}

	public void setCase_type_name(String case_type_name) {
		this.case_type_name = case_type_name;
	}

}
