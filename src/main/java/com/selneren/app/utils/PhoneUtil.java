/*
 * Reads device identifiers and the OS version through the application instance, so callers pass no
 * context.
 */
package com.selneren.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.selneren.app.MyApplication;

/**
 * Device fields sent with every request.
 */
public class PhoneUtil {

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        // The value is read from the secure settings, so no permission is needed.
        return Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * "" when the system withholds it, as it does from ordinary apps since Android 10.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI() {
        try {
            // getDeviceId can return null or throw SecurityException when the phone-state
            // permission is missing. Both cases give an empty string.
            String imei = ((TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getSystemVersion() {
        // This is the user-visible release string, such as "13", not the API level.
        return Build.VERSION.RELEASE;
    }
}
