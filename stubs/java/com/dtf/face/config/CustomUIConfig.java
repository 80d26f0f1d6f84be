/* Stand-in for the Aliyun face-verification SDK (not served by the Maven registry): custom UI config holder; valid when it carries no error message. */
package com.dtf.face.config;

import android.text.TextUtils;

public class CustomUIConfig {
    public String errMsg;

    public boolean isValid() {
        return TextUtils.isEmpty(errMsg);
    }

    public String getErrMsg() {
        return errMsg;
    }
}
