// Stand-in for Alibaba IM's contact manager of the IM core: looks up users in the contact list.
package com.alibaba.mobileim.contact;

public interface IYWContactManager {

    /** The contact userId, or null when it is not in the list. */
    IYWContact getWXIMContact(String userId);
}
