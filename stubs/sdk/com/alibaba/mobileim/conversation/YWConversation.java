// Stand-in for Alibaba IM's YWConversation: one chat.
package com.alibaba.mobileim.conversation;

public interface YWConversation {

    YWConversationType getConversationType();

    /** A YWP2PConversationBody for P2P chats, a YWTribeConversationBody for Tribe chats. */
    YWConversationBody getConversationBody();
}
