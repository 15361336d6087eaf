/*
 * Callback with no arguments, invoked once password input is finished.
 */
package com.ixrofen.client.base.listener;

public interface OnPasswordInputFinish {
	public void inputFinish();
}
