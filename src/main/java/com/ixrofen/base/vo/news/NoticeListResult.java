/*
 * Result type that extends BaseResult with a single list of NoticeVO entries, read and written
 * through one plain getter and setter.
 */
package com.ixrofen.base.vo.news;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class NoticeListResult extends BaseResult {

	private static final long serialVersionUID = -403044235678198476L;

	private List<NoticeVO> noticeList;

	public List<NoticeVO> getNoticeList() {
		return noticeList;
	}

	/**
	 * Keeps the caller's list reference without copying it, so later edits to that list show
	 * through getNoticeList.
	 */
	public void setNoticeList(List<NoticeVO> noticeList) {
		this.noticeList = noticeList;
	}
}
