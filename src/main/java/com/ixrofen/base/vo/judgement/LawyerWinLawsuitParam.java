/*
 * Request input naming one lawyer by id, on top of BaseParam's fields. The id reads 0 until it is
 * set.
 */
package com.ixrofen.base.vo.judgement;

import com.ixrofen.base.vo.base.BaseParam;

public class LawyerWinLawsuitParam extends BaseParam {

	private static final long serialVersionUID = 1923056887084940685L;

	private int lawyer_id;

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

}
