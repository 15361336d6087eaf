/*
 * Result of adding a solution. It holds a RewardVO object together with separate reward text and a
 * reward amount, and both text fields are set independently of the object.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.RewardVO;

public class AddSolutionResult extends BaseResult {

	private static final long serialVersionUID = 894002238497375451L;
	
	private RewardVO reward;
	private String reward_content;
	private String reward_num;
	
	public RewardVO getReward() {
		return reward;
	}
	public void setReward(RewardVO reward) {
		this.reward = reward;
	}
	public String getReward_content() {
		return reward_content;
	}
	public void setReward_content(String reward_content) {
		this.reward_content = reward_content;
	}
	/**
	 * reward_num is kept as a String, so callers needing arithmetic must parse it.
	 */
	public String getReward_num() {
		return reward_num;
	}
	public void setReward_num(String reward_num) {
		this.reward_num = reward_num;
	}
	
}
