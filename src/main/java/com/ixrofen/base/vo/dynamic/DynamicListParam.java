/*
 * Paged list parameter extending BasePageParam with a keyword string, null until set, and an int
 * user_id that defaults to 0. Neither field is validated here.
 */
package com.ixrofen.base.vo.dynamic;

import com.ixrofen.base.vo.base.BasePageParam;

public class DynamicListParam extends BasePageParam {

	private static final long serialVersionUID = 277844991431661475L;

	private String keyword;

	private int user_id;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
}
