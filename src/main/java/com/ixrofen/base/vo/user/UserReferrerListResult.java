/*
 * Carries BaseResult's fields plus a total count and a list of UserVO entries. The list stays null
 * until it is set.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class UserReferrerListResult extends BaseResult {

	private static final long serialVersionUID = 515113789060896343L;

	/**
	 * totalCount is set on its own and is not derived from userList's size, so the two values can
	 * differ.
	 */
	private int totalCount;

	private List<UserVO> userList;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<UserVO> getUserList() {
		return userList;
	}

	public void setUserList(List<UserVO> userList) {
		this.userList = userList;
	}
}
