/*
 * Serializable bean for a single comment. It holds author fields (user_id, real_name, avatar), the
 * text, create_time as a String, ids for the comment and its dynamic, is_praise and is_tread flags
 * beside praiseNum and treadNum counts, and a nested list of DynamicCommentReplyVO with a separate
 * replyNum.
 */
package com.ixrofen.base.vo.dynamic;

import java.io.Serializable;
import java.util.List;

public class DynamicCommentVO implements Serializable {

	private static final long serialVersionUID = 261288670807944752L;

	private String avatar;

	private String content;

	/**
	 * create_time is a String, so its format is whatever the producer writes, and nothing here
	 * parses or validates it.
	 */
	private String create_time;

	private int dynamic_comment_id;

	private int dynamic_id;

	/**
	 * is_praise and is_tread are plain ints with no range check. When unset they read 0.
	 */
	private int is_praise;

	private int is_tread;

	/**
	 * Names mix camelCase (praiseNum) with underscores (is_praise). Each name becomes the bean
	 * property, so renaming either style changes the property name seen by name-based mapping.
	 */
	private int praiseNum;

	private String real_name;

	/**
	 * getReplyList returns null until setReplyList is called. replyNum is set separately and need
	 * not match replyList.size().
	 */
	private List<DynamicCommentReplyVO> replyList;

	private int replyNum;

	private int treadNum;

	private int user_id;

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

	public int getDynamic_comment_id() {
		return dynamic_comment_id;
	}

	public void setDynamic_comment_id(int dynamic_comment_id) {
		this.dynamic_comment_id = dynamic_comment_id;
	}

	public int getDynamic_id() {
		return dynamic_id;
	}

	public void setDynamic_id(int dynamic_id) {
		this.dynamic_id = dynamic_id;
	}

	public int getIs_praise() {
		return is_praise;
	}

	public void setIs_praise(int is_praise) {
		this.is_praise = is_praise;
	}

	public int getIs_tread() {
		return is_tread;
	}

	public void setIs_tread(int is_tread) {
		this.is_tread = is_tread;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public List<DynamicCommentReplyVO> getReplyList() {
		return replyList;
	}

	public void setReplyList(List<DynamicCommentReplyVO> replyList) {
		this.replyList = replyList;
	}

	public int getReplyNum() {
		return replyNum;
	}

	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
	}

	public int getTreadNum() {
		return treadNum;
	}

	public void setTreadNum(int treadNum) {
		this.treadNum = treadNum;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
}
