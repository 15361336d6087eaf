/*
 * Carries what a caller sends to change an existing meet, identified by meet_id: lawyer contact
 * and address, two candidate times and a confirmed time, a lawyer note, response codes for lawyer
 * and user, and optional cancel and unfinished reasons. It extends BaseParam and only stores what
 * its setters receive, with no validation.
 */
package com.ixrofen.base.vo.meet;

import com.ixrofen.base.vo.base.BaseParam;

public class UpdateMeetParam extends BaseParam {

	private static final long serialVersionUID = 7876629649184591558L;

	/**
	 * Int fields default to 0 when unset, which matches the "no action" and "unprocessed" codes
	 * described for get_lawyer_phone and lawyer_affirm; an omitted value therefore reads as that
	 * code.
	 */
	private int meet_id;
	
	private String lawyer_phone;
	
	private String meet_address;
	
	/**
	 * All time fields are Strings with no format check here.
	 */
	private String first_time;
	
	private String second_time;
	
	private String affirm_time;
	
	private String lawyer_describe;
	
	/**0为0无操作 1彵找过用户 2用户找过彵*/
	private int get_lawyer_phone;
	
	/**
	 * MeetVO describes codes 0, 1 and 2 for its field of the same name; this class does not check
	 * the range.
	 */
	private int affirm_time_type;

	/**0为未处理 1为同意 2为不同意*/
	private int lawyer_affirm;
	
	/**
	 * No codes are described here; MeetVO documents 0 (unprocessed), 1 (agree) and 2 (disagree)
	 * for its field of the same name.
	 */
	private int user_affirm;

	/**为空时,不修改原因*/
	private String cancel_des;

	/**为空时,不修改原因*/
	private String unfinished_des;
	
	public int getAffirm_time_type() {
		return affirm_time_type;
	}

	public void setAffirm_time_type(int affirm_time_type) {
		this.affirm_time_type = affirm_time_type;
	}

	public int getGet_lawyer_phone() {
		return get_lawyer_phone;
	}

	public void setGet_lawyer_phone(int get_lawyer_phone) {
		this.get_lawyer_phone = get_lawyer_phone;
	}

	public int getMeet_id() {
		return meet_id;
	}

	public void setMeet_id(int meet_id) {
		this.meet_id = meet_id;
	}

	public String getLawyer_phone() {
		return lawyer_phone;
	}

	public void setLawyer_phone(String lawyer_phone) {
		this.lawyer_phone = lawyer_phone;
	}

	public String getMeet_address() {
		return meet_address;
	}

	public void setMeet_address(String meet_address) {
		this.meet_address = meet_address;
	}

	public String getFirst_time() {
		return first_time;
	}

	public void setFirst_time(String first_time) {
		this.first_time = first_time;
	}

	public String getSecond_time() {
		return second_time;
	}

	public void setSecond_time(String second_time) {
		this.second_time = second_time;
	}

	public String getAffirm_time() {
		return affirm_time;
	}

	public void setAffirm_time(String affirm_time) {
		this.affirm_time = affirm_time;
	}

	public String getLawyer_describe() {
		return lawyer_describe;
	}

	public void setLawyer_describe(String lawyer_describe) {
		this.lawyer_describe = lawyer_describe;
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

	public String getCancel_des() {
		return cancel_des;
	}

	public void setCancel_des(String cancel_des) {
		this.cancel_des = cancel_des;
	}

	/**
	 * Returns whatever was last set, including null or an empty string, which the field's own
	 * comment treats as "leave the reason unchanged".
	 */
	public String getUnfinished_des() {
		return unfinished_des;
	}

	public void setUnfinished_des(String unfinished_des) {
		this.unfinished_des = unfinished_des;
	}
}
