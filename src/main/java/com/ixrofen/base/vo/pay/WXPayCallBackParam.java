/*
 * BaseParam subclass carrying two Strings, out_trade_no and trade_no, each held and returned
 * unchanged and null until set.
 */
package com.ixrofen.base.vo.pay;

import com.ixrofen.base.vo.base.BaseParam;

public class WXPayCallBackParam extends BaseParam {

	private static final long serialVersionUID = 247561907209667160L;

	private String out_trade_no;

	private String trade_no;

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}
}
