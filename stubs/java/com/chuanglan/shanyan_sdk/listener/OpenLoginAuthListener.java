/* Stand-in for ShanYan one-key login (vendor SDK, not served by the Maven registry): auth page open callback. */
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
