package com.selneren.app.utils;

import android.os.SystemClock;

/**
 * Tap gate shared by the whole app.
 */
public class ClickUtils {
    private static final long MIN_DELAY = 500;
    // Starts one delay back, so the first tap passes even right after boot.
    private static long lastClickTime = -MIN_DELAY;

    /**
     * True when the tap may go ahead: at least 500 ms have passed since the last tap let through.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_DELAY) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
