/*
 * Returns a user's UserVO together with an int registration status; the status has no code list in
 * this class and reads 0 until set.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 用户返回结果
 */
public class UserResult extends BaseResult {
	
	private static final long serialVersionUID = -5145693293509405809L;
	
	/*
	 * 用户信息
	 */
	private UserVO userInfo;
	
	/*
	 * 注册状态
	 */
	private int user_status;

	public UserVO getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserVO userInfo) {
		this.userInfo = userInfo;
	}

	public int getUser_status() {
		return user_status;
	}

	public void setUser_status(int user_status) {
		this.user_status = user_status;
	}
	

	

}
