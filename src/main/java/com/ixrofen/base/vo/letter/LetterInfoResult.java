/*
 * Response wrapper holding a single LetterVO on top of BaseResult; letter stays null until
 * setLetter is called.
 */
package com.ixrofen.base.vo.letter;

import com.ixrofen.base.vo.base.BaseResult;

public class LetterInfoResult extends BaseResult {
	private static final long serialVersionUID = -6517910445889482309L;

	private LetterVO letter;

	public LetterVO getLetter() {
		return letter;
	}

	public void setLetter(LetterVO letter) {
		this.letter = letter;
	}

}
