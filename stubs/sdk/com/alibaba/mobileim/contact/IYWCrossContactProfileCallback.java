// Stand-in for Alibaba IM's IYWCrossContactProfileCallback: the app's lookup of a user's profile across IM apps.
package com.alibaba.mobileim.contact;

public interface IYWCrossContactProfileCallback {

    IYWContact onFetchContactInfo(String userId, String appKey);
}
