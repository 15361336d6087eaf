/*
 * Result extending BaseResult with a single int meet_id, which reads 0 until setMeet_id assigns
 * it.
 */
package com.ixrofen.base.vo.meet;

import com.ixrofen.base.vo.base.BaseResult;

public class AddMeetResult extends BaseResult {

	private static final long serialVersionUID = 65701586161336793L;

	private int meet_id;

	public int getMeet_id() {
		return meet_id;
	}

	public void setMeet_id(int meet_id) {
		this.meet_id = meet_id;
	}
}
