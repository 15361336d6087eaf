// Stand-in for Alibaba IM's conversation service: finds stored conversations.
package com.alibaba.mobileim.conversation;

public interface IYWConversationService {

    /** The conversation with this id, or null when none is stored. */
    YWConversation getConversationByConversationId(String conversationId);
}
