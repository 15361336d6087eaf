// Stand-in for Easemob chat 2.x's EMCallBack: outcome of an asynchronous chat call such as login.
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
