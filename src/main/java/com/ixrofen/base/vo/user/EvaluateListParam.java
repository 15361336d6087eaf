/*
 * Filters a paged evaluation listing by lawyer id and a tag string, on top of what BasePageParam
 * carries; tag stays null until set.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BasePageParam;

public class EvaluateListParam extends BasePageParam {
	
	private static final long serialVersionUID = 6722479117742260605L;

	private int lawyer_id;
	
	private String tag;

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	
	

}
