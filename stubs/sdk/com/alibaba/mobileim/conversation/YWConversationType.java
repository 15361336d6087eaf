// Stand-in for Alibaba IM's YWConversationType: one-to-one or group chat.
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    P2P,
    Tribe
}
