/*
 * Request parameters naming one contract by its int id, which reads 0 until setContract_id is
 * called.
 */
package com.ixrofen.base.vo.contract;

import com.ixrofen.base.vo.base.BaseParam;

public class ContractInfoParam extends BaseParam {

	private static final long serialVersionUID = 1083398272946551456L;

	private int contract_id;

	public int getContract_id() {
		return contract_id;
	}

	public void setContract_id(int contract_id) {
		this.contract_id = contract_id;
	}
}
