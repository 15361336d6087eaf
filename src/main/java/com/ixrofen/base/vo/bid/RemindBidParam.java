/*
 * Request parameters naming a bid and a competitive bid by id, on top of BaseParam; both ids
 * default to 0 when not set.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BaseParam;

public class RemindBidParam extends BaseParam {

	private static final long serialVersionUID = 6865798301198611846L;

	private int bid_id;
	
	private int competitive_bid_id;

	public int getBid_id() {
		return bid_id;
	}

	public void setBid_id(int bid_id) {
		this.bid_id = bid_id;
	}

	public int getCompetitive_bid_id() {
		return competitive_bid_id;
	}

	public void setCompetitive_bid_id(int competitive_bid_id) {
		this.competitive_bid_id = competitive_bid_id;
	}
	
}
