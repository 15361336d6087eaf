/*
 * Request parameter naming one letter by letter_id and carrying values for the lawyer
 * confirmation, user confirmation and lawyer-phone flag, matching the same-named LetterVO fields.
 */
package com.ixrofen.base.vo.letter;

import com.ixrofen.base.vo.base.BaseParam;

public class UpdateLetterParam extends BaseParam {

	private static final long serialVersionUID = 5116848314320159051L;

	/**
	 * All four are ints defaulting to 0, which lies outside the listed lawyer_affirm and
	 * user_affirm codes, so an omitted value reads as 0 rather than a listed code; for
	 * get_lawyer_phone, 0 is itself a listed value.
	 */
	private int letter_id;
	
	private int lawyer_affirm;// 律师确认(1-未发U 2-未送达 3-已送达)

	private int user_affirm;//用户确认(1-取消 2-次日起，系统自动点一次) 

	private int get_lawyer_phone;//0-未获取, 1-已获取

	public int getLetter_id() {
		return letter_id;
	}

	public void setLetter_id(int letter_id) {
		this.letter_id = letter_id;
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

	public int getGet_lawyer_phone() {
		return get_lawyer_phone;
	}

	public void setGet_lawyer_phone(int get_lawyer_phone) {
		this.get_lawyer_phone = get_lawyer_phone;
	}

}
