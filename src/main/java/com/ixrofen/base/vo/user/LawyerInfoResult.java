/*
 * Bundles a lawyer's details with a list of evaluations and a list of tag summaries in one
 * response. Each reference is set by its own setter and stored as passed, so any of the three
 * stays null if it is skipped.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;

import java.util.List;

/**
 * 律师详细信息
 */
public class LawyerInfoResult extends BaseResult {
	
	private static final long serialVersionUID = -3727978650240859184L;

	private LawyerVO lawyer;
	
	private List<EvaluateVO> evaluateList;
	
	private List<EvaluateTagVO> tagList;

	public LawyerVO getLawyer() {
		return lawyer;
	}

	public void setLawyer(LawyerVO lawyer) {
		this.lawyer = lawyer;
	}


	public List<EvaluateVO> getEvaluateList() {
		return evaluateList;
	}

	public void setEvaluateList(List<EvaluateVO> evaluateList) {
		this.evaluateList = evaluateList;
	}

	public List<EvaluateTagVO> getTagList() {
		return tagList;
	}

	public void setTagList(List<EvaluateTagVO> tagList) {
		this.tagList = tagList;
	}
	
	

}
