/*
 * Request parameter extending BaseParam with two ints, message_id and message_type, matching
 * same-named fields of MessageVO. Both read 0 unless set.
 */
package com.ixrofen.base.vo.message;

import com.ixrofen.base.vo.base.BaseParam;

public class UpdateMessageParam extends BaseParam {

	private static final long serialVersionUID = 1009773493244277177L;

	private int message_id;

	private int message_type;

	public int getMessage_id() {
		return message_id;
	}

	public void setMessage_id(int message_id) {
		this.message_id = message_id;
	}

	public int getMessage_type() {
		return message_type;
	}

	public void setMessage_type(int message_type) {
		this.message_type = message_type;
	}
}
