/*
 * Serializable bean with title, content, version_no and version_url strings and an int must.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;

public class VersionVO implements Serializable {

	private static final long serialVersionUID = 548377876548921096L;

	private String content;

	/**
	 * must is an int with no range check, and reads 0 when unset.
	 */
	private int must;

	private String title;

	/**
	 * version_no is a String, so comparing two values with compareTo is lexical: "10" sorts before
	 * "9".
	 */
	private String version_no;

	private String version_url;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getMust() {
		return must;
	}

	public void setMust(int must) {
		this.must = must;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVersion_no() {
		return version_no;
	}

	public void setVersion_no(String version_no) {
		this.version_no = version_no;
	}

	public String getVersion_url() {
		return version_url;
	}

	public void setVersion_url(String version_url) {
		this.version_url = version_url;
	}
}
