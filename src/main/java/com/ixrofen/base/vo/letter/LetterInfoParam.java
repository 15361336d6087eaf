/*
 * Request parameter that names a single letter by letter_id, on top of whatever BaseParam carries;
 * an unset id reads as 0.
 */
package com.ixrofen.base.vo.letter;

import com.ixrofen.base.vo.base.BaseParam;

public class LetterInfoParam extends BaseParam {

	private static final long serialVersionUID = 3590488184512120335L;

	private int letter_id;

	public int getLetter_id() {
		return letter_id;
	}

	public void setLetter_id(int letter_id) {
		this.letter_id = letter_id;
	}

	
}
