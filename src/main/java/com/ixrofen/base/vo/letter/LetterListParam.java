/*
 * Paged query parameter extending BasePageParam with integer status and finish_status values, both
 * of which read as 0 when never set.
 */
package com.ixrofen.base.vo.letter;

import com.ixrofen.base.vo.base.BasePageParam;

public class LetterListParam extends BasePageParam {

	private static final long serialVersionUID = 5095552037496626575L;

	private int status;
	
	private int finish_status;

	public int getFinish_status() {
		return finish_status;
	}

	public void setFinish_status(int finish_status) {
		this.finish_status = finish_status;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
}
