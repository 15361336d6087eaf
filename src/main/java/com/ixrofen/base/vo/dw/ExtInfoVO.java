/*
 * Holds a start time and an end time as two strings. Nothing here checks their format or that the
 * start comes before the end.
 */
package com.ixrofen.base.vo.dw;

import java.io.Serializable;

public class ExtInfoVO implements Serializable{

	private static final long serialVersionUID = 1581003413413138577L;

	private String gmt_start;

    private String gmt_end;
    
    
	public String getGmt_start() {
		return gmt_start;
	}

	public void setGmt_start(String gmt_start) {
		this.gmt_start = gmt_start;
	}

	public String getGmt_end() {
		return gmt_end;
	}

	public void setGmt_end(String gmt_end) {
		this.gmt_end = gmt_end;
	}
    
    
}
