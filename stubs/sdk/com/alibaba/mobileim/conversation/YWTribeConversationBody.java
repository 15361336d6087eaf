// Stand-in for Alibaba IM's YWTribeConversationBody: the group of a group chat.
package com.alibaba.mobileim.conversation;

public interface YWTribeConversationBody extends YWConversationBody {

    YWTribe getTribe();
}
