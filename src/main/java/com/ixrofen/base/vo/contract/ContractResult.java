/*
 * Result holder returning one ContractVO alongside a list of other ContractVO entries, on top of
 * BaseResult.
 */
package com.ixrofen.base.vo.contract;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class ContractResult extends BaseResult{

	private static final long serialVersionUID = 3753151376517388305L;
	
	/**
	 * 章节合同结果
	 */
	private ContractVO contract;
	
	/**
	 *同类型的其他合同
	 */
	private List<ContractVO> otherContractList;

	public ContractVO getContract() {
		return contract;
	}

	public void setContract(ContractVO contract) {
		this.contract = contract;
	}

	/**
	 * The list is kept apart from contract and starts null. Reading it before setOtherContractList
	 * returns null rather than an empty list.
	 */
	public List<ContractVO> getOtherContractList() {
		return otherContractList;
	}

	public void setOtherContractList(List<ContractVO> otherContractList) {
		this.otherContractList = otherContractList;
	}
	
}
