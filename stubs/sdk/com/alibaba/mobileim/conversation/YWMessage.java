// Stand-in for Alibaba IM's YWMessage: one chat message.
package com.alibaba.mobileim.conversation;

public interface YWMessage {

    /** Kind of message: 0 text, 1 image, 2 voice, 8 location, and others. */
    int getSubType();

    String getConversationId();

    YWMessageBody getMessageBody();
}
