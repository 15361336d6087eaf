/*
 * Holds one won-lawsuit record: its id, the lawyer's id, a case type name, an odds value and a
 * creation time, all passed through plain accessors without checks. The ints read 0 until set.
 */
package com.ixrofen.base.vo.judgement;

import java.io.Serializable;

public class LawyerWinLawsuitVO implements Serializable {

	private static final long serialVersionUID = -6664693212178703087L;

	private int win_lawsuit_id;

	private int lawyer_id;

	private String case_type_name;

	/**
	 * lawsuit_odds is an int, so only whole numbers fit, and no range is enforced here.
	 */
	private int lawsuit_odds;

	private String create_time;

	public int getWin_lawsuit_id() {
		return win_lawsuit_id;
	}

	public void setWin_lawsuit_id(int win_lawsuit_id) {
		this.win_lawsuit_id = win_lawsuit_id;
	}

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public String getCase_type_name() {
		return case_type_name;
	}

	public void setCase_type_name(String case_type_name) {
		this.case_type_name = case_type_name;
	}

	public int getLawsuit_odds() {
		return lawsuit_odds;
	}

	public void setLawsuit_odds(int lawsuit_odds) {
		this.lawsuit_odds = lawsuit_odds;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

}
