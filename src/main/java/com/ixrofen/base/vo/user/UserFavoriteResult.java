/*
 * Result that lists FavoriteVO entries with a totalCount, on top of BaseResult.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class UserFavoriteResult extends BaseResult {

	private static final long serialVersionUID = -586555188716116270L;

	private List<FavoriteVO> favoriteList;

	/**
	 * Set separately from favoriteList, so it need not equal that list's size.
	 */
	private int totalCount;

	public List<FavoriteVO> getFavoriteList() {
		return favoriteList;
	}

	public void setFavoriteList(List<FavoriteVO> favoriteList) {
		this.favoriteList = favoriteList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
