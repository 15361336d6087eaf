/*
 * Serializable holder for a single string, describe, which stays null until setDescribe is called.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;

public class LovePriceVO implements Serializable {

	private static final long serialVersionUID = -109992153556581957L;

	private String describe;

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}
}
