/*
 * Serializable bean for one news item: news_id, heading, subheading, content, icon, news_source, a
 * news_time string and an int is_favorite.
 */
package com.ixrofen.base.vo.news;

import java.io.Serializable;

public class NewsVO implements Serializable {

	private static final long serialVersionUID = 132202918597108927L;

	/**
	 * content is a single String, with no size limit beyond what a String can hold.
	 */
	private String content;

	private String heading;

	private String icon;

	private int news_id;

	private String news_source;

	/**
	 * news_time is plain text. Its format comes from whoever sets it, and nothing here parses it.
	 */
	private String news_time;

	private String subheading;

	/**
	 * is_favorite is an int, not a boolean, so any value is accepted, and 0 is what an unset field
	 * reads.
	 */
	private int is_favorite;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getNews_id() {
		return news_id;
	}

	public void setNews_id(int news_id) {
		this.news_id = news_id;
	}

	public String getNews_source() {
		return news_source;
	}

	public void setNews_source(String news_source) {
		this.news_source = news_source;
	}

	public String getNews_time() {
		return news_time;
	}

	public void setNews_time(String news_time) {
		this.news_time = news_time;
	}

	public String getSubheading() {
		return subheading;
	}

	public void setSubheading(String subheading) {
		this.subheading = subheading;
	}

	public int getIs_favorite() {
		return is_favorite;
	}

	public void setIs_favorite(int is_favorite) {
		this.is_favorite = is_favorite;
	}
}
