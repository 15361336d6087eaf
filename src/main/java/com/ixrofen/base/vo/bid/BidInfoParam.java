/*
 * Request parameters naming one bid by its int id, which reads 0 until set.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BaseParam;

public class BidInfoParam extends BaseParam {

	private static final long serialVersionUID = 113495339241976362L;

	private int bid_id;

	public int getBid_id() {
		return bid_id;
	}

	public void setBid_id(int bid_id) {
		this.bid_id = bid_id;
	}
}
