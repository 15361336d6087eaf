// Stand-in for Alibaba IM's YWP2PConversationBody: the user at the other end of a one-to-one chat.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

public interface YWP2PConversationBody extends YWConversationBody {

    IYWContact getContact();
}
