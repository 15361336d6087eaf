/*
 * Request parameters that name a bid by its int id and carry a scheme text; bid_id reads 0 and
 * scheme reads null until set.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BaseParam;

public class AddCompetitiveBidParam extends BaseParam {

	private static final long serialVersionUID = 635373092950417227L;

	private int bid_id;

	private String scheme;

	public int getBid_id() {
		return bid_id;
	}

	public void setBid_id(int bid_id) {
		this.bid_id = bid_id;
	}

	public String getScheme() {
		return scheme;
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}
}
