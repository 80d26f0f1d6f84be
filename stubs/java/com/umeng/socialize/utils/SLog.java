/* Stand-in for Umeng share (vendor SDK, not served by the Maven registry): error log. */
package com.umeng.socialize.utils;

import android.util.Log;

public class SLog {
    public static void error(Throwable t) {
        Log.e("UMLog", String.valueOf(t), t);
    }
}
