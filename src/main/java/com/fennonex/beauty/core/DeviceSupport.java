/*
 * Reports whether the device declares support for OpenGL ES 3.0 or newer.
 */
package com.fennonex.beauty.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

/** The render chain needs OpenGL ES 3.0. */
final class DeviceSupport {
    private DeviceSupport() {
    }

    static boolean isSupported(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = manager == null ? null : manager.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in its high 16 bits and the minor in the low
        // bits, so 3.1 (0x30001) also passes. A missing service or missing info gives false.
        return info != null && info.reqGlEsVersion >= 0x30000;
    }
}
