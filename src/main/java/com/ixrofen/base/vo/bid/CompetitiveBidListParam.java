/*
 * Paged query for the competitive bids under one bid, named by bid_id, which reads 0 until set.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BasePageParam;

public class CompetitiveBidListParam extends BasePageParam {

	private static final long serialVersionUID = 336287832746209405L;

	private int bid_id;

	public int getBid_id() {
		return bid_id;
	}

	public void setBid_id(int bid_id) {
		this.bid_id = bid_id;
	}
}
