/*
 * Wraps a single EvaluateVO as the payload of a BaseResult response; getEvaluate returns null
 * until setEvaluate is called.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

public class EvaluateInfoResult extends BaseResult {
	
	private static final long serialVersionUID = -4263351904851251831L;

	private EvaluateVO evaluate;

	public EvaluateVO getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(EvaluateVO evaluate) {
		this.evaluate = evaluate;
	}
	
	
	
}
