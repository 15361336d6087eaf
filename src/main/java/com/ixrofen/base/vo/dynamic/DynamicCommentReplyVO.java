/*
 * Serializable holder with a comment_id, a content string, and an id and a name each for the
 * sender and the recevier, all reached through plain getters and setters.
 */
package com.ixrofen.base.vo.dynamic;

import java.io.Serializable;

public class DynamicCommentReplyVO implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the serialized form readable across recompiles. Changing it
	 * makes instances serialized earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -58737313486770643L;

	private int comment_id;

	private String content;

	/**
	 * The spelling recevier is part of the getter and setter names, so renaming it changes the
	 * bean property name that reflection-based mappers see.
	 */
	private int recevier_id;

	private String recevier_name;

	private int sender_id;

	private String sender_name;

	public int getComment_id() {
		return comment_id;
	}

	public void setComment_id(int comment_id) {
		this.comment_id = comment_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getRecevier_id() {
		return recevier_id;
	}

	public void setRecevier_id(int recevier_id) {
		this.recevier_id = recevier_id;
	}

	public String getRecevier_name() {
		return recevier_name;
	}

	public void setRecevier_name(String recevier_name) {
		this.recevier_name = recevier_name;
	}

	public int getSender_id() {
		return sender_id;
	}

	public void setSender_id(int sender_id) {
		this.sender_id = sender_id;
	}

	public String getSender_name() {
		return sender_name;
	}

	public void setSender_name(String sender_name) {
		this.sender_name = sender_name;
	}
}
