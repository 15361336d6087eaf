/*
 * Home-page response that extends BaseResult with a focus-picture list and a recommended-lawyer
 * list. It has the same pair of fields as MeetIndexResult_2_1_0 but is a separate type with its
 * own serialization id. Both lists pass through the accessors by reference.
 */
package com.ixrofen.base.vo.index;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;

import java.util.List;

/****
 * 首页信息
 *
 */
public class WXAppIndexResult extends BaseResult {
	private static final long serialVersionUID = -1847117663759991168L;
	
	private List<FocusPictureVO> focusPictureList;
	//公司推荐律师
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
