/*
 * Carries an update to one document: its id, a lawyer decision, a user decision and a
 * get_lawyer_phone value. Both decision fields default to 0, the first code listed for each, so a
 * caller that sets only one leaves the other at 0.
 */
package com.ixrofen.base.vo.writ;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 更新文书参数
 */
public class UpdateWritParam extends BaseParam {
	
	private static final long serialVersionUID = -3594393568241011571L;
	
    /*
     * 文书ID
     */
	private int writ_id;
	
	/*
	 * 0状态下操作，1通过，2拒绝
	 */
	private int lawyer_affirm;
	
	/*
	 * 0状态下操作，1同意，2拒绝
	 */
	private int user_affirm;
	
	/*
	 * 用户获取律师手机号
	 */
    private int get_lawyer_phone;

	public int getWrit_id() {
		return writ_id;
	}

	public void setWrit_id(int writ_id) {
		this.writ_id = writ_id;
	}

	public int getLawyer_affirm() {
		return lawyer_affirm;
	}

	public void setLawyer_affirm(int lawyer_affirm) {
		this.lawyer_affirm = lawyer_affirm;
	}

	public int getUser_affirm() {
		return user_affirm;
	}

	public void setUser_affirm(int user_affirm) {
		this.user_affirm = user_affirm;
	}

	/**
	 * An int rather than a boolean; this class lists no code set for it, and unset it reads 0.
	 */
	public int getGet_lawyer_phone() {
		return get_lawyer_phone;
	}

	public void setGet_lawyer_phone(int get_lawyer_phone) {
		this.get_lawyer_phone = get_lawyer_phone;
	}


}
