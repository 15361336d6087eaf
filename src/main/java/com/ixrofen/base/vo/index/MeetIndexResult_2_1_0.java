/*
 * Page response that carries a carousel list and a list of lawyers on top of BaseResult. Both
 * accessors hand the list references straight through, with null meaning the list was not set.
 */
package com.ixrofen.base.vo.index;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;

import java.util.List;

/****
 * 名律首页信息
 *
 */
public class MeetIndexResult_2_1_0 extends BaseResult {
	private static final long serialVersionUID = 8198013966890013586L;
	//轮播
	private List<FocusPictureVO> focusPictureList;
	//名律列表
	private List<LawyerVO> lawyerList;
	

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

}
