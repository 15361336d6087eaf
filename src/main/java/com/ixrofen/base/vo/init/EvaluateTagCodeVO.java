/*
 * Serializable pair of a tag string and an int type, which defaults to 0 and accepts any int
 * value.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;

public class EvaluateTagCodeVO implements Serializable {

	private static final long serialVersionUID = 1027579016528155026L;

	private String tag;

	private int type;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
