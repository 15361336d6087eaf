/*
 * Request parameter choosing a lawyer by lawyer_id and a consultation type.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseParam;

public class ConsultLawyerParam extends BaseParam {


	private static final long serialVersionUID = -3530996340999748631L;
	private int lawyer_id;
	private int type;//0 call 1图文 2面谈

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	/**
	 * type defaults to 0, the call option per its field note, and no check limits it to 0, 1 or 2.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
