/*
 * Home-page response that extends BaseResult with two lists, focus pictures and recommended case
 * types, and no lawyer list. Setters keep the passed list reference and getters return it
 * unchanged, and both lists stay null until set.
 */
package com.ixrofen.base.vo.index;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/****
 * 首页信息
 *
 */
public class IndexResult_1_4_0 extends BaseResult {
	private static final long serialVersionUID = 1099246799063978328L;
	//广告
	private List<FocusPictureVO> focusPictureList;
	private List<RecommendCaseTypeVO> caseTypeList;

	public List<FocusPictureVO> getFocusPictureList() {
		return focusPictureList;
	}

	public void setFocusPictureList(List<FocusPictureVO> focusPictureList) {
		this.focusPictureList = focusPictureList;
	}

	public List<RecommendCaseTypeVO> getCaseTypeList() {
		return caseTypeList;
	}

	public void setCaseTypeList(List<RecommendCaseTypeVO> caseTypeList) {
		this.caseTypeList = caseTypeList;
	}

}
