/*
 * Request parameter that extends BaseParam with one int, dynamic_id, which reads 0 when no setter
 * call assigns it.
 */
package com.ixrofen.base.vo.dynamic;

import com.ixrofen.base.vo.base.BaseParam;

public class AddDynamicTransmitParam extends BaseParam {

	private static final long serialVersionUID = 938998893119331143L;

	private int dynamic_id;

	public int getDynamic_id() {
		return dynamic_id;
	}

	public void setDynamic_id(int dynamic_id) {
		this.dynamic_id = dynamic_id;
	}
}
