/*
 * Input holder for changing one callback task. It names the task, its prepaid record, the request
 * count and the new state, each as a plain int with no checks.
 */
package com.ixrofen.base.vo.callback;

import com.ixrofen.base.vo.base.BaseParam;

public class UpdateCallbackParam extends BaseParam{

	private static final long serialVersionUID = -3150031009496572297L;
	
	/**
	 * 回拨任务id
	 */
	private int callback_id;
	
	/**
	 * 预付费记录id
	 */
	private int prepaid_log_id;
	
	/**
	 * 请求次数
	 */
	private int call_times;
	
	/**
	 * 回拨任务状态
	 */
	private int action;

	public int getCallback_id() {
		return callback_id;
	}

	/**
	 * An unset id reads as 0, the int default, so an omitted id cannot be told apart from an
	 * explicit 0.
	 */
	public void setCallback_id(int callback_id) {
		this.callback_id = callback_id;
	}

	public int getPrepaid_log_id() {
		return prepaid_log_id;
	}

	public void setPrepaid_log_id(int prepaid_log_id) {
		this.prepaid_log_id = prepaid_log_id;
	}

	public int getCall_times() {
		return call_times;
	}

	public void setCall_times(int call_times) {
		this.call_times = call_times;
	}

	public int getAction() {
		return action;
	}

	/**
	 * Any int is accepted here; no range is enforced on the state value.
	 */
	public void setAction(int action) {
		this.action = action;
	}
	
	
	
}
