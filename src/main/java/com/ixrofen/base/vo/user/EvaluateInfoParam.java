/*
 * Identifies one evaluation for a lookup, by evaluation id and by its consultation record id; both
 * are ints that read 0 when not set.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

public class EvaluateInfoParam extends BaseParam {
	
	private static final long serialVersionUID = -2502905248074398120L;
	
	/*
	 * 评价Id
	 */
	private int evaluate_id;
	
	/*
	 * 咨询记录ID
	 */
	private int prepaid_log_id;


	public int getEvaluate_id() {
		return evaluate_id;
	}

	public void setEvaluate_id(int evaluate_id) {
		this.evaluate_id = evaluate_id;
	}

	public int getPrepaid_log_id() {
		return prepaid_log_id;
	}

	public void setPrepaid_log_id(int prepaid_log_id) {
		this.prepaid_log_id = prepaid_log_id;
	}
	
	
}
