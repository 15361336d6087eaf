/*
 * Returns instant-messaging account details as a map from String keys to UserIMInfoVO values; the
 * setter keeps the map by reference exactly as passed.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.Map;

/**
 * 账户IM信息返回值
 */
public class UserIMInfoResult extends BaseResult {
	
	private static final long serialVersionUID = -3021264357685237100L;
	
	/*
	 * 账户IM信息
	 */
	private Map<String, UserIMInfoVO> userIMInfoMap;

	public Map<String, UserIMInfoVO> getUserIMInfoMap() {
		return userIMInfoMap;
	}

	public void setUserIMInfoMap(Map<String, UserIMInfoVO> userIMInfoMap) {
		this.userIMInfoMap = userIMInfoMap;
	}

	
	
}
