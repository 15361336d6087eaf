/*
 * BaseParam subclass carrying two Strings, contact and content; the accessors do no trimming,
 * length limit or null check.
 */
package com.ixrofen.base.vo.other;

import com.ixrofen.base.vo.base.BaseParam;

public class ReportParam extends BaseParam {

	private static final long serialVersionUID = -68660195232502757L;

	private String contact;

	private String content;

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
