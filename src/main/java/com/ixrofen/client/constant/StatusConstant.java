/*
 * Defines the string status codes for request results, integer codes for handler outcomes and
 * error kinds, and integer download states.
 */
package com.ixrofen.client.constant;

/**
 * 状态码、提示信息类
 * 
 * 
 */
public class StatusConstant {
	public final static String SUCCESS = "success";
	public final static String FAILURE = "failure";
	public final static String REFERRER_NOT_FOUND = "referrer_not_found";
	public final static String SYS_ERROR = "sys_error";
	public final static String NOT_CONNECTION = "not_connection";
	public final static String NET_ERROR = "net_error";
	public final static String USER_INVALID = "userInvalid";
	public final static String TIMEOUT = "timeOut";

	/**
	 * The handler codes are all distinct, for example success 100, URL error 404 and connection
	 * error 700, so one switch can tell them apart.
	 */
	public final static int HandlerSuccess = 100;
	public final static int HandlerFailure = 200;
	public final static int HandlerUserInvalid = 300;
	public final static int HandlerNetError = 400;
	public final static int HandlerServerError = 500;
	public final static int HandlerDataError = 600;
	public final static int HandlerUrlError = 404;
	public final static int HandlerConnectionError = 700;

	/**
	 * The registration failure code 250 differs from every handler code above.
	 */
	public final static int registFailure = 250;

	/**
	 * The download states run from 1 to 4: downloading, initialised, paused and finished.
	 */
	public static final int DOWNLOADING = 1;
	public static final int DOWNLOADINIT = 2;
	public static final int DOWNLOADPAUSE = 3;
	public static final int DOWNLOADFINISH = 4;
}
