/*
 * Request parameters naming one dynamic by its int id, which reads 0 until setDynamic_id is
 * called.
 */
package com.ixrofen.base.vo.dynamic;

import com.ixrofen.base.vo.base.BaseParam;

public class AddDynamicPraiseParam extends BaseParam {

	private static final long serialVersionUID = -537500805808945570L;

	private int dynamic_id;

	public int getDynamic_id() {
		return dynamic_id;
	}

	public void setDynamic_id(int dynamic_id) {
		this.dynamic_id = dynamic_id;
	}
}
