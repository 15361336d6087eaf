/*
 * Home-page response that holds focus pictures and quick-entry items, both typed as FocusPictureVO
 * lists. Because the element type is shared, the field chosen decides which section an entry
 * belongs to; setters keep references and nothing is copied.
 */
package com.ixrofen.base.vo.index;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/****
 * 首页信息
 *
 */
public class WebIndexResult_1_0_0 extends BaseResult {
	private static final long serialVersionUID = 7729842852631929924L;
	//广告
	private List<FocusPictureVO> focusPictureList;
	//快捷入口
	private List<FocusPictureVO> quickEntryList;

	public List<FocusPictureVO> getFocusPictureList() {
		return focusPictureList;
	}

	public void setFocusPictureList(List<FocusPictureVO> focusPictureList) {
		this.focusPictureList = focusPictureList;
	}

	public List<FocusPictureVO> getQuickEntryList() {
		return quickEntryList;
	}

	public void setQuickEntryList(List<FocusPictureVO> quickEntryList) {
		this.quickEntryList = quickEntryList;
	}

}
