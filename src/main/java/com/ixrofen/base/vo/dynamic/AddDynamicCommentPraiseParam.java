/*
 * Carries a dynamic comment id and a type code on top of the fields of BaseParam.
 */
package com.ixrofen.base.vo.dynamic;

import com.ixrofen.base.vo.base.BaseParam;

public class AddDynamicCommentPraiseParam extends BaseParam{

	private static final long serialVersionUID = 9148695594790801040L;

	private int dynamic_comment_id;
	
	/**
	 * An unset int reads as 0, which cannot be told apart from an explicit 0.
	 */
	private int type;

	public int getDynamic_comment_id() {
		return dynamic_comment_id;
	}

	public void setDynamic_comment_id(int dynamic_comment_id) {
		this.dynamic_comment_id = dynamic_comment_id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	
	
	 
}
