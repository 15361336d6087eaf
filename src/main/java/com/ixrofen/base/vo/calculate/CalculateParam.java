/*
 * Inputs for a fee calculation, held as integer codes plus one amount in text, on top of
 * BaseParam. The class validates nothing, so any combination of codes, including 0 for every field
 * not set, reaches whatever reads it. The meaning of each code is given only in the field
 * comments.
 */
package com.ixrofen.base.vo.calculate;

import com.ixrofen.base.vo.base.BaseParam;

public class CalculateParam extends BaseParam {

	private static final long serialVersionUID = -4999052432818631039L;

	// 案件类型 1离婚 2刑事，3纠纷
	private int case_type;

	// 离婚：单纯离婚=1，分割财产和债权债务=2，有子女抚养=3，有子女无争议抚养=4，抚养离婚+子女抚养权纠纷
	// 刑事：取保候审,2,1,*【取保候审】辩护费2.5-5万，确定一个平均数 * 缓刑,2,2,【缓刑】辩护费 3-6万，确定一个平均数
	// * 监外执行,2,3,【监外执行】辩护费 1.5-5万，确定一个平均数 * 不捕,2,4,【不捕】辩护费  1.5-3万，确定一个平均数
	// * 不诉,2,5,【不诉】辩护费 1.5-3万，确定一个平均数 * 上诉,2,6,【上诉】辩护费 1.5-3万，确定一个平均数
	// * 仅刑民选一,2,7,【仅刑民选一】辩护费 1.5-2.5万，确定一个平均数 * 一般诈骗,2,8,
	// 【一般诈骗】辩护费 5-8万，确定一个平均数
	// 1,2,3,4,5,6,7,8
	private int stage;

	// 仅刑民选一时：0刑事案件 1民事案件
	private int accusation_number;

	// 仅刑民选一时：1离婚 2遗嘱类 3交通事故 4民间借贷
	// 民事案件：单独出轨

	// stage==10【单独出轨】辩护费 2.5-5万，确定一个平均数
	private int civil_action;

	// 仅刑民选一时：判断是否做民事维权
	// 纠纷时：判断是否做刑事维权
	private int estate;

	/**
	 * The amount is kept as a String, so this class does no numeric parsing or range check; it is
	 * null when unset.
	 */
	private String estate_money;

	public int getCase_type() {
		return case_type;
	}

	public void setCase_type(int case_type) {
		this.case_type = case_type;
	}

	/**
	 * The codes that stage takes depend on case_type, but nothing here ties the two together.
	 */
	public int getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public int getAccusation_number() {
		return accusation_number;
	}

	public void setAccusation_number(int accusation_number) {
		this.accusation_number = accusation_number;
	}

	public int getCivil_action() {
		return civil_action;
	}

	public void setCivil_action(int civil_action) {
		this.civil_action = civil_action;
	}

	public int getEstate() {
		return estate;
	}

	public void setEstate(int estate) {
		this.estate = estate;
	}

	public String getEstate_money() {
		return estate_money;
	}

	public void setEstate_money(String estate_money) {
		this.estate_money = estate_money;
	}

	
}
