/*
 * Serializable bean that mixes int flags, ids and counts with String text and time fields. Each is
 * exposed through one getter and setter with no checks or conversion.
 */
package com.ixrofen.base.vo.question;

import java.io.Serializable;

public class QuestionVO implements Serializable {

	private static final long serialVersionUID = 696912625606828945L;

	private String avatar;

	private int case_type_id;

	private String content;

	/**
	 * create_time and create_time_des are separate Strings, and neither setter derives one from
	 * the other, so both must be set.
	 */
	private String create_time;

	private String create_time_des;

	/**
	 * guide_type, is_evaluate, is_guide, is_invalid and secret are ints, not booleans, so any int
	 * is accepted and an unset one reads 0.
	 */
	private int guide_type;

	private int is_evaluate;

	private int is_guide;

	private int is_invalid;

	private String nickname;

	private int question_id;

	private int secret;

	/**
	 * solution_num is a stored count, not computed from any list in this class.
	 */
	private int solution_num;

	/**
	 * surplus_time is a String, so no arithmetic or parsing happens here.
	 */
	private String surplus_time;

	private int user_id;

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getCase_type_id() {
		return case_type_id;
	}

	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public int getGuide_type() {
		return guide_type;
	}

	public void setGuide_type(int guide_type) {
		this.guide_type = guide_type;
	}

	/**
	 * The getter keeps the is_ prefix after get, and the field is an int rather than a boolean, so
	 * bean introspection sees a property named is_evaluate rather than evaluate.
	 */
	public int getIs_evaluate() {
		return is_evaluate;
	}

	public void setIs_evaluate(int is_evaluate) {
		this.is_evaluate = is_evaluate;
	}

	public int getIs_guide() {
		return is_guide;
	}

	public void setIs_guide(int is_guide) {
		this.is_guide = is_guide;
	}

	public int getIs_invalid() {
		return is_invalid;
	}

	public void setIs_invalid(int is_invalid) {
		this.is_invalid = is_invalid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public int getSecret() {
		return secret;
	}

	public void setSecret(int secret) {
		this.secret = secret;
	}

	public int getSolution_num() {
		return solution_num;
	}

	public void setSolution_num(int solution_num) {
		this.solution_num = solution_num;
	}

	public String getSurplus_time() {
		return surplus_time;
	}

	public void setSurplus_time(String surplus_time) {
		this.surplus_time = surplus_time;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
}
