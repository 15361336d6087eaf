/*
 * Carries one push notification as a plain mutable bean: title, content, link and message type,
 * plus the targeting values (device token, product, tag, user type) that decide who receives it.
 * Fields are read and written only through their getters and setters, with no validation or
 * defaults beyond Java's own. Callers must fill in the fields they need before the object is
 * passed on.
 */
package com.ixrofen.base.vo.push;

import com.ixrofen.base.vo.base.BaseParam;

public class PushParam extends BaseParam {


	private static final long serialVersionUID = 4395300056784387469L;
	/**
	 * 推送标题
	 */
	private String title;
	/**
	 * 推送内容
	 */
	private String content;
	/**
	 * 推送h5路径
	 */
	private String link_address;
	/**
	 * 抢单时：提问ID 其他0
	 */
	private int object_id;
	/**
	 * 推送类型
	 */
	private String message_push_type;
	/**
	 * 抢单时：设备号 其他null
	 */
	private String device_token;
	/**
	 * 抢单时：device 其他null
	 */
	private String product;
	/**
	 * 抢单时：1 其他0
	 */
	private int push_type;
	/**
	 * 后台使用、别名
	 */
	private String tag;
	/**
	 * 0所有 1用户 2律师
	 */
	private int user_type;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLink_address() {
		return link_address;
	}

	public void setLink_address(String link_address) {
		this.link_address = link_address;
	}

	/**
	 * object_id, push_type and user_type are ints, so a param built without their setters reports
	 * 0. By the field notes, 0 means a push that is not a grab-order push, and for user_type it
	 * means all users. device_token and product stay null in the same case, which also matches
	 * their non-grab value.
	 */
	public int getObject_id() {
		return object_id;
	}

	public void setObject_id(int object_id) {
		this.object_id = object_id;
	}

	public String getMessage_push_type() {
		return message_push_type;
	}

	public void setMessage_push_type(String message_push_type) {
		this.message_push_type = message_push_type;
	}

	public String getDevice_token() {
		return device_token;
	}

	public void setDevice_token(String device_token) {
		this.device_token = device_token;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public int getPush_type() {
		return push_type;
	}

	public void setPush_type(int push_type) {
		this.push_type = push_type;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}
	
}
