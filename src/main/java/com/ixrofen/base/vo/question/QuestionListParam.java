package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * Extends BasePageParam rather than BaseParam, adding an int case_type_id, a String keyword and an
 * int self.
 */
public class QuestionListParam extends BasePageParam {

	private static final long serialVersionUID = 143819808142752649L;

	private int case_type_id;

	/**
	 * keyword is stored untouched, with no trimming or null-to-empty conversion.
	 */
	private String keyword;

	/**
	 * self is a bare int with no range check, defaulting to 0.
	 */
	private int self;

	public int getCase_type_id() {
		return case_type_id;
	}

	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getSelf() {
		return self;
	}

	public void setSelf(int self) {
		this.self = self;
	}
}
