/*
 * Tracks a performance tier from 0 to 3 for one camera side and exposes the processing parameters
 * that depend on it. The tier is driven by system thermal readings and by smoothed face and skin
 * stage latencies. addSample updates exponential averages of the latencies. updateTier then
 * compares those averages and the thermal inputs against camera-specific thresholds, moving at
 * most one tier per call. Most promotions and demotions need their condition to hold for a while.
 * That wait is tracked by pending timestamps, which are -1 when idle and are cleared when the tier
 * changes or samples become discontinuous.
 */
package com.fennonex.beauty.core;

final class ThermalMonitor {
    static final int TIER_0 = 0;
    static final int TIER_1 = 1;
    static final int TIER_2 = 2;
    static final int TIER_3 = 3;

    static final long TIER_UP_HOLD_MS = 8_000L;
    static final long TIER_2_HOLD_MS = 10_000L;
    static final long FAST_DOWN_HOLD_MS = 3_000L;
    static final long TIER_3_HOLD_MS = 60_000L;
    static final long DOWN_HOLD_MS = 25_000L;
    static final long SAMPLE_GAP_MS = 2_000L;

    private int tier = TIER_0;
    private float smoothedFace = Float.NaN;
    private float smoothedSkin = Float.NaN;
    private long lastSampleMs = -1L;
    private long pendingTierUpMs = -1L;
    private long pendingTier2Ms = -1L;
    private long pendingTier3Ms = -1L;
    private long pendingDownMs = -1L;
    private final boolean frontCamera;

    ThermalMonitor(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    boolean isTier2Plus() {
        return tier >= TIER_2;
    }

    /**
     * The front camera uses 384, dropping to 320 at tier 3. The rear camera uses 512 at tier 0 and
     * 448 from tier 1.
     */
    int getInputSize() {
        return frontCamera
                ? (tier >= TIER_3 ? 320 : 384)
                : (tier >= TIER_1 ? 448 : 512);
    }

    boolean isBaseline() {
        return !frontCamera && tier == TIER_0;
    }

    float getSmoothedSkin() {
        return smoothedSkin;
    }

    int getTier() {
        return tier;
    }

    /**
     * The front camera is always active; the rear camera only from tier 1.
     */
    boolean isActive() {
        return frontCamera || tier >= TIER_1;
    }

    int getResolution() {
        return tier >= TIER_3 ? (frontCamera ? 650 : 900) : (frontCamera ? 750 : 1200);
    }

    int getSmoothRadius() {
        // Tier 3 gives 20 for either camera. Otherwise the front camera or tier 2 gives 24, and
        // only the rear camera at tier 0 or 1 gives 30.
        return tier >= TIER_3 ? 20 : (frontCamera || tier >= TIER_2 ? 24 : 30);
    }

    void addSample(float faceMs, float skinMs, long timestampMs) {
        // A first sample, a clock going backwards, or a gap over 2 s drops the averages and every
        // pending timer, but the tier itself is kept.
        boolean sampleDiscontinuous = lastSampleMs < 0
                || timestampMs < lastSampleMs
                || timestampMs - lastSampleMs > SAMPLE_GAP_MS;
        if (sampleDiscontinuous) {
            smoothedFace = Float.NaN;
            smoothedSkin = Float.NaN;
            pendingDownMs = -1L;
            pendingTier3Ms = -1L;
            pendingTier2Ms = -1L;
            pendingTierUpMs = -1L;
        }
        lastSampleMs = timestampMs;
        if (Float.isFinite(faceMs) && faceMs >= 0) {
            // Non-finite or negative samples are ignored. The weights are 0.88 and 0.12: an
            // average of 20 ms and a sample of 30 ms give 17.6 + 3.6 = 21.2 ms.
            smoothedFace = Float.isNaN(smoothedFace) ? faceMs : smoothedFace * 0.88f + faceMs * 0.12f;
        }
        if (Float.isFinite(skinMs) && skinMs >= 0) {
            smoothedSkin = Float.isNaN(smoothedSkin) ? skinMs : smoothedSkin * 0.88f + skinMs * 0.12f;
        }
    }

    float getSmoothedFace() {
        return smoothedFace;
    }

    void reset() {
        tier = TIER_0;
        smoothedFace = Float.NaN;
        smoothedSkin = Float.NaN;
        lastSampleMs = -1L;
        pendingDownMs = -1L;
        pendingTier3Ms = -1L;
        pendingTier2Ms = -1L;
        pendingTierUpMs = -1L;
    }

    boolean updateTier(int thermal, float headroom, long timestampMs) {
        int previous = tier;
        // Before any valid sample the averages are NaN and count as 0, so only system readings can
        // raise the tier.
        float face = Float.isNaN(smoothedFace) ? 0f : smoothedFace;
        float skin = Float.isNaN(smoothedSkin) ? 0f : smoothedSkin;
        // A NaN or negative headroom counts as no reading, and only the thermal status is used.
        boolean hasHeadroom = Float.isFinite(headroom) && headroom >= 0f;
        boolean tier2System = thermal >= 2 || (hasHeadroom && headroom >= 0.85f);
        boolean tier3System = thermal >= 3 || (hasHeadroom && headroom >= 0.95f);
        boolean severeSystem = thermal >= 4;

        boolean face80 = face > (frontCamera ? 26f : 15f);
        boolean skin80 = skin > (frontCamera ? 28f : 22f);
        boolean face85 = face > (frontCamera ? 34f : 20f);
        boolean skin85 = skin > (frontCamera ? 36f : 28f);
        boolean face95 = face > (frontCamera ? 42f : 28f);
        boolean skin95 = skin > (frontCamera ? 44f : 36f);

        if (tier == TIER_0) {
            // Strong system pressure promotes at once; other pressure must persist.
            pendingDownMs = -1L;
            // Jumps only to tier 1, but the tier 2 timer starts here. Tier 2 can therefore follow
            // 3 s later if the pressure stays.
            if (tier3System) {
                tier = TIER_1;
                pendingTierUpMs = -1L;
                pendingTier2Ms = timestampMs; // Start the Tier 2 timer right away.
            } else if (!tier2System && !face80 && !skin80) {
                pendingTierUpMs = -1L;
            } else {
                if (pendingTierUpMs < 0L) {
                    pendingTierUpMs = timestampMs;
                }
                // Tier-2-level system pressure promotes on the first call. Latency alone needs 8 s
                // of continuous excess, measured from the first over-threshold call.
                if (tier2System || timestampMs - pendingTierUpMs >= TIER_UP_HOLD_MS) {
                    tier = TIER_1;
                    pendingTierUpMs = -1L;
                }
            }
        } else if (tier == TIER_1) {
            pendingTierUpMs = -1L;
            if (tier3System || face85 || skin85) {
                pendingDownMs = -1L;
                if (pendingTier2Ms < 0L) {
                    pendingTier2Ms = timestampMs;
                }
                // The hold is chosen on each call against the same start time. If tier-3-level
                // pressure appears 4 s into a latency-driven wait, the next call already exceeds
                // the 3 s hold.
                long hold = tier3System ? FAST_DOWN_HOLD_MS : TIER_2_HOLD_MS;
                if (timestampMs - pendingTier2Ms >= hold) {
                    tier = TIER_2;
                    pendingTier2Ms = -1L;
                }
            } else {
                pendingTier2Ms = -1L;
                // Demotion needs 25 s with all four conditions true at once; any call that breaks
                // them restarts the wait.
                boolean coolAndRelaxed = thermal < 2
                        && (!hasHeadroom || headroom < 0.80f)
                        && face < (frontCamera ? 20f : 11f)
                        && skin < (frontCamera ? 22f : 16f);
                if (coolAndRelaxed) {
                    if (pendingDownMs < 0L) {
                        pendingDownMs = timestampMs;
                    }
                    if (timestampMs - pendingDownMs >= DOWN_HOLD_MS) {
                        tier = TIER_0;
                        pendingDownMs = -1L;
                    }
                } else {
                    pendingDownMs = -1L;
                }
            }
        } else if (tier == TIER_2) {
            pendingTier2Ms = -1L;
            if (severeSystem || skin95 || face95) {
                pendingDownMs = -1L;
                if (pendingTier3Ms < 0L) {
                    pendingTier3Ms = timestampMs;
                }
                // Severe thermal status skips the hold.
                if (severeSystem || timestampMs - pendingTier3Ms >= TIER_3_HOLD_MS) {
                    tier = TIER_3;
                    pendingTier3Ms = -1L;
                }
            } else {
                pendingTier3Ms = -1L;
                // The demotion thresholds sit below the promotion thresholds, leaving a band where
                // the tier neither rises nor falls.
                boolean coolAndRelaxed = thermal < 3
                        && (!hasHeadroom || headroom < 0.90f)
                        && face < (frontCamera ? 24f : 14f)
                        && skin < (frontCamera ? 26f : 20f);
                if (coolAndRelaxed) {
                    if (pendingDownMs < 0L) {
                        pendingDownMs = timestampMs;
                    }
                    if (timestampMs - pendingDownMs >= DOWN_HOLD_MS) {
                        tier = TIER_1;
                        pendingDownMs = -1L;
                    }
                } else {
                    pendingDownMs = -1L;
                }
            }
        } else {
            pendingTier3Ms = -1L;
            // Tier 3 ignores headroom when demoting; only a status below 4 and the latency limits
            // matter.
            boolean coolAndRelaxed = thermal < 4
                    && face < (frontCamera ? 32f : 22f)
                    && skin < (frontCamera ? 34f : 28f);
            if (coolAndRelaxed) {
                if (pendingDownMs < 0L) {
                    pendingDownMs = timestampMs;
                }
                if (timestampMs - pendingDownMs >= DOWN_HOLD_MS) {
                    tier = TIER_2;
                    pendingDownMs = -1L;
                }
            } else {
                pendingDownMs = -1L;
            }
        }

        // Any change clears the other pending timers, so waits in the new tier start from scratch.
        // Returning true tells the caller the tier moved.
        if (tier != previous) {
            // A direct Tier 0->1 promotion under strong system pressure keeps its
            // already started Tier 2 timer.
            boolean directBurstEscalation = previous == TIER_0
                    && tier == TIER_1
                    && tier3System;
            pendingDownMs = -1L;
            pendingTier3Ms = -1L;
            pendingTierUpMs = -1L;
            if (!directBurstEscalation) {
                pendingTier2Ms = -1L;
            }
            return true;
        }
        return false;
    }

    boolean isSkinBoostActive() {
        // The front camera is always boosted; the rear camera only from tier 2.
        return frontCamera || tier >= TIER_2;
    }
}
