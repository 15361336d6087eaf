/*
 * Bundles an order number, an order action and a memo as serializable text fields with plain
 * accessors. No value is checked or restricted here.
 */
package com.ixrofen.base.vo.dw;

import java.io.Serializable;

public class DWOrderTransferVO implements Serializable{

	private static final long serialVersionUID = -5837749155604287266L;

    private String order_no;
    
    /**
     * Any string is accepted as the action.
     */
    private String order_action;
    
    private String memo;

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getOrder_action() {
		return order_action;
	}

	public void setOrder_action(String order_action) {
		this.order_action = order_action;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
    
    
}
