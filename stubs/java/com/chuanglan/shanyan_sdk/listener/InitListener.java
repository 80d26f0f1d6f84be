/* Stand-in for ShanYan one-key login (vendor SDK, not served by the Maven registry): init result callback. */
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
