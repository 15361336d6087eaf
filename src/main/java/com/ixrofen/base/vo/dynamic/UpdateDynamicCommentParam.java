/*
 * Carries one dynamic comment id on top of the BaseParam fields. An unset id reads as 0 because
 * the field is a primitive int.
 */
package com.ixrofen.base.vo.dynamic;

import com.ixrofen.base.vo.base.BaseParam;

public class UpdateDynamicCommentParam extends BaseParam{

	private static final long serialVersionUID = 4900107949386106284L;

	private int dynamic_comment_id;

	public int getDynamic_comment_id() {
		return dynamic_comment_id;
	}

	public void setDynamic_comment_id(int dynamic_comment_id) {
		this.dynamic_comment_id = dynamic_comment_id;
	}
	
	
}
