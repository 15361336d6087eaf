/*
 * Home-page response with the same two lists as IndexResult_1_4_0, focus pictures and recommended
 * case types, under its own serialization id. Getters and setters pass the list references
 * straight through, with null as the unset value.
 */
package com.ixrofen.base.vo.index;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/****
 * 首页信息
 *
 */
public class IndexResult_2_0_0 extends BaseResult {
	private static final long serialVersionUID = -6839703101621069945L;
	//广告
	private List<FocusPictureVO> focusPictureList;
	//案件类型推荐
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
