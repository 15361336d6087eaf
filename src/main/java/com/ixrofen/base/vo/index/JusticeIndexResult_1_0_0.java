/*
 * Minimal home-page response that extends BaseResult with a single focus-picture list, passed
 * through by reference and null until set.
 */
package com.ixrofen.base.vo.index;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/****
 * 首页信息
 *
 */
public class JusticeIndexResult_1_0_0 extends BaseResult {
	private static final long serialVersionUID = 4236374591867190162L;
	//广告
	private List<FocusPictureVO> focusPictureList;

	public List<FocusPictureVO> getFocusPictureList() {
		return focusPictureList;
	}

	public void setFocusPictureList(List<FocusPictureVO> focusPictureList) {
		this.focusPictureList = focusPictureList;
	}

}
