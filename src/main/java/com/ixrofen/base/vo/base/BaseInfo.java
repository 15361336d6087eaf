/*
 * Describes the calling client for a request: channel, device, model, OS version, package,
 * product, version, IMEI, image dimensions and user id. Each subclass of BaseParam carries one of
 * these. All fields are plain getter and setter pairs without checks.
 */
package com.ixrofen.base.vo.base;

import java.io.Serializable;

public class BaseInfo implements Serializable {

	/**
	 * The pinned serialVersionUID keeps serialized copies readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 880012717595232956L;

	private String channel;

	private String device;

	/**
	 * imageHeight and imageWidth are ints that read 0 until set; no unit is fixed in this class.
	 */
	private int imageHeight;

	private int imageWidth;

	private String imei;

	private String model;

	private String os_version;

	private String packageName;

	private String product;

	/**
	 * user_id reads 0 until setUser_id is called, so an unset id cannot be told apart from id 0.
	 */
	private int user_id;

	private String version;

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getOs_version() {
		return os_version;
	}

	public void setOs_version(String os_version) {
		this.os_version = os_version;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
