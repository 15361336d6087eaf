/*
 * Serializable bean with news_type_id, news_type_name and an int selected, each through a plain
 * getter and setter.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;

public class NewsTypeVO implements Serializable {

	private static final long serialVersionUID = 111885139073577018L;

	private int news_type_id;

	private String news_type_name;

	/**
	 * selected is an int, not a boolean, so any value is accepted. When unset it reads 0.
	 */
	private int selected;

	public int getNews_type_id() {
		return news_type_id;
	}

	public void setNews_type_id(int news_type_id) {
		this.news_type_id = news_type_id;
	}

	public String getNews_type_name() {
		return news_type_name;
	}

	public void setNews_type_name(String news_type_name) {
		this.news_type_name = news_type_name;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}
}
