/*
 * Returns a list of evaluations together with two counts and a list of tag summaries. The four
 * fields are filled by separate setters, and the lists are kept by reference as passed.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 评论列表
 */
public class EvaluateListResult extends BaseResult {

	private static final long serialVersionUID = 7266507727146757144L;
	
	/*
	 * 评论列表
	 */
	private List<EvaluateVO> evaluateList;
	
	/*
	 * 评论总数
	 */
	private int totalCount ;
	
	/*
	 * 评论标签数目
	 */
	private List<EvaluateTagVO> tagList;
	
	/*
	 * 所有评论数目
	 */
	private int allTotalCount;

	public List<EvaluateVO> getEvaluateList() {
		return evaluateList;
	}

	public void setEvaluateList(List<EvaluateVO> evaluateList) {
		this.evaluateList = evaluateList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<EvaluateTagVO> getTagList() {
		return tagList;
	}

	public void setTagList(List<EvaluateTagVO> tagList) {
		this.tagList = tagList;
	}

	/**
	 * Set apart from totalCount; neither count is derived from the other or from
	 * evaluateList.size(), so whoever fills this result must set both.
	 */
	public int getAllTotalCount() {
		return allTotalCount;
	}

	public void setAllTotalCount(int allTotalCount) {
		this.allTotalCount = allTotalCount;
	}
	
	
	
}
