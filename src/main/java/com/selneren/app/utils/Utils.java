/*
 * Small app-wide helpers: the version name, Unix time in seconds, an error toast and bringing the
 * app's task to the front.
 */
package com.selneren.app.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.selneren.app.MyApplication;

import java.util.List;

public class Utils {

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersionName() {
        return getVerName(MyApplication.getInstance());
    }

    /**
     * In seconds.
     */
    public static long currentTimeStamp() {
        // Integer division drops the milliseconds, e.g. 12345 ms gives 12.
        return System.currentTimeMillis() / 1000;
    }

    public static void showUMShareError(Throwable throwable) {
        ToastUtil.showToast(throwable.getMessage());
    }

    /**
     * Brings the app's task to the front.
     */
    public static void setTopApp(Context context) {
        List<ActivityManager.AppTask> tasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getAppTasks();
        // Only the first task is moved to the front, and an empty list does nothing.
        if (!tasks.isEmpty()) {
            tasks.get(0).moveToFront();
        }
    }
}
