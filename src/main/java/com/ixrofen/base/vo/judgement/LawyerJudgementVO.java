/*
 * Holds one judgement entry for a lawyer: ids, case type name, title, subhead, court, a content
 * path and a creation time. Each value is stored and returned as given through plain accessors,
 * with no validation. The ints default to 0 and every string is null until its setter runs.
 */
package com.ixrofen.base.vo.judgement;

import java.io.Serializable;

public class LawyerJudgementVO implements Serializable {

	private static final long serialVersionUID = 10971773800209547L;
	private int judgement_id;

	private int lawyer_id;

	private String case_type_name;

	private String title;

	private String subhead;

	private String court;

	/**
	 * content_path is only a string here. Nothing in this class opens it or checks that it points
	 * anywhere.
	 */
	private String content_path;

	/**
	 * Kept as text, so the format is whatever the producer wrote.
	 */
	private String create_time;

	public int getJudgement_id() {
		return judgement_id;
	}

	public void setJudgement_id(int judgement_id) {
		this.judgement_id = judgement_id;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubhead() {
		return subhead;
	}

	public void setSubhead(String subhead) {
		this.subhead = subhead;
	}

	public String getCourt() {
		return court;
	}

	public void setCourt(String court) {
		this.court = court;
	}

	public String getContent_path() {
		return content_path;
	}

	public void setContent_path(String content_path) {
		this.content_path = content_path;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

}
