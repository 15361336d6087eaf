/*
 * Request parameter extending BaseParam with one int dynamic_id, which is 0 unless setDynamic_id
 * assigns it.
 */
package com.ixrofen.base.vo.dynamic;

import com.ixrofen.base.vo.base.BaseParam;

public class UpdateDynamicFavoriteParam extends BaseParam {

	private static final long serialVersionUID = -1070872833458749297L;

	private int dynamic_id;

	public int getDynamic_id() {
		return dynamic_id;
	}

	public void setDynamic_id(int dynamic_id) {
		this.dynamic_id = dynamic_id;
	}
}
