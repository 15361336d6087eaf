// Stand-in for iFlytek's InitListener: told when the speech engine has started; code 0 means success.
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
