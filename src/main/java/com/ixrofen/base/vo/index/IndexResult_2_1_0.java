/*
 * Home-page response that carries a carousel list, recommended case types and a popup-ad list.
 * Carousel and popup entries share the FocusPictureVO element type, so only the field, not the
 * element type, tells the two apart. Each accessor passes the list reference through without
 * copying it.
 */
package com.ixrofen.base.vo.index;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/****
 * 首页信息
 *
 */
public class IndexResult_2_1_0 extends BaseResult {
	private static final long serialVersionUID = -6402742468494361583L;
	//轮播
	private List<FocusPictureVO> focusPictureList;
	//案件类型推荐
	private List<RecommendCaseTypeVO> caseTypeList;
	//弹框广告
	private List<FocusPictureVO> adPopupList;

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

	public List<FocusPictureVO> getAdPopupList() {
		return adPopupList;
	}

	public void setAdPopupList(List<FocusPictureVO> adPopupList) {
		this.adPopupList = adPopupList;
	}

}
