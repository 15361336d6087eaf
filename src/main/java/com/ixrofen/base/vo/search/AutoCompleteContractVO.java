/*
 * Holds one contract suggestion, an int id and a name, as a serializable value with plain getters
 * and setters.
 */
package com.ixrofen.base.vo.search;

import java.io.Serializable;

public class AutoCompleteContractVO implements Serializable {

	private static final long serialVersionUID = 1067477755919218380L;

	private int contract_id;

	/**
	 * Null until setContract_name is called, while the id defaults to 0.
	 */
	private String contract_name;

	public int getContract_id() {
		return contract_id;
	}

	public void setContract_id(int contract_id) {
		this.contract_id = contract_id;
	}

	public String getContract_name() {
		return contract_name;
	}

	public void setContract_name(String contract_name) {
		this.contract_name = contract_name;
	}
}
