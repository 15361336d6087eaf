/*
 * Wraps a single IEDetailVO as the response payload; getIeDetail returns null if the setter was
 * never called.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 出入账信息返回类
 */
public class IEDetailInfoResult extends BaseResult {

	private static final long serialVersionUID = 841141584140365894L;
	
	/*
	 * 出入账详情
	 */
	private IEDetailVO ieDetail;

	public IEDetailVO getIeDetail() {
		return ieDetail;
	}

	public void setIeDetail(IEDetailVO ieDetail) {
		this.ieDetail = ieDetail;
	}

	
	
	
}
