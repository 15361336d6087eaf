package com.ixrofen.client.dao;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 返回监听接口
 */
public interface IResponseListener {

    /**
     * 可实现一些正在加载操作，如加载进度条、修改UI状态等
     */
    public void onStart();

    /**
     * 成功返回结果实体类
     *
     * @param result 需要强转成相应的实体，强转必须强转成对应的类型，不然会报出类型转换异常
     */
    public void onSuccess(BaseResult result);

    /**
     * 返回错误实体类，对象类型有可能是 string ,返回的是msg
     */
    public void onFailure(Object result);
}
