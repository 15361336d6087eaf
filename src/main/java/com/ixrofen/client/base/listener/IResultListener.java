package com.ixrofen.client.base.listener;

/**
 * Outcome callbacks for one request; BaseManager calls them from its main-thread Handler.
 */
public interface IResultListener {

	/**
	 * 请求执行开始
	 */
	public void onStart();
	/**
	 * 获取到数据
	 * 
	 * @param obj
	 */
	public void onSuccess(Object obj);

	/**
	 * 服务端给出失败代码
	 * @param info
	 */
	public void onFailure(String info);
	/**
	 * 网络异常
	 */
	public void onNetError();
	/**
	 * 用户信息失效
	 */
	public void onUserInvalid();
	
	/**
	 * 没有连接网络
	 */
	public void onConnectionError();

}
