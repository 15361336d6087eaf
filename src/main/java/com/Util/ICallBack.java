package com.Util;

/**
 * <p>回调接口</p>
 */
public interface ICallBack {
    /**
     * 回调方法
     */
    void run();
}
