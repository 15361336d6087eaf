/*
 * Names the lawyer whose details are requested; lawyer_id is an int that reads 0 when the caller
 * never sets it.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 律师信息参数
 */
public class LawyerInfoParam extends BaseParam {
	
	private static final long serialVersionUID = -8991223817577130097L;
	
	/*
	 * 律师ID
	 */
	private int lawyer_id;

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}
	
	


}
