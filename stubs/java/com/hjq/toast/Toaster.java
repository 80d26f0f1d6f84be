/*
 * Every text goes to a plain android.widget.Toast posted to the main looper, so Toaster's own
 * styles, strategies and interceptors play no part here.
 */
package com.hjq.toast;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/* Stand-in for hjq Toaster (not served by the Maven registry): shows each text through android.widget.Toast on the main thread. */
public final class Toaster {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application sApplication;

    private Toaster() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void showShort(int id) {
        delayedShow(sApplication.getText(id), 0);
    }

    public static void showShort(CharSequence text) {
        delayedShow(text, 0);
    }

    public static void showLong(int id) {
        showLong(sApplication.getText(id));
    }

    public static void showLong(CharSequence text) {
        HANDLER.post(() -> Toast.makeText(sApplication, text, Toast.LENGTH_LONG).show());
    }

    /** Shows only in a debuggable build. */
    public static void debugShow(CharSequence text) {
        if ((sApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            delayedShow(text, 0);
        }
    }

    public static void delayedShow(CharSequence text, long delayMillis) {
        HANDLER.postDelayed(() -> Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show(), delayMillis);
    }
}
