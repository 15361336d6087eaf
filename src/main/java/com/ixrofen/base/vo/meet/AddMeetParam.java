/*
 * Holds the input for creating a meet: a lawyer id, the user's name, phone and description, an int
 * expected time and a double price. It extends BaseParam and has plain getters and setters with no
 * validation.
 */
package com.ixrofen.base.vo.meet;

import com.ixrofen.base.vo.base.BaseParam;

public class AddMeetParam extends BaseParam {

	private static final long serialVersionUID = -3958064731661941928L;

	/**
	 * Primitive ints default to 0, so an unset lawyer_id or expected_time cannot be told apart
	 * from an explicit 0.
	 */
	private int lawyer_id;
	
	private String user_name;
	
	private String user_phone;
	
	private String user_describe;
	
	private int expected_time;
	
	/**
	 * Kept as a double with no rounding or scale, so a value is stored exactly as the setter
	 * receives it.
	 */
	private double price;

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_phone() {
		return user_phone;
	}

	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}

	public String getUser_describe() {
		return user_describe;
	}

	public void setUser_describe(String user_describe) {
		this.user_describe = user_describe;
	}

	public int getExpected_time() {
		return expected_time;
	}

	public void setExpected_time(int expected_time) {
		this.expected_time = expected_time;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
	
}
