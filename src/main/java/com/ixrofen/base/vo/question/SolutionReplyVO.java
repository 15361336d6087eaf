package com.ixrofen.base.vo.question;

import java.io.Serializable;

/**
 * Serializable bean of five Strings and two ints, used as the element type of SolutionVO's
 * replyList, with plain accessors throughout.
 */
public class SolutionReplyVO implements Serializable {

	private static final long serialVersionUID = 351881685330589066L;

	private String avatar;

	private String content;

	private String create_time;

	/**
	 * nickname and real_name are both kept, and nothing here picks between them based on
	 * user_type.
	 */
	private String nickname;

	private String real_name;

	private int user_id;

	/**
	 * user_type is a bare int; any value is accepted, and 0 is the default.
	 */
	private int user_type;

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

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}
}
