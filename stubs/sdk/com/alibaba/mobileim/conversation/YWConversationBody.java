// Stand-in for Alibaba IM's conversation body: the other side of a conversation, a user or a group.
package com.alibaba.mobileim.conversation;

public interface YWConversationBody {
}
