/*
 * Non-paged request that names one detail record by its int detail_id, which reads as 0 when
 * unset.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

public class IEDetailInfoParam extends BaseParam {

	private static final long serialVersionUID = -129548922033337947L;

	private int detail_id;

	public int getDetail_id() {
		return detail_id;
	}

	public void setDetail_id(int detail_id) {
		this.detail_id = detail_id;
	}
}
