/*
 * Pairs a list of MeetVO items with an int totalCount in a BaseResult subclass.
 */
package com.ixrofen.base.vo.meet;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 会面列表
 */
public class MeetListResult extends BaseResult {

	private static final long serialVersionUID = -6885078748586343765L;
	
	private List<MeetVO> meetList;
	
	/**
	 * Nothing ties this to meetList.size(); a caller must set both values itself.
	 */
	private int totalCount;

	public List<MeetVO> getMeetList() {
		return meetList;
	}

	public void setMeetList(List<MeetVO> meetList) {
		this.meetList = meetList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
