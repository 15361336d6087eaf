/*
 * Result extending BaseResult with two lists, newsBannerList of NewsBannerVO and newsList of
 * NewsVO, plus an int totalCount. Both lists are stored as given, without copying.
 */
package com.ixrofen.base.vo.news;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class NewsListResult extends BaseResult {

	private static final long serialVersionUID = 1005774019946238474L;

	private List<NewsBannerVO> newsBannerList;

	private List<NewsVO> newsList;

	/**
	 * totalCount is set on its own and is not computed from either list, so it need not match
	 * newsList.size().
	 */
	private int totalCount;

	public List<NewsBannerVO> getNewsBannerList() {
		return newsBannerList;
	}

	public void setNewsBannerList(List<NewsBannerVO> newsBannerList) {
		this.newsBannerList = newsBannerList;
	}

	public List<NewsVO> getNewsList() {
		return newsList;
	}

	public void setNewsList(List<NewsVO> newsList) {
		this.newsList = newsList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
