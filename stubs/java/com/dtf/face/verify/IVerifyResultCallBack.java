/* Stand-in for the Aliyun face-verification SDK (not served by the Maven registry): verification exit callback. */
package com.dtf.face.verify;

public interface IVerifyResultCallBack {
    void sendResAndExit(String errCode, String errMsg);
}
