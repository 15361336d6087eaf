/*
 * Request parameter extending BaseParam with the ints object_id and type, the same pair MessageVO
 * carries. Each is 0 until its setter runs.
 */
package com.ixrofen.base.vo.message;

import com.ixrofen.base.vo.base.BaseParam;

public class UpdateRemindParam extends BaseParam {

	private static final long serialVersionUID = -916305568767080202L;

	private int object_id;

	private int type;

	public int getObject_id() {
		return object_id;
	}

	public void setObject_id(int object_id) {
		this.object_id = object_id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
