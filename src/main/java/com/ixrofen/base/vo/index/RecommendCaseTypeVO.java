/*
 * Serializable bean with link_address, pic, title and type strings and an int object_id, each set
 * independently through plain setters.
 */
package com.ixrofen.base.vo.index;

import java.io.Serializable;

public class RecommendCaseTypeVO implements Serializable {

	private static final long serialVersionUID = -422716724336386984L;

	private String link_address;

	/**
	 * object_id defaults to 0 when unset, and type is an unchecked String, so the pair is only as
	 * consistent as whoever fills it.
	 */
	private int object_id;

	private String pic;

	private String title;

	private String type;

	public String getLink_address() {
		return link_address;
	}

	public void setLink_address(String link_address) {
		this.link_address = link_address;
	}

	public int getObject_id() {
		return object_id;
	}

	public void setObject_id(int object_id) {
		this.object_id = object_id;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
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
