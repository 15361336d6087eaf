/*
 * Request parameters with a bid id and new content text; unlike its siblings it extends
 * BasePageParam, so it also inherits whatever that base class holds.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BasePageParam;

public class UpdateBidParam extends BasePageParam {

	private static final long serialVersionUID = -164121091940769833L;
	
	private int bid_id;
	
	private String content;

	public int getBid_id() {
		return bid_id;
	}

	public void setBid_id(int bid_id) {
		this.bid_id = bid_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	
}
