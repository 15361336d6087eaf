/*
 * A request parameter that adds a latitude, a longitude and a push token to what BaseParam
 * carries. Its accessors store and return values unchanged.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

public class UserInfoParam extends BaseParam {

	private static final long serialVersionUID = -482131922097219234L;

	/**
	 * Both coordinates are primitive doubles that default to 0.0, so an unset coordinate cannot be
	 * told apart from a real zero.
	 */
	private double latitude;

	private double longitude;

	private String push_token;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getPush_token() {
		return push_token;
	}

	public void setPush_token(String push_token) {
		this.push_token = push_token;
	}
}
