/*
 * Thin static wrappers over the Toaster library. The resource-id and text overloads choose a long
 * or short toast, and the delayed variants hand text to Toaster's delayed display.
 */
package com.selneren.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hjq.toast.Toaster;

public class ToastUtil {

    static Handler mHandler = new Handler(Looper.getMainLooper());
    private static Toast mToast;//全局静态成员变量Toast

    public static void showDebugToast(String text) {
        Toaster.debugShow(text);
    }

    public static void showToast(int id, int duration) {
        // Only Toast.LENGTH_LONG selects the long form; any other value falls back to short.
        if (duration == Toast.LENGTH_LONG) {
            Toaster.showLong(id);
        } else {
            Toaster.showShort(id);
        }
    }

    public static void showToast(int id) {
        showToast(id, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text) {
        // Delegates to the two-argument text overload, always as a short toast.
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showDelayed(String text, int delayMillis) {
        Toaster.delayedShow(text,delayMillis);
    }
    public static void showToastCp(String text) {
        showDelayed(text,Toast.LENGTH_SHORT);
    }
    /**
     * String toasts are shown long or short according to the caller's duration.
     */
    public static void showToast(String text, int duration) {
        if (duration == Toast.LENGTH_LONG) {
            Toaster.showLong(text);
        } else {
            Toaster.showShort(text);
        }
    }
}
