/*
 * Input holder for reporting a problem against a contract by name, with a free-text description,
 * added to BaseParam's fields.
 */
package com.ixrofen.base.vo.contract;

import com.ixrofen.base.vo.base.BaseParam;

public class ContractReportParam extends BaseParam{

	private static final long serialVersionUID = -5808737886428389714L;
	
	/**
	 * 合同名称
	 */
	private String contract_name;
	
	/**
	 * 问题描述
	 */
	private String descript;

	/**
	 * Both strings stay null until set; no trimming, length limit or empty check is applied here.
	 */
	public String getContract_name() {
		return contract_name;
	}

	public void setContract_name(String contract_name) {
		this.contract_name = contract_name;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}
	
	

}
