/*
 * Home-page response that combines carousel pictures, popup ads, lawyers, news items and
 * recommended case types. Every getter returns the field reference and every setter replaces it
 * without copying. A list the caller changes after setting it therefore shows the change here, and
 * unset lists are null.
 */
package com.ixrofen.base.vo.index;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.news.NewsVO;

import java.util.List;

public class IndexResult_2_6_0 extends BaseResult {
	private static final long serialVersionUID = 7825101761414432937L;

	private List<FocusPictureVO> focusPictureList;
	private List<FocusPictureVO> adPopupList;
	private List<LawyerVO> lawyerList ;
	/**
	 * News entries use NewsVO from the news package; no other index result in this package imports
	 * it.
	 */
	private List<NewsVO>  newsList ;
	private List<RecommendCaseTypeVO> caseTypeList;

	public List<FocusPictureVO> getFocusPictureList() {
		return focusPictureList;
	}
	public void setFocusPictureList(List<FocusPictureVO> focusPictureList) {
		this.focusPictureList = focusPictureList;
	}

	public List<FocusPictureVO> getAdPopupList() {
		return adPopupList;
	}
	public void setAdPopupList(List<FocusPictureVO> adPopupList) {
		this.adPopupList = adPopupList;
	}
 
	public List<LawyerVO> getLawyerList() {
		return lawyerList;
	}
	public void setLawyerList(List<LawyerVO> lawyerList) {
		this.lawyerList = lawyerList;
	}
 
	public List<NewsVO> getNewsList() {
		return newsList;
	}
	public void setNewsList(List<NewsVO> newsList) {
		this.newsList = newsList;
	}
		
	public List<RecommendCaseTypeVO> getCaseTypeList() {
		return caseTypeList;
	}
 
	public void setCaseTypeList(List<RecommendCaseTypeVO> caseTypeList) {
		this.caseTypeList = caseTypeList;
	}

}
