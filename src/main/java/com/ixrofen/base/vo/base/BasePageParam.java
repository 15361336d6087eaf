/*
 * Adds a page number and a page size to BaseParam for paged list queries; both ints read 0 until
 * set.
 */
package com.ixrofen.base.vo.base;

public class BasePageParam extends BaseParam {

	private static final long serialVersionUID = -394029323426566618L;

	private int page;

	private int page_size;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}
}
