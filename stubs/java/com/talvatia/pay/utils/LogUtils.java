/* Stand-in for the quick-pay SDK's logger (the SDK is not served): writes to logcat. */
package com.talvatia.pay.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "QuickPay";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
