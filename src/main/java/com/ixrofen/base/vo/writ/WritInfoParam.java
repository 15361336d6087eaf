/*
 * Identifies one document for a lookup by writ_id, which reads 0 unless the caller sets it.
 */
package com.ixrofen.base.vo.writ;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 我的文书信息参数
 */
public class WritInfoParam extends BaseParam {
	
	private static final long serialVersionUID = -7908038109277456397L;
	
	/*
	 * 文书ID
	 */
	private int writ_id;

	public int getWrit_id() {
		return writ_id;
	}

	public void setWrit_id(int writ_id) {
		this.writ_id = writ_id;
	}
	
	

}
