/*
 * BaseParam subclass carrying a single int news_id, which reads 0 if its setter is never called.
 */
package com.ixrofen.base.vo.news;

import com.ixrofen.base.vo.base.BaseParam;

public class UpdateNewsFavoriteParam extends BaseParam {

	private static final long serialVersionUID = -592939528043810265L;

	private int news_id;

	public int getNews_id() {
		return news_id;
	}

	public void setNews_id(int news_id) {
		this.news_id = news_id;
	}
}
