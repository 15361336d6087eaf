/*
 * Paged parameter extending BasePageParam with an int news_type_id, the same id NewsTypeVO
 * carries. It reads 0 when unset.
 */
package com.ixrofen.base.vo.news;

import com.ixrofen.base.vo.base.BasePageParam;

public class NewsListParam extends BasePageParam {

	private static final long serialVersionUID = 887028185221041425L;

	private int news_type_id;

	public int getNews_type_id() {
		return news_type_id;
	}

	public void setNews_type_id(int news_type_id) {
		this.news_type_id = news_type_id;
	}
}
