/* Stand-in for ShanYan one-key login (vendor SDK, not served by the Maven registry): one-key login result callback. */
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
