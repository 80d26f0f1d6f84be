/* Stand-in for ShanYan one-key login (vendor SDK, not served by the Maven registry): phone number prefetch callback. */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
