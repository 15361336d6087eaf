/*
 * Request parameters for reporting a dynamic: its int id, an int report type and free-text
 * content, which read 0, 0 and null until set.
 */
package com.ixrofen.base.vo.dynamic;

import com.ixrofen.base.vo.base.BaseParam;

public class AddDynamicReportParam extends BaseParam {

	private static final long serialVersionUID = -1077797541900446651L;

	private String content;

	private int dynamic_id;

	/**
	 * This class checks no allowed values for type.
	 */
	private int type;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getDynamic_id() {
		return dynamic_id;
	}

	public void setDynamic_id(int dynamic_id) {
		this.dynamic_id = dynamic_id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
