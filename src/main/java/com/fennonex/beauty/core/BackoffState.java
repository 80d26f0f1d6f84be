package com.fennonex.beauty.core;

import android.os.SystemClock;

/**
 * Render backoff: after three slow frames in a row the chain runs downscaled for two seconds, and
 * each further slow streak doubles that, up to 16 seconds. A fast frame ends a streak.
 */
final class BackoffState {
    private int slowFrames;
    private long backoffMs = 2000L;
    private long activeUntilMs = Long.MIN_VALUE;

    void onFrame(float renderMs, float budgetMs, long nowMs) {
        if (renderMs <= budgetMs) {
            slowFrames = 0;
            if (nowMs >= activeUntilMs) {
                backoffMs = 2000L;
            }
            return;
        }
        if (++slowFrames >= 3) {
            slowFrames = 0;
            activeUntilMs = nowMs + backoffMs;
            backoffMs = Math.min(16_000L, backoffMs * 2);
        }
    }

    boolean isActive() {
        return SystemClock.elapsedRealtime() < activeUntilMs;
    }
}
