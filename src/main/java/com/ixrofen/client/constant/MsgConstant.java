/*
 * Collects the Chinese text shown to users for network and server errors, input checks, login
 * prompts, download and purchase notices, and a set of rotating slogans.
 */
package com.ixrofen.client.constant;

/**
 * 提示信息类
 * 
 * 
 */
public class MsgConstant {
	/**
	 * Shown when the remote service fails, while the next message covers errors inside the app
	 * itself.
	 */
	public final static String NULLPOINTEREXCEPTION = "抱歉，远程服务出错了";
	public final static String NULLMESSAGEEXCEPTION = "抱歉，程序出错了";
	public final static String CONNECTEXCEPTION = "无法连接到网络";
	public final static String UNKNOWNHOSTEXCEPTION = "连接远程地址失败";
	/**
	 * These prompts cover empty or malformed phone numbers, verification codes, names and
	 * passwords, plus a notice that the code was sent by SMS.
	 */
	public final static String PHONEFORMATNOTCORRECT = "手机号码格式不正确";
	public final static String ENTERAUTHCODE = "请输入验证码！";
	public final static String ENTERYOUNAME = "请输入您的姓名！";
	public final static String CHECKYOURSMS = "验证码已发出，请查收短信";
	public final static String ENTERYOUPNONE = "请输入您的手机号码！";
	public final static String ENTERYOUPASSWORD = "请输入您的密码！";
	public final static String ENTERYOUNEWPASSWORD = "请输入您的新密码！";
	public final static String PASSWORDNOTSAME = "两次密码不一致";
	/**
	 * The socket error and the timeout message both ask the user to retry.
	 */
	public final static String SOCKETEXCEPTION = "网络连接出错，请重试";
	public final static String SOCKETTIMEOUTEXCEPTION = "连接超时，请重试";
	public final static String CLIENTPROTOCOLEXCEPTION = "Http请求参数错误";
	public final static String UserNotLogin = "用户未登录！";
	public final static String MISSINGPARAMETERS = "参数没有包含足够的值";
	public final static String PLEASE_WAITING = "爱法，您的贴身好律师";
	public final static String PLEASE_LOGIN = "请注册/登录";
	public final static String IsDownloading = "文件正在下载中";
	public final static String BuyAlbumSuccess = "购买成功！";
	/**
	 * Holds four slogans, so valid indexes run from 0 to 3.
	 */
	public final static String[] REMIND_WORD = { "随时随地，海量畅听无极限",
			"漫步书中海，绽放浓浓爱", "茅盾文学奖，赞中国好声音", "书是用来听的，还可以糊墙" };
}
