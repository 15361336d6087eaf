/*
 * Filters a paged document listing by a finish flag and a list category, both plain ints with no
 * range checks.
 */
package com.ixrofen.base.vo.writ;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 文书列表参数
 */
public class WritListParam extends BasePageParam {
	
	private static final long serialVersionUID = 8938715988665349373L;
	
	/*
	 * 是否已经完结
	 */
	private int finish_status;
	
	/*
	 * 文书列表分类
	 */
	private int status;

	public int getFinish_status() {
		return finish_status;
	}

	/**
	 * Unset, this reads 0, the value WritVO lists for a document not yet ended.
	 */
	public void setFinish_status(int finish_status) {
		this.finish_status = finish_status;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	


}
