/*
 * Result extending BaseResult with one letterList of LetterVO. The setter stores the given list
 * without copying, and the getter returns that same reference.
 */
package com.ixrofen.base.vo.letter;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class LetterListResult extends BaseResult {

	private static final long serialVersionUID = 38550694462004640L;

	private List<LetterVO> letterList;

	public List<LetterVO> getLetterList() {
		return letterList;
	}

	public void setLetterList(List<LetterVO> letterList) {
		this.letterList = letterList;
	}
}
