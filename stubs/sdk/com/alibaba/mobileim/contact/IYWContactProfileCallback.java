// Stand-in for Alibaba IM's IYWContactProfileCallback: the app's lookup of a user's profile.
package com.alibaba.mobileim.contact;

public interface IYWContactProfileCallback {

    IYWContact onFetchContactInfo(String userId);
}
