// Stand-in for Alibaba IM's contact service: looks up known users.
package com.alibaba.mobileim.contact;

public interface IYWContactService {

    /** The stored profile of userId in appKey, or null when none is known. */
    IYWContact getContactProfileInfo(String userId, String appKey);
}
