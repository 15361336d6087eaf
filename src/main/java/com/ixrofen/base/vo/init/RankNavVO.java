/*
 * Holds one ranking-page navigation entry, with an id, a display name, a rank type code and a
 * selected flag, through plain accessors. The ints default to 0, so an untouched entry reads as
 * not selected.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;

public class RankNavVO implements Serializable {
	private static final long serialVersionUID = -7323233017612079006L;

	//排名页面导航id
	private int rank_nav_id ;
	
	//排名页面导航名
	private String rank_nav_name ;
	
	//排名类型
	private int rank_type ;
	
	//是否选中：1是 0否
	private int selected ;

	public int getRank_nav_id() {
		return rank_nav_id;
	}

	public void setRank_nav_id(int rank_nav_id) {
		this.rank_nav_id = rank_nav_id;
	}

	public String getRank_nav_name() {
		return rank_nav_name;
	}

	public void setRank_nav_name(String rank_nav_name) {
		this.rank_nav_name = rank_nav_name;
	}

	public int getRank_type() {
		return rank_type;
	}

	public void setRank_type(int rank_type) {
		this.rank_type = rank_type;
	}

	public int getSelected() {
		return selected;
	}

	/**
	 * Any int is accepted here. Only the comment above the field ties the values to 1 and 0.
	 */
	public void setSelected(int selected) {
		this.selected = selected;
	}
	
}
