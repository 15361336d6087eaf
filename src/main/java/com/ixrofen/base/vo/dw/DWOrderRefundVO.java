/*
 * Carries refund data as four text values: the order number, an outside refund id, a memo and the
 * refund amount. Each is set and read without checks.
 */
package com.ixrofen.base.vo.dw;

import java.io.Serializable;

public class DWOrderRefundVO implements Serializable{

	private static final long serialVersionUID = 5622547550963295135L;

    private String order_no;
    
    private String out_refund_id;
    
    private String memo;
    
    /**
     * The amount is text; it is not parsed here or checked against any order total.
     */
    private String refund_amount;
    
    

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getOut_refund_id() {
		return out_refund_id;
	}

	public void setOut_refund_id(String out_refund_id) {
		this.out_refund_id = out_refund_id;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getRefund_amount() {
		return refund_amount;
	}

	public void setRefund_amount(String refund_amount) {
		this.refund_amount = refund_amount;
	}
    
}
