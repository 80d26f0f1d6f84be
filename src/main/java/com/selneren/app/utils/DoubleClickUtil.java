package com.selneren.app.utils;

import android.os.SystemClock;

/**
 * A slower tap gate than ClickUtils, for taps that send paid requests.
 */
public class DoubleClickUtil {
    private static final long MIN_DELAY = 1000;
    private static long lastClickTime = -MIN_DELAY;

    /**
     * True when the tap may go ahead: at least a second has passed since the last tap let through.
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
