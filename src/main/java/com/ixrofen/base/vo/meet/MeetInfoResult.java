/*
 * Wraps one MeetVO in a BaseResult subclass; meet stays null until setMeet is called.
 */
package com.ixrofen.base.vo.meet;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 会面信息(申请会面详情)
 */
public class MeetInfoResult extends BaseResult {

	private static final long serialVersionUID = -908291137683809548L;
	
	private MeetVO meet;
	
	public MeetVO getMeet() {
		return meet;
	}

	public void setMeet(MeetVO meet) {
		this.meet = meet;
	}

}
