/*
 * Input holder naming one case clue and one prepaid record by int id, added to what BaseParam
 * carries.
 */
package com.ixrofen.base.vo.clue;

import com.ixrofen.base.vo.base.BaseParam;

public class CaseClueParam extends BaseParam{

	private static final long serialVersionUID = 7110749534594735883L;
	
	/**
	 * Both ids default to 0 when never set, so 0 cannot be told apart from a missing value.
	 */
	private int case_clue_id;
	
	private int prepaid_log_id;

	public int getCase_clue_id() {
		return case_clue_id;
	}

	public void setCase_clue_id(int case_clue_id) {
		this.case_clue_id = case_clue_id;
	}

	public int getPrepaid_log_id() {
		return prepaid_log_id;
	}

	public void setPrepaid_log_id(int prepaid_log_id) {
		this.prepaid_log_id = prepaid_log_id;
	}
	
}
