/*
 * Request with an int action and old and new pay password strings, extending BaseParam.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

public class UpdatePayPasswordParam extends BaseParam {

	private static final long serialVersionUID = 17320454038780537L;

	/**
	 * Bare int with no checks here; it reads as 0 when unset, so 0 cannot mark a value that was
	 * not given.
	 */
	private int action;

	private String newPayPassword;

	/**
	 * Not compared with newPayPassword here.
	 */
	private String oldPayPassword;

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public String getNewPayPassword() {
		return newPayPassword;
	}

	public void setNewPayPassword(String newPayPassword) {
		this.newPayPassword = newPayPassword;
	}

	public String getOldPayPassword() {
		return oldPayPassword;
	}

	public void setOldPayPassword(String oldPayPassword) {
		this.oldPayPassword = oldPayPassword;
	}
}
