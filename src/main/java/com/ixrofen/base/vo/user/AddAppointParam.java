/*
 * Request parameter object that adds one int lawyer id to the fields inherited from BaseParam.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

public class AddAppointParam extends BaseParam {
	
	private static final long serialVersionUID = -5486211402838692388L;
	
	private int lawyer_id; //我要找律师ID

	/**
	 * Returns 0 until the setter is called.
	 */
	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}
}
