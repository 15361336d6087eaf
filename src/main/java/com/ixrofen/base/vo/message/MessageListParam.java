/*
 * Paged parameter extending BasePageParam with an int message_type, which defaults to 0 and
 * accepts any int value.
 */
package com.ixrofen.base.vo.message;

import com.ixrofen.base.vo.base.BasePageParam;

public class MessageListParam extends BasePageParam {

	private static final long serialVersionUID = -656776485882584703L;

	private int message_type;

	public int getMessage_type() {
		return message_type;
	}

	public void setMessage_type(int message_type) {
		this.message_type = message_type;
	}
}
