/*
 * Wraps a single WritVO as a BaseResult response payload; getWrit returns null until setWrit is
 * called.
 */
package com.ixrofen.base.vo.writ;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 我的文书信息
 */
public class WritInfoResult extends BaseResult {
	
	private static final long serialVersionUID = 7725251120955784352L;

	private WritVO writ;

	public WritVO getWrit() {
		return writ;
	}

	public void setWrit(WritVO writ) {
		this.writ = writ;
	}
	
	

}
