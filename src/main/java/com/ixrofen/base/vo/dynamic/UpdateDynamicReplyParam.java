/*
 * Carries one dynamic reply id on top of the BaseParam fields. The primitive int reads as 0 when
 * it is never set.
 */
package com.ixrofen.base.vo.dynamic;

import com.ixrofen.base.vo.base.BaseParam;

public class UpdateDynamicReplyParam extends BaseParam{

	private static final long serialVersionUID = 43623498403168249L;

	private int dynamic_reply_id;

	public int getDynamic_reply_id() {
		return dynamic_reply_id;
	}

	public void setDynamic_reply_id(int dynamic_reply_id) {
		this.dynamic_reply_id = dynamic_reply_id;
	}
	
	
}
