/*
 * Request parameter naming a consult by an int consult_id and a String order_sn. Nothing here
 * requires either to be set, so consult_id may arrive as 0 and order_sn as null.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseParam;

public class ConsultInfoParam extends BaseParam {

	private static final long serialVersionUID = -2557170334198664169L;
	
	private int consult_id;
	private String order_sn;

	public int getConsult_id() {
		return consult_id;
	}

	public void setConsult_id(int consult_id) {
		this.consult_id = consult_id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	
}
