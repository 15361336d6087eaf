/*
 * Serializable record of one evaluation: the author's avatar and nickname, content text, a
 * creation time string and an int evaluate value.
 */
package com.ixrofen.base.vo.user;

import java.io.Serializable;

public class EvaluateVO implements Serializable {

	private static final long serialVersionUID = 299496898756540392L;

	private String avatar;

	private String content;

	/**
	 * Time is kept as a string, so sorting by it depends on a format that this class does not fix.
	 */
	private String create_time;

	/**
	 * Plain int with no range check, so any value set is kept.
	 */
	private int evaluate;

	private String nickname;

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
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

	public int getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(int evaluate) {
		this.evaluate = evaluate;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
