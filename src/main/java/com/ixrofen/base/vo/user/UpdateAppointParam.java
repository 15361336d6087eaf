/*
 * Request parameter object that adds an int appointment id, a time held as a String and an int
 * status to BaseParam's fields.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

public class UpdateAppointParam extends BaseParam {
	
	private static final long serialVersionUID = -704454161399091575L;
	
	private int appoint_id;
	/**
	 * Stored exactly as given; no format is parsed or checked here.
	 */
	private String appoint_time;
	private int status;
	public int getAppoint_id() {
		return appoint_id;
	}
	public void setAppoint_id(int appoint_id) {
		this.appoint_id = appoint_id;
	}
	public String getAppoint_time() {
		return appoint_time;
	}
	public void setAppoint_time(String appoint_time) {
		this.appoint_time = appoint_time;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
}
