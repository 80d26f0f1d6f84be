/* Stand-in for Xiaomi push (vendor SDK, not served by the Maven registry): this stand-in posts no notifications, so there are none to clear. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void clearNotification(Context context) {
    }
}
