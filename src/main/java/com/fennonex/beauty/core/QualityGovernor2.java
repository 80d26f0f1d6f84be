package com.fennonex.beauty.core;

/**
 * Frame-rate governor. It tracks the camera frame period (an EMA of timestamp
 * steps) and a smoothed processing duration, and switches to a degraded mode
 * when several faces are visible, when a single face stays turned beyond
 * {@link #ROTATION_LIMIT_DEG}, or when processing no longer fits the frame
 * period. Normal mode is restored after sustained headroom or after the
 * current backoff period.
 */
final class QualityGovernor2 {
    /** EMA weight of the previous smoothed value. */
    static final float SMOOTHING_DECAY = 0.90f;
    /** Valid observations ignored before the smoothed duration is updated. */
    static final int WARMUP_FRAMES = 30;
    /**
     * The smoothed duration is multiplied by this before the restore check. At a 33.3 ms target,
     * 33.3 × 0.70 = 23.3, so the smoothed value must be at most about 10.4 ms.
     */
    static final float SCALE_RATIO = 2.25f;
    /** How long processing must stay slow before downgrading. */
    static final long HOLD_MS = 3000;
    /** Restore needs the scaled duration to fit within this part of the
     *  frame period. */
    static final float RECOVERY_RATIO = 0.70f;
    /**
     * How long that headroom must hold without a break before a restore.
     */
    static final long RECOVERY_HOLD_MS = 5000;
    /** Minimum time in degraded mode before a headroom-based restore. */
    static final long MIN_ACTIVE_MS = 20000;
    /** Backoff after a downgrade: without headroom, degraded mode lasts this
     *  long. A re-drop within {@link #BACKOFF_WINDOW_MS} of the previous
     *  restore doubles it up to {@link #BACKOFF_MAX_MS}; after
     *  {@link #BACKOFF_RESET_MS} since the last restore it is reset. */
    static final long BACKOFF_MIN_MS = 120000;
    static final long BACKOFF_MAX_MS = 600000;
    static final long BACKOFF_WINDOW_MS = 30000;
    static final long BACKOFF_RESET_MS = 300000;
    /** Lower bound of the frame period target (30 fps). */
    static final float MIN_FRAME_MS = 1000f / 30f;
    /** Upper bound of the frame period target. */
    static final float MAX_FRAME_MS = 40f;
    /** A timestamp step this large (or negative) resets the estimates. */
    static final long MAX_GAP_MS = 1000;
    /** Face count values: none, one, or multiple visible faces. */
    static final int FACE_COUNT_NONE = 0;
    static final int FACE_COUNT_ONE = 1;
    static final int FACE_COUNT_MULTI = 2;
    /** Rotation above which a single face counts as turned away. */
    static final float ROTATION_LIMIT_DEG = 28f;
    /** How long a single face must stay turned before downgrading. */
    static final long SHORT_HOLD_MS = 3000;

    private int frameCount;
    private float smoothedScore;
    private long lastTimestampMs = -1;
    private float frameIntervalMs;
    private boolean degraded;
    private boolean multiFace;
    private long lastSwitchMs;
    private long slowSinceMs = -1;
    private long recoverSinceMs = -1;
    private long sideSinceMs = -1;
    /** Time of the last restore; starts far in the past. */
    private long lastBackoffMs = Long.MIN_VALUE / 2;
    private long backoffMs = BACKOFF_MIN_MS;

    /** Smoothed frame period, clamped to [MIN_FRAME_MS, MAX_FRAME_MS]. */
    float targetFrameMs() {
        return Math.min(MAX_FRAME_MS, Math.max(MIN_FRAME_MS, frameIntervalMs));
    }

    /**
     * Resets the window but leaves degraded unchanged.
     */
    void clearMultiFace() {
        multiFace = false;
        resetState();
    }

    float getSmoothedScore() {
        return smoothedScore;
    }

    /**
     * No faces and no rotation, so only processing time can change the mode.
     */
    boolean evaluate(float renderDurationMs, long timestampMs) {
        return evaluate(renderDurationMs, timestampMs, FACE_COUNT_NONE, Float.NaN, false);
    }

    /** Feeds one frame observation; returns true when the degraded state
     *  changed. */
    boolean evaluate(float renderDurationMs, long timestampMs, int faceCount,
                     float rotationDegrees, boolean hasRotation) {
        long lastTimestamp = lastTimestampMs;
        if (lastTimestamp >= 0) {
            long deltaMs = timestampMs - lastTimestamp;
            // A step of 0 keeps the estimate. A negative step or one of 1000 ms or more resets it.
            if (deltaMs < MAX_GAP_MS && deltaMs >= 0) {
                if (deltaMs > 0) {
                    // The first positive step seeds the EMA directly. Later steps move it by 10 %.
                    frameIntervalMs = frameIntervalMs == 0f
                            ? deltaMs
                            : deltaMs * 0.1f + frameIntervalMs * 0.9f;
                }
            } else {
                // Hitch or clock discontinuity: restart both estimates.
                resetState();
                frameIntervalMs = 0f;
            }
        }
        lastTimestampMs = timestampMs;

        boolean scoreValid = renderDurationMs >= 0
                && renderDurationMs <= 10_000;
        // Entering multi-face reports one change. Later multi-face frames keep smoothing but can
        // never restore.
        if (faceCount >= FACE_COUNT_MULTI) {
            boolean wasSuppressed = isSuppressed();
            multiFace = true;
            sideSinceMs = -1;
            recoverSinceMs = -1;
            slowSinceMs = -1;
            if (!wasSuppressed) {
                lastSwitchMs = timestampMs;
                resetState();
                return true;
            }
            if (scoreValid && ++frameCount > WARMUP_FRAMES) {
                smoothedScore = smoothedScore == 0f
                        ? renderDurationMs
                        : smoothedScore * SMOOTHING_DECAY
                        + renderDurationMs * 0.1f;
            }
            return false;
        }
        // lastSwitchMs keeps the multi-face entry time, so that time counts toward MIN_ACTIVE_MS
        // and the backoff. No change is reported because isSuppressed() was already true.
        if (multiFace) {
            // Leaving multi-face mode stays degraded until normal restore.
            multiFace = false;
            degraded = true;
            sideSinceMs = -1;
            recoverSinceMs = -1;
            slowSinceMs = -1;
        }
        boolean sideConfirmed = faceCount == FACE_COUNT_ONE && hasRotation
                && Float.isFinite(rotationDegrees)
                && rotationDegrees > ROTATION_LIMIT_DEG;
        if (!degraded) {
            // A turned face downgrades without waiting for the warm-up.
            if (sideConfirmed) {
                if (sideSinceMs < 0) sideSinceMs = timestampMs;
                else if (timestampMs - sideSinceMs >= SHORT_HOLD_MS) {
                    degraded = true;
                    lastSwitchMs = timestampMs;
                    resetState();
                    return true;
                }
            } else {
                sideSinceMs = -1;
            }
        } else {
            sideSinceMs = -1;
        }
        if (!scoreValid) return false;
        // Counts valid frames since the last reset; the first 30 are ignored.
        if (++frameCount <= WARMUP_FRAMES) return false;
        if (frameIntervalMs == 0f) return false; // frame period unknown
        smoothedScore = smoothedScore == 0f
                ? renderDurationMs
                : smoothedScore * SMOOTHING_DECAY + 0.1f * renderDurationMs;
        float targetMs = targetFrameMs();
        long now = timestampMs;
        if (!degraded) {
            // The backoff reset is only checked while normal.
            if (now - lastBackoffMs >= BACKOFF_RESET_MS) backoffMs = BACKOFF_MIN_MS;
            // Downgrade threshold is 90 % of the target. At 33.3 ms, anything above 30 ms counts
            // as slow.
            if (smoothedScore <= targetMs * 0.9f) {
                slowSinceMs = -1;
                return false;
            }
            if (slowSinceMs < 0) slowSinceMs = now;
            if (now - slowSinceMs < HOLD_MS) return false;
            // Repeated re-drops go 120 s, 240 s, 480 s, then are capped at 600 s.
            if (now - lastBackoffMs < BACKOFF_WINDOW_MS) {
                // Re-drop soon after a restore: back off harder.
                backoffMs = Math.min(BACKOFF_MAX_MS, backoffMs * 2);
            }
            degraded = true;
            lastSwitchMs = now;
            resetState();
            return true;
        }

        // Degraded: restore after sustained headroom or once the backoff ends.
        long minGroupMs = now - lastSwitchMs;
        if (!sideConfirmed && smoothedScore * SCALE_RATIO <= targetMs * RECOVERY_RATIO) {
            if (recoverSinceMs < 0) recoverSinceMs = now;
        } else {
            recoverSinceMs = -1;
        }
        boolean recoverTime = minGroupMs >= MIN_ACTIVE_MS
                && recoverSinceMs >= 0
                && now - recoverSinceMs >= RECOVERY_HOLD_MS;
        // Restores on sustained headroom after MIN_ACTIVE_MS, or unconditionally once the backoff
        // has elapsed.
        if (!recoverTime && minGroupMs < backoffMs) return false;
        degraded = false;
        // Records the restore time for the re-drop window and the reset.
        lastBackoffMs = now;
        resetState();
        return true;
    }

    boolean isSuppressed() {
        return degraded || multiFace;
    }

    /** Drop the measurement window and pending hold timers. Backoff state is
     *  kept. */
    void resetState() {
        frameCount = 0;
        smoothedScore = 0f;
        sideSinceMs = -1;
        recoverSinceMs = -1;
        slowSinceMs = -1;
    }

    long getBackoffMs() {
        return backoffMs;
    }

}
