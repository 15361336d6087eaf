/*
 * Result extending BaseResult that wraps one NewsVO, which is null until setNews is called.
 */
package com.ixrofen.base.vo.news;

import com.ixrofen.base.vo.base.BaseResult;

public class NewsInfoResult extends BaseResult {

	private static final long serialVersionUID = -28905646280863291L;

	private NewsVO news;

	public NewsVO getNews() {
		return news;
	}

	public void setNews(NewsVO news) {
		this.news = news;
	}
}
