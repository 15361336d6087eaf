/*
 * Home-page response with six lists: carousel, activities, recommended case types, popup ads,
 * lawyers and lawyer rankings. Three of them (carousel, activities and popups) use FocusPictureVO,
 * so callers must pick the right field rather than rely on the element type. Accessors store and
 * return list references as passed, and any list that is not set stays null.
 */
package com.ixrofen.base.vo.index;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;

import java.util.List;

/****
 * 首页信息
 *
 */
public class IndexResult_2_3_0 extends BaseResult {
	private static final long serialVersionUID = -5047877866279356749L;
	//轮播
	private List<FocusPictureVO> focusPictureList;
	//活动
	private List<FocusPictureVO> activeList;
	//案件类型推荐
	private List<RecommendCaseTypeVO> caseTypeList;
	//弹框广告
	private List<FocusPictureVO> adPopupList;
	//律师列表
	private List<LawyerVO> lawyerList;
	//律师排行榜列表
	private List<RecommendRankVO> rankList;

	public List<FocusPictureVO> getFocusPictureList() {
		return focusPictureList;
	}

	public void setFocusPictureList(List<FocusPictureVO> focusPictureList) {
		this.focusPictureList = focusPictureList;
	}
	public List<FocusPictureVO> getActiveList() {
		return activeList;
	}

	public void setActiveList(List<FocusPictureVO> activeList) {
		this.activeList = activeList;
	}
	public List<LawyerVO> getLawyerList() {
		return lawyerList;
	}

	public void setLawyerList(List<LawyerVO> lawyerList) {
		this.lawyerList = lawyerList;
	}
	public List<RecommendRankVO> getRankList() {
		return rankList;
	}

	public void setRankList(List<RecommendRankVO> rankList) {
		this.rankList = rankList;
	}

	public List<RecommendCaseTypeVO> getCaseTypeList() {
		return caseTypeList;
	}

	public void setCaseTypeList(List<RecommendCaseTypeVO> caseTypeList) {
		this.caseTypeList = caseTypeList;
	}

	public List<FocusPictureVO> getAdPopupList() {
		return adPopupList;
	}

	public void setAdPopupList(List<FocusPictureVO> adPopupList) {
		this.adPopupList = adPopupList;
	}

}
