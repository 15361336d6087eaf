// Stand-in for Alibaba IM's tribe: a chat group.
package com.alibaba.mobileim.conversation;

public interface YWTribe {

    String getTribeName();
}
