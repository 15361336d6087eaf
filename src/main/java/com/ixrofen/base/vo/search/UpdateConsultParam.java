/*
 * Non-paged request that names a consult by id and carries text content, a reply_user_id and an
 * int type, extending BaseParam rather than BasePageParam.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseParam;

public class UpdateConsultParam extends BaseParam {

	private static final long serialVersionUID = -411156814280204587L;

	/**
	 * Ids default to 0 when not set, so a missing consult_id reaches readers as 0.
	 */
	private int consult_id;

	private String content;

	private int reply_user_id;

	private int type;

	public int getConsult_id() {
		return consult_id;
	}

	public void setConsult_id(int consult_id) {
		this.consult_id = consult_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getReply_user_id() {
		return reply_user_id;
	}

	public void setReply_user_id(int reply_user_id) {
		this.reply_user_id = reply_user_id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
