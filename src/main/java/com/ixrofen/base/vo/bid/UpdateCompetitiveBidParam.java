/*
 * Request parameters identifying a bid, a competitive bid and a prepaid log entry by int id, on
 * top of BaseParam. It stores values only, so 0 stands for any id left unset.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BaseParam;

public class UpdateCompetitiveBidParam extends BaseParam {
	private static final long serialVersionUID = -7392677802298021549L;
	
	private int bid_id;
	
	private int competitive_bid_id;
	
	private int prepaid_log_id;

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

	public int getPrepaid_log_id() {
		return prepaid_log_id;
	}

	public void setPrepaid_log_id(int prepaid_log_id) {
		this.prepaid_log_id = prepaid_log_id;
	}
	
	
}
