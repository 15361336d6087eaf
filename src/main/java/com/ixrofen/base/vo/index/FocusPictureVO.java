/*
 * Serializable bean with the display strings title, describle, pic, link and type, plus the ints
 * elite_info_id and view_count, each exposed through a plain getter and setter.
 */
package com.ixrofen.base.vo.index;

import java.io.Serializable;

public class FocusPictureVO implements Serializable {

	private static final long serialVersionUID = -732023146298133952L;

	/**
	 * describle keeps this spelling in getDescrible and setDescrible, so that is the property name
	 * that reflection-based mappers see.
	 */
	private String describle;

	private int elite_info_id;

	private String link;

	private String pic;

	private String title;

	/**
	 * type is a free-form String, and nothing restricts it to a fixed set of values.
	 */
	private String type;

	private int view_count;

	public String getDescrible() {
		return describle;
	}

	public void setDescrible(String describle) {
		this.describle = describle;
	}

	public int getElite_info_id() {
		return elite_info_id;
	}

	public void setElite_info_id(int elite_info_id) {
		this.elite_info_id = elite_info_id;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getView_count() {
		return view_count;
	}

	public void setView_count(int view_count) {
		this.view_count = view_count;
	}
}
