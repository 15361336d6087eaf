/*
 * Request parameter extending BaseParam with a content string, null until set, and an int news_id
 * defaulting to 0. No length or emptiness check happens here.
 */
package com.ixrofen.base.vo.news;

import com.ixrofen.base.vo.base.BaseParam;

public class AddNewsCommentParam extends BaseParam {

	private static final long serialVersionUID = 175225462621791002L;

	private String content;

	private int news_id;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getNews_id() {
		return news_id;
	}

	public void setNews_id(int news_id) {
		this.news_id = news_id;
	}
}
