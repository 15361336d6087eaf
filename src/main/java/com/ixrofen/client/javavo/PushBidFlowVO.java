/*
 * Describes one selected bid as a string label, a numeric id and a description. Each field has a
 * plain getter and setter, and none of them is validated.
 */
package com.ixrofen.client.javavo;

public class PushBidFlowVO {

	private String select_bid;
	private int select_bid_id;
	private String bid_desc;

	public String getSelect_bid() {
		return select_bid;
	}

	public void setSelect_bid(String select_bid) {
		this.select_bid = select_bid;
	}

	public int getSelect_bid_id() {
		return select_bid_id;
	}

	public void setSelect_bid_id(int select_bid_id) {
		this.select_bid_id = select_bid_id;
	}

	public String getBid_desc() {
		return bid_desc;
	}

	public void setBid_desc(String bid_desc) {
		this.bid_desc = bid_desc;
	}

}
