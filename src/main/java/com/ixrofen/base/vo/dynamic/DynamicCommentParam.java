/*
 * Paged request parameter that extends BasePageParam and adds a dynamic_id, an int that defaults
 * to 0 if never set.
 */
package com.ixrofen.base.vo.dynamic;

import com.ixrofen.base.vo.base.BasePageParam;

public class DynamicCommentParam extends BasePageParam {

	private static final long serialVersionUID = 1094967059636716210L;

	private int dynamic_id;

	public int getDynamic_id() {
		return dynamic_id;
	}

	public void setDynamic_id(int dynamic_id) {
		this.dynamic_id = dynamic_id;
	}
}
