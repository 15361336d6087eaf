/*
 * Pairs a tag string with an int num count, serializable and with plain accessors.
 */
package com.ixrofen.base.vo.user;

import java.io.Serializable;

public class EvaluateTagVO implements Serializable {

	private static final long serialVersionUID = 1137620124260584890L;

	/**
	 * Defaults to 0, and nothing here increments it.
	 */
	private int num;

	private String tag;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
