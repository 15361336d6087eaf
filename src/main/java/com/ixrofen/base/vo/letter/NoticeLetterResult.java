package com.ixrofen.base.vo.letter;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * Result of a notice-letter list query; letterList holds one page while totalCount is the count
 * across all pages.
 */
public class NoticeLetterResult extends BaseResult {
	private static final long serialVersionUID = -2739824568857549570L;

	private List<NoticeLetterVO> letterList;

	private int totalCount;
	
	public List<NoticeLetterVO> getLetterList() {
		return letterList;
	}

	public void setLetterList(List<NoticeLetterVO> letterList) {
		this.letterList = letterList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
