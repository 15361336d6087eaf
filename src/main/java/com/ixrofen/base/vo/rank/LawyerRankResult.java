/*
 * Result describing a score and level along with a list of LawyerRankInfoVO entries. The related
 * values nextLevelScore, levelScore and upgradeScore are stored separately, and none of them is
 * computed from another here.
 */
package com.ixrofen.base.vo.rank;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class LawyerRankResult extends BaseResult {
	private static final long serialVersionUID = 4148334143370069511L;
	private int score;
	private int level;
	private int nextLevelScore;
	private int levelScore;
	private int upgradeScore;//升级所需要的积分
	private List<LawyerRankInfoVO> rankInfoList;

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getNextLevelScore() {
		return nextLevelScore;
	}

	public void setNextLevelScore(int nextLevelScore) {
		this.nextLevelScore = nextLevelScore;
	}

	public List<LawyerRankInfoVO> getRankInfoList() {
		return rankInfoList;
	}

	public void setRankInfoList(List<LawyerRankInfoVO> rankInfoList) {
		this.rankInfoList = rankInfoList;
	}

	public int getLevelScore() {
		return levelScore;
	}

	public void setLevelScore(int levelScore) {
		this.levelScore = levelScore;
	}

	/**
	 * upgradeScore is not recomputed when score, levelScore or nextLevelScore change. Code that
	 * updates those fields must set it as well to keep the values consistent.
	 */
	public int getUpgradeScore() {
		return upgradeScore;
	}

	public void setUpgradeScore(int upgradeScore) {
		this.upgradeScore = upgradeScore;
	}

}
