/*
 * Serializable bean combining ids, counts and text with a nested list of SolutionReplyVO. Java
 * serialization of one instance therefore also writes every reply in replyList, and the list
 * object itself must be serializable for that to succeed.
 */
package com.ixrofen.base.vo.question;

import java.io.Serializable;
import java.util.List;

public class SolutionVO implements Serializable {

	private static final long serialVersionUID = 761417527924912546L;

	/**
	 * apply_pay_count and praise_num are stored counts, set directly rather than computed here.
	 */
	private int apply_pay_count;

	private String avatar;

	private String create_time;

	private String create_time_des;

	/**
	 * evaluate is a bare int with no range check, defaulting to 0.
	 */
	private int evaluate;

	private int lawyer_id;

	private int praise_num;

	/**
	 * question_id matches QuestionVO's question_id by name only; nothing here checks that the
	 * referenced question exists.
	 */
	private int question_id;

	private String real_name;

	/**
	 * setReplyList stores the given reference and accepts null, in which case getReplyList returns
	 * null, so readers must check before iterating.
	 */
	private List<SolutionReplyVO> replyList;

	/**
	 * The text field is named solution_content here but content in SolutionReplyVO and
	 * AddSolutionParam, so field-by-field copies need an explicit mapping.
	 */
	private String solution_content;

	private int solution_id;

	public int getApply_pay_count() {
		return apply_pay_count;
	}

	public void setApply_pay_count(int apply_pay_count) {
		this.apply_pay_count = apply_pay_count;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getCreate_time_des() {
		return create_time_des;
	}

	public void setCreate_time_des(String create_time_des) {
		this.create_time_des = create_time_des;
	}

	public int getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(int evaluate) {
		this.evaluate = evaluate;
	}

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public int getPraise_num() {
		return praise_num;
	}

	public void setPraise_num(int praise_num) {
		this.praise_num = praise_num;
	}

	public int getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public List<SolutionReplyVO> getReplyList() {
		return replyList;
	}

	public void setReplyList(List<SolutionReplyVO> replyList) {
		this.replyList = replyList;
	}

	public String getSolution_content() {
		return solution_content;
	}

	public void setSolution_content(String solution_content) {
		this.solution_content = solution_content;
	}

	public int getSolution_id() {
		return solution_id;
	}

	public void setSolution_id(int solution_id) {
		this.solution_id = solution_id;
	}
}
