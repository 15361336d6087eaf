/*
 * Serializable bean for one message. It holds ids for the message, its user and a referenced
 * object, a title, content, a create_time string, and three ints: is_read, message_type and type.
 */
package com.ixrofen.base.vo.message;

import java.io.Serializable;

public class MessageVO implements Serializable {

	private static final long serialVersionUID = 1039854347839256023L;

	private String content;

	private String create_time;

	/**
	 * is_read is an int, not a boolean. It reads 0 when unset, and no range is enforced.
	 */
	private int is_read;

	private int message_id;

	/**
	 * message_type and type are separate fields, and nothing here links their values.
	 */
	private int message_type;

	/**
	 * object_id pairs with type, the same two fields that UpdateRemindParam carries.
	 */
	private int object_id;

	private String title;

	private int type;

	private int user_id;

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

	public int getIs_read() {
		return is_read;
	}

	public void setIs_read(int is_read) {
		this.is_read = is_read;
	}

	public int getMessage_id() {
		return message_id;
	}

	public void setMessage_id(int message_id) {
		this.message_id = message_id;
	}

	public int getMessage_type() {
		return message_type;
	}

	public void setMessage_type(int message_type) {
		this.message_type = message_type;
	}

	public int getObject_id() {
		return object_id;
	}

	public void setObject_id(int object_id) {
		this.object_id = object_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
}
