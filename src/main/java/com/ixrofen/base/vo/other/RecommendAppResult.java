/*
 * BaseResult subclass wrapping one list of RecommendAppVO; the getter returns the same list
 * reference the setter stored, so edits through either are shared.
 */
package com.ixrofen.base.vo.other;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class RecommendAppResult extends BaseResult {

	private static final long serialVersionUID = -595373766035985052L;

	private List<RecommendAppVO> recommendAppList;

	public List<RecommendAppVO> getRecommendAppList() {
		return recommendAppList;
	}

	public void setRecommendAppList(List<RecommendAppVO> recommendAppList) {
		this.recommendAppList = recommendAppList;
	}
}
