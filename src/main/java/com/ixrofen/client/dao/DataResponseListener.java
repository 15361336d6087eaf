/*
 * Callbacks for a data request's start, success and failure, the last two also receiving a method
 * string.
 */
package com.ixrofen.client.dao;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 数据请求监听
 */
public interface DataResponseListener {

    public void onStart();

    public void onSuccess(BaseResult result, String method);

    public void onFailure(BaseResult result, String method);
}
