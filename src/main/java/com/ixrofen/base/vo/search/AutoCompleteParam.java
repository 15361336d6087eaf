/*
 * Paged request that carries a single keyword string in addition to what BasePageParam declares.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BasePageParam;

public class AutoCompleteParam extends BasePageParam {

	private static final long serialVersionUID = -663134574555920628L;

	/**
	 * Null when never set, and nothing here trims or checks it.
	 */
	private String keyword;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
