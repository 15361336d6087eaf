/*
 * Wraps the home page's list of recommended case types, typed as a concrete ArrayList rather than
 * List.
 */
package com.ixrofen.client.javavo;

import com.ixrofen.base.vo.index.RecommendCaseTypeVO;

import java.util.ArrayList;

/**
 * 首页案件类型VO
 */
public class HomePageBtVO {
	ArrayList<RecommendCaseTypeVO> caseTypeVOs;

	public ArrayList<RecommendCaseTypeVO> getCaseTypeVOs() {
		return caseTypeVOs;
	}

	public void setCaseTypeVOs(ArrayList<RecommendCaseTypeVO> caseTypeVOs) {
		this.caseTypeVOs = caseTypeVOs;
	}

}
