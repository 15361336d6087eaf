/*
 * Filters a paged listing of consultation records by an order type code and an is_account code.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 咨询记录参数
 */
public class UserPrepaidLogParam extends BasePageParam {
	
	private static final long serialVersionUID = -2968967430688690178L;
	
	/*
	 * 订单类型：0,电商订单，1，咨询订单，2，文档订单，3，充值订单
	 */
	private int order_info ;
	
	/*
	 * 入帐情况
	 */
	private int is_account;


	public int getOrder_info() {
		return order_info;
	}

	/**
	 * No check limits order_info to the four codes listed above; an unset value reads 0, the first
	 * listed type.
	 */
	public void setOrder_info(int order_info) {
		this.order_info = order_info;
	}

	public int getIs_account() {
		return is_account;
	}

	public void setIs_account(int is_account) {
		this.is_account = is_account;
	}
	
	
}
