/*
 * Serializable image entry with an img_path string and int width and height. Both dimensions
 * default to 0 and accept any int, with no check that they are positive.
 */
package com.ixrofen.base.vo.dynamic;

import java.io.Serializable;

public class DynamicImgVO implements Serializable {

	private static final long serialVersionUID = 905898802931294349L;

	private int height;

	private String img_path;

	private int width;

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getImg_path() {
		return img_path;
	}

	public void setImg_path(String img_path) {
		this.img_path = img_path;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
