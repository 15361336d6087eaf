/*
 * Serializable bean of four String fields, app_describe, app_img, app_name and app_path, with one
 * getter and setter each.
 */
package com.ixrofen.base.vo.other;

import java.io.Serializable;

public class RecommendAppVO implements Serializable {

	private static final long serialVersionUID = -1041070167957074835L;

	/**
	 * All four fields default to null, and the setters accept null or empty Strings unchanged.
	 */
	private String app_describe;

	private String app_img;

	private String app_name;

	private String app_path;

	public String getApp_describe() {
		return app_describe;
	}

	public void setApp_describe(String app_describe) {
		this.app_describe = app_describe;
	}

	public String getApp_img() {
		return app_img;
	}

	public void setApp_img(String app_img) {
		this.app_img = app_img;
	}

	public String getApp_name() {
		return app_name;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public String getApp_path() {
		return app_path;
	}

	public void setApp_path(String app_path) {
		this.app_path = app_path;
	}
}
