/*
 * Result holder that returns a single CaseClueVO, alongside BaseResult's fields; the clue stays
 * null until setCaseClue is called.
 */
package com.ixrofen.base.vo.clue;

import com.ixrofen.base.vo.base.BaseResult;

public class CaseClueResult extends BaseResult{

	private static final long serialVersionUID = -2932301444868049725L;
	
	private CaseClueVO caseClue;

	public CaseClueVO getCaseClue() {
		return caseClue;
	}

	public void setCaseClue(CaseClueVO caseClue) {
		this.caseClue = caseClue;
	}
	

}
