/*
 * Result holder for a list of ContractVO entries plus three int counters: totalCount, showNum and
 * have. The counters are set independently of one another and of the list.
 */
package com.ixrofen.base.vo.contract;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class ContractListResult extends BaseResult{

	private static final long serialVersionUID = 5625904133172219061L;
	
	private List<ContractVO> contractList;
	
	/**
	 * Nothing here ties it to contractList.size(); a list of 10 can go with a totalCount of 85.
	 */
	private int totalCount;
	
	private int showNum;
	
	private int have;

	public List<ContractVO> getContractList() {
		return contractList;
	}

	public void setContractList(List<ContractVO> contractList) {
		this.contractList = contractList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getShowNum() {
		return showNum;
	}

	public void setShowNum(int showNum) {
		this.showNum = showNum;
	}

	public int getHave() {
		return have;
	}

	public void setHave(int have) {
		this.have = have;
	}
	

}
