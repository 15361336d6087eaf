/*
 * Home-page response that extends BaseResult and carries three lists: focus pictures, recommended
 * lawyers and recommended case types. Each setter stores the caller's list reference as given and
 * each getter returns that same reference, so every field stays null until it is set.
 */
package com.ixrofen.base.vo.index;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;

import java.util.List;

/****
 * 首页信息
 *
 */
public class IndexResult_1_0_0 extends BaseResult {
	/**
	 * The id is pinned so Java serialization does not derive a new one when members change.
	 */
	private static final long serialVersionUID = 2497820747761390316L;
	//广告
	private List<FocusPictureVO> focusPictureList;
	//公司推荐律师
	private List<LawyerVO> lawyerList;
	private List<RecommendCaseTypeVO> caseTypeList;

	public List<FocusPictureVO> getFocusPictureList() {
		return focusPictureList;
	}

	public void setFocusPictureList(List<FocusPictureVO> focusPictureList) {
		this.focusPictureList = focusPictureList;
	}
	public List<LawyerVO> getLawyerList() {
		return lawyerList;
	}

	public void setLawyerList(List<LawyerVO> lawyerList) {
		this.lawyerList = lawyerList;
	}

	public List<RecommendCaseTypeVO> getCaseTypeList() {
		return caseTypeList;
	}

	public void setCaseTypeList(List<RecommendCaseTypeVO> caseTypeList) {
		this.caseTypeList = caseTypeList;
	}

}
