/*
 * Picks a degradation level from 0 to 3 and a throttle flag from thermal status, scheduler load
 * and frame timing. Each update computes a target level, raises the current level at once and
 * lowers it at most one step per 30 s hold. onFrameSample keeps a smoothed frame time that drives
 * the throttle at medium level, and a level change clears that average. clampSize then caps
 * requested sizes by level.
 */
package com.fennonex.beauty.core;

import android.os.PowerManager;

/** 按热状态与调度负载选择降级档位；档位立即升高，每 30s 最多回落一档。 */
final class QualityGovernor {
    static final int LEVEL_NONE = 0;
    static final int LEVEL_LOW = 1;
    static final int LEVEL_MEDIUM = 2;
    static final int LEVEL_HIGH = 3;
    static final long STABLE_WINDOW_MS = 30_000;
    static final long UPGRADE_HOLD_MS = 60_000;
    static final long SLOW_FRAME_WINDOW_MS = 6_000;
    static final long DOWNGRADE_HOLD_MS = 30_000;
    static final float FRAME_BUDGET_MS = 33.333332f;
    static final float RECOVER_FRAME_MS = 28f;
    private int level = LEVEL_NONE;
    private long upgradeSince = -1, downgradeSince = -1;
    private boolean throttled;
    private float avgFrameMs = Float.NaN;
    private long recoverSince = -1, slowSince = -1, lastSampleMs = -1;

    static int targetLevel(int thermalStatus, float schedulerLoad) {
        // The stricter of the two sources wins. For example, severe thermal status with load 0.9
        // gives max(MEDIUM, LOW) = MEDIUM; load alone never asks for HIGH.
        int byThermal = thermalStatus >= PowerManager.THERMAL_STATUS_CRITICAL ? LEVEL_HIGH
                : thermalStatus >= PowerManager.THERMAL_STATUS_SEVERE ? LEVEL_MEDIUM
                : thermalStatus >= PowerManager.THERMAL_STATUS_MODERATE ? LEVEL_LOW
                : LEVEL_NONE;
        int byLatency = schedulerLoad >= 0.95f ? LEVEL_MEDIUM
                : schedulerLoad >= 0.85f ? LEVEL_LOW : LEVEL_NONE;
        return Math.max(byThermal, byLatency);
    }

    private void updateLevel(int thermal, float load, float avg, long now) {
        int target = targetLevel(thermal, load);
        // 中档目标在持续 60 秒且 avg 超过 50 后升为高档；已在高档时保持高档。
        if (target < LEVEL_MEDIUM) upgradeSince = -1; else if (upgradeSince < 0) upgradeSince = now;
        if (target == LEVEL_MEDIUM && (level == LEVEL_HIGH
                || now - upgradeSince >= UPGRADE_HOLD_MS && avg > 50f)) target = LEVEL_HIGH;
        // Each downgrade waits 30 s and moves one step, then restarts the timer while still above
        // target. For example, level 3 with target 0 reaches 2, 1 and 0 at 30, 60 and 90 s.
        if (target >= level) { downgradeSince = -1; level = target; return; }
        if (downgradeSince < 0) downgradeSince = now;
        if (now - downgradeSince < DOWNGRADE_HOLD_MS) return;
        level--;
        downgradeSince = level <= target ? -1 : now;
    }

    private void updateThrottle(long now) {
        // HIGH always throttles, and NONE or LOW never do. Only MEDIUM uses the frame-time
        // hysteresis below, and an average with no sample in the last second clears both timers.
        if (level == LEVEL_HIGH || level < LEVEL_MEDIUM) { throttled = level == LEVEL_HIGH; recoverSince = -1; slowSince = -1; return; }
        if (lastSampleMs < 0
                || now - lastSampleMs >= 1000 || !Float.isFinite(avgFrameMs)) { recoverSince = -1; slowSince = -1; return; }
        // At MEDIUM, throttling turns on after the average stays above the 33.3 ms budget for 6 s.
        // It turns off only after the average stays under 28 ms for 30 s.
        if (!throttled) { recoverSince = -1; if (avgFrameMs <= FRAME_BUDGET_MS) slowSince = -1;
            else if (slowSince < 0) slowSince = now; else if (now - slowSince >= SLOW_FRAME_WINDOW_MS) { throttled = true; slowSince = -1; }
            return; }
        slowSince = -1; if (avgFrameMs >= RECOVER_FRAME_MS) recoverSince = -1;
        else if (recoverSince < 0) recoverSince = now; else if (now - recoverSince >= STABLE_WINDOW_MS) { throttled = false; recoverSince = -1; }
    }

    int clampSize(int requested) {
        // 按档位封顶，结果不超过请求值。
        int cap = level >= LEVEL_MEDIUM ? 384 : level == LEVEL_LOW ? 448 : requested;
        // For example, a request of 512 gives 448 at LOW and 384 at MEDIUM or HIGH.
        return Math.min(requested, cap);
    }

    boolean isThrottled() { return throttled; }
    int getLevel() { return level; }
    void onFrameSample(float avgMs, long now) {
        // A gap of a second or more, or an invalid sample, discards the old average so a stale
        // trend is not blended in. Negative or non-finite samples are then ignored.
        if (lastSampleMs < 0 || now - lastSampleMs >= 1000
                || !Float.isFinite(avgMs) || avgMs < 0) { avgFrameMs = Float.NaN; recoverSince = slowSince = -1; }
        lastSampleMs = now;
        if (!Float.isFinite(avgMs) || avgMs < 0) return;
        // Exponential average with weight 0.1 on the new sample; for example, an average of 30 ms
        // and a sample of 40 ms give 31 ms.
        avgFrameMs = Float.isNaN(avgFrameMs) ? avgMs : avgFrameMs * .9f + avgMs * .1f;
    }
    /** 回到初始档位并清空采样状态。 */
    void reset() {
        level = LEVEL_NONE;
        upgradeSince = downgradeSince = recoverSince = slowSince = lastSampleMs = -1;
        throttled = false;
        avgFrameMs = Float.NaN;
    }
    float getAverageFrameMs() { return avgFrameMs; }

    /** 返回 Level/Throttled 是否变化。 */
    boolean update(int thermal, float load, float avgMs, long now) {
        int before = level; boolean oldThrottled = throttled;
        // The raw avgMs feeds only the escalation check in updateLevel. The throttle uses the
        // smoothed average built by onFrameSample.
        updateLevel(thermal, load, avgMs, now);
        // A level change resets the frame-time average so the new level starts a fresh trend.
        if (level != before) {
            avgFrameMs = Float.NaN;
            recoverSince = slowSince = -1;
        }
        updateThrottle(now);
        return before != level || oldThrottled != throttled;
    }
}
