/*
 * Holds one agency case record for a lawyer: its own id, the lawyer's id, a case type name, a
 * lawsuit count and a creation time. All of these pass through plain accessors with no checks. The
 * ints default to 0 and the strings to null until set.
 */
package com.ixrofen.base.vo.judgement;

import java.io.Serializable;

public class LawyerAgencyCaseVO implements Serializable {

	private static final long serialVersionUID = -8933929011398663744L;

	private int agency_case_id;
	private int lawyer_id;
	private String case_type_name;
	private int lawsuit_num;
	/**
	 * The creation time is kept as text, so any format is accepted as given. String order matches
	 * time order only if the producer's format does.
	 */
	private String create_time;
	public int getAgency_case_id() {
		return agency_case_id;
	}
	public void setAgency_case_id(int agency_case_id) {
		this.agency_case_id = agency_case_id;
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
	public int getLawsuit_num() {
		return lawsuit_num;
	}
	public void setLawsuit_num(int lawsuit_num) {
		this.lawsuit_num = lawsuit_num;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	
}
