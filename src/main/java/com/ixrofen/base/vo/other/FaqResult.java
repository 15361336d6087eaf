/*
 * BaseResult subclass holding one list of FaqVO entries; the setter stores the given list
 * reference as is, without copying it.
 */
package com.ixrofen.base.vo.other;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class FaqResult extends BaseResult {

	private static final long serialVersionUID = 531550901688059064L;

	private List<FaqVO> faqList;

	public List<FaqVO> getFaqList() {
		return faqList;
	}

	public void setFaqList(List<FaqVO> faqList) {
		this.faqList = faqList;
	}
}
