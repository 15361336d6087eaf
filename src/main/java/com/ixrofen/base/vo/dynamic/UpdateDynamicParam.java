/*
 * Carries a dynamic id, a transmit count and a status code on top of the BaseParam fields. All
 * three are primitive ints stored without checks.
 */
package com.ixrofen.base.vo.dynamic;

import com.ixrofen.base.vo.base.BaseParam;

public class UpdateDynamicParam extends BaseParam{

	private static final long serialVersionUID = -5517356333809342919L;
	
	private int dynamic_id;
	
	private int transmit_num;
	
	/**
	 * An unset status reads as 0, the same as an explicit 0.
	 */
	private int status;

	public int getDynamic_id() {
		return dynamic_id;
	}

	public void setDynamic_id(int dynamic_id) {
		this.dynamic_id = dynamic_id;
	}

	public int getTransmit_num() {
		return transmit_num;
	}

	public void setTransmit_num(int transmit_num) {
		this.transmit_num = transmit_num;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}


	
	      
	
	     
	
	
}
