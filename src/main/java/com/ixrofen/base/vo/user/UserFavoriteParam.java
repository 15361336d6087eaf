/*
 * Asks to change a user's favourite status for one lawyer, with type choosing the action.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

public class UserFavoriteParam extends BaseParam {
	
	private static final long serialVersionUID = 7294456105828541576L;

	/*
	 * 律师ID
	 */
	private int lawyer_id;
	
	/*
	 * 0 添加 1 取消
	 */
	private int type ;

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	/**
	 * Unset, type reads 0, which the code list above treats as adding; no check limits it to 0 or
	 * 1.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	
}
