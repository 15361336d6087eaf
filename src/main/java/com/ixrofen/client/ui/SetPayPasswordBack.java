package com.ixrofen.client.ui;

/**
 * 设置支付密码接口
 */
interface SetPayPasswordBack {

    //第一次返回的密码
    void backPassword(String password);
    //第二次返回的密码
    void backPassword2(String password);
}
