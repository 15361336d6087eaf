/*
 * Paged contract list query with a keyword string, which stays null until setKeyword is called.
 */
package com.ixrofen.base.vo.contract;

import com.ixrofen.base.vo.base.BasePageParam;

public class ContractListParam extends BasePageParam {

	private static final long serialVersionUID = 698863287727774084L;

	private String keyword;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
