/* Stand-in for the bank-pay SDK's logger (the SDK is not served): writes to logcat. */
package com.symetor.ifpaysdk.util;

import android.util.Log;

public class LogUtils {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
