/*
 * Request parameters for posting a text message tied to a bid, a competitive bid and a reply user,
 * on top of BaseParam; the class only stores values and validates none.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BaseParam;

public class BidMessageParam extends BaseParam {

	private static final long serialVersionUID = 1217120282154693601L;
	
	private int bid_id;
	
	private int competitive_bid_id;
	
	private String content;
	
	/**
	 * Unset int ids read as 0, so a 0 here cannot be told apart from a value that was never
	 * supplied.
	 */
	private int reply_user_id;
	
	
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
	
	
}
