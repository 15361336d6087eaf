/*
 * Serializable entry for one lawyer ranking: a name, a numeric rank type, an int marking whether
 * it is selected, and the lawyers in that ranking. IndexResult_2_3_0 carries a list of these. The
 * int fields default to 0, and the name and list default to null until set.
 */
package com.ixrofen.base.vo.index;

import com.ixrofen.base.vo.base.LawyerVO;

import java.io.Serializable;
import java.util.List;

public class RecommendRankVO implements Serializable{

	private static final long serialVersionUID = 2823998076146377462L;
	private String rankName;
	private int rank_type;
	private List<LawyerVO>lawyerList;
	//是否选中
	private int selected;
	public String getRankName() {
		return rankName;
	}
	public void setRankName(String rankName) {
		this.rankName = rankName;
	}
	public List<LawyerVO> getLawyerList() {
		return lawyerList;
	}
	public void setLawyerList(List<LawyerVO> lawyerList) {
		this.lawyerList = lawyerList;
	}
	public int getSelected() {
		return selected;
	}
	public void setSelected(int selected) {
		this.selected = selected;
	}
	
	public int getRank_type() {
		return rank_type;
	}
	public void setRank_type(int rank_type) {
		this.rank_type = rank_type;
	}
}
