/*
 * Result carrying a list of AutoCompleteContractVO entries. The setter stores the given list
 * reference directly, so later changes to that list show through the getter.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class ContractAutoCompleteResult extends BaseResult {

	private static final long serialVersionUID = -7096497558726661652L;
	
	private List<AutoCompleteContractVO> contractList;

	public List<AutoCompleteContractVO> getContractList() {
		return contractList;
	}

	public void setContractList(List<AutoCompleteContractVO> contractList) {
		this.contractList = contractList;
	}
	
}
