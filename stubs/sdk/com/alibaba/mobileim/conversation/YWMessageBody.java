// Stand-in for Alibaba IM's message body: the content of a message.
package com.alibaba.mobileim.conversation;

public interface YWMessageBody {

    String getContent();
}
