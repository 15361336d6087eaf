/*
 * Serializable bean of eleven private values: ids, text, a time string and a double price. Each
 * value is read and written only through its own getter and setter, with no checks or conversion.
 */
package com.ixrofen.base.vo.news;

import java.io.Serializable;

public class NoticeVO implements Serializable {

	/**
	 * A fixed serialVersionUID lets Java serialization read back instances written before later
	 * edits to this class; changing it makes such instances fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -696133553691685446L;

	private String avatar;

	private String content;

	/**
	 * content_text is a separate String from content, and neither setter derives one from the
	 * other, so callers must set both.
	 */
	private String content_text;

	/**
	 * create_time is a plain String; no date parsing or format check happens here.
	 */
	private String create_time;

	/**
	 * int ids default to 0 when never set, so an unset lawyer_id or notice_id reads the same as an
	 * explicit 0.
	 */
	private int lawyer_id;

	private String link;

	private int notice_id;

	private double price;

	private String real_name;

	private String title;

	private String type;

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

	/**
	 * The getter name keeps the underscore, so JavaBeans introspection sees a property named
	 * content_text, matching the field.
	 */
	public String getContent_text() {
		return content_text;
	}

	public void setContent_text(String content_text) {
		this.content_text = content_text;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public int getNotice_id() {
		return notice_id;
	}

	public void setNotice_id(int notice_id) {
		this.notice_id = notice_id;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
