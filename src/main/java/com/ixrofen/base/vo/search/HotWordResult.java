/*
 * Result object that carries a list of hot word strings in addition to whatever BaseResult holds.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class HotWordResult extends BaseResult {

	private static final long serialVersionUID = 300507122343842570L;

	/**
	 * Null until set, and setHotWordList stores the given list itself, not a copy.
	 */
	private List<String> hotWordList;

	public List<String> getHotWordList() {
		return hotWordList;
	}

	public void setHotWordList(List<String> hotWordList) {
		this.hotWordList = hotWordList;
	}
}
