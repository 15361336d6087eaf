/*
 * Holds the action names used for broadcasts, so senders and receivers match on identical strings.
 */
package com.ixrofen.client.broadcast;

/**
 * AIFA广播名称
 * 
 * 
 */
public class AiFaBroadCastName {
	public final static String TOFRAGMENT = "tofragment";
	public final static String GETDATAAGAIN = "getdataagain";
	public final static String REGISTERSUCCEED = "Register_Succeed";
	public final static String UPDATETABPOT = "UpdateTabPot";

}
