/*
 * Result of adding a consult message. It adds only a risk_remind string to what BaseResult holds,
 * and that string is null until set.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseResult;

public class AddConsultMessageResult extends BaseResult  {

	private static final long serialVersionUID = -4689030464593639830L;
	
	private String risk_remind;

	public String getRisk_remind() {
		return risk_remind;
	}

	public void setRisk_remind(String risk_remind) {
		this.risk_remind = risk_remind;
	}
	
}
