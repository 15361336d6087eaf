/*
 * Serializable bean of three strings, link, pic_path and type, each null until set. type is free
 * text with no enforced set of values.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;

public class SplashVO implements Serializable {

	private static final long serialVersionUID = 845808346837114667L;

	private String link;

	private String pic_path;

	private String type;

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
