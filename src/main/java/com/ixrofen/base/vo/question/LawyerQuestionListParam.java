/*
 * Extends BasePageParam with one lawyer_id field; an unset ID reads as 0.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BasePageParam;

public class LawyerQuestionListParam extends BasePageParam {

	private static final long serialVersionUID = 767110311236848364L;
	
	private int lawyer_id ;
	

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}
	

}
