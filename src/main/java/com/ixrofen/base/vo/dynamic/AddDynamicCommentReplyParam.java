/*
 * Carries the data for one comment reply, added to the fields of BaseParam: the comment and
 * dynamic ids, the sender and receiver ids with their names, and the text content. Values are
 * stored as given, with no checks.
 */
package com.ixrofen.base.vo.dynamic;

import com.ixrofen.base.vo.base.BaseParam;

public class AddDynamicCommentReplyParam extends BaseParam{

	private static final long serialVersionUID = -5899499549064798512L;



	/**
	 * The ids are primitive ints, so any id that is never set reads as 0.
	 */
	private int comment_id;
	
	private int sender_id;
	
	private String sender_name;
	
	/**
	 * The recevier spelling is part of the accessor names, so renaming the field also changes the
	 * bean property name.
	 */
	private int recevier_id;
	
	private String recevier_name;
	
	private String content;
	
	private int dynamic_id;

	public int getComment_id() {
		return comment_id;
	}

	public void setComment_id(int comment_id) {
		this.comment_id = comment_id;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getDynamic_id() {
		return dynamic_id;
	}

	public void setDynamic_id(int dynamic_id) {
		this.dynamic_id = dynamic_id;
	}

	
	
	 
}
