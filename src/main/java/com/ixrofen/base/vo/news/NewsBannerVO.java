/*
 * Serializable bean of link, pic and type strings plus an int object_id. It has the same fields as
 * RecommendCaseTypeVO, except that link_address is named link here and title is absent.
 */
package com.ixrofen.base.vo.news;

import java.io.Serializable;

public class NewsBannerVO implements Serializable {

	private static final long serialVersionUID = -439275922375624421L;

	private String link;

	private int object_id;

	private String pic;

	private String type;

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
