/*
 * Result wrapping a single ConsultVO as consultInfo, which stays null until the setter is called.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseResult;

public class ConsultInfoResult extends BaseResult {

	private static final long serialVersionUID = -6990086606352926545L;
	
	private ConsultVO consultInfo;

	public ConsultVO getConsultInfo() {
		return consultInfo;
	}

	public void setConsultInfo(ConsultVO consultInfo) {
		this.consultInfo = consultInfo;
	}
	
}
