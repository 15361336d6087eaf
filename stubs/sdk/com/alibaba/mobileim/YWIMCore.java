// Stand-in for Alibaba IM's core: holds the contact list.
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContactManager;

public interface YWIMCore {

    IYWContactManager getContactManager();
}
