/*
 * Inputs for a lawsuit fee lookup: a case_type code, an estate code whose meaning depends on
 * case_type, and an amount as text, on top of BaseParam; nothing is validated.
 */
package com.ixrofen.base.vo.calculate;

import com.ixrofen.base.vo.base.BaseParam;

public class LawsuitCalculateParam extends BaseParam {

	private static final long serialVersionUID = -4999052432818631039L;

	// 案件类型 1常见刑事案子 ，2常见民事纠纷，3企业诉讼
	private int case_type;

	/**
	 * 常见刑事案子，1，2：非法占用农田;3：交通肇事;4：醉驾;5：毒品;
	 * 6：强奸;7：不诉;8：逮捕;9：缓刑;10：取保候审;11：刑转行;12、轻伤
	 * 常见民事纠纷，1：宅基地使用权;2：合同纠纷;3：车辆买卖;4：买卖合同纠纷; 5：装饰合同纠纷;6、生产生活纠纷
	 * 企业诉讼，1：提供虚假资质;2：投标资料违规;3：涉嫌串标，围标
	 */
	private int estate;

	public int getCase_type() {
		return case_type;
	}

	public void setCase_type(int case_type) {
		this.case_type = case_type;
	}

	public int getEstate() {
		return estate;
	}

	public void setEstate(int estate) {
		this.estate = estate;
	}

	/**
	 * Declared after the accessors; field position does not affect behavior. Null unless set.
	 */
	private String estate_money;

	public String getEstate_money() {
		return estate_money;
	}

	public void setEstate_money(String estate_money) {
		this.estate_money = estate_money;
	}
}
