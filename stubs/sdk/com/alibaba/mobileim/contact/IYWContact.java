// Stand-in for Alibaba IM's IYWContact: a chat user.
package com.alibaba.mobileim.contact;

public interface IYWContact {

    String getUserId();

    String getAppKey();

    String getShowName();
}
