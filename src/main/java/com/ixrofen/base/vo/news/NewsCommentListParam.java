/*
 * Paged parameter extending BasePageParam with one int news_id, left at 0 unless setNews_id is
 * called.
 */
package com.ixrofen.base.vo.news;

import com.ixrofen.base.vo.base.BasePageParam;

public class NewsCommentListParam extends BasePageParam {

	private static final long serialVersionUID = -45384363065227689L;

	private int news_id;

	public int getNews_id() {
		return news_id;
	}

	public void setNews_id(int news_id) {
		this.news_id = news_id;
	}
}
