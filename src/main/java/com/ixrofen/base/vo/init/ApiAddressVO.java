/*
 * Serializable pair of strings, path and title, with plain accessors. Each stays null until its
 * setter is called.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;

public class ApiAddressVO implements Serializable {

	private static final long serialVersionUID = -644420790446792678L;

	private String path;

	private String title;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
