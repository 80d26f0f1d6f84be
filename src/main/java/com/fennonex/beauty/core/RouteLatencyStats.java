/*
 * Collects latency statistics for the face and skin stages and renders them as one log line.
 * recordFrame is fed once per frame. A change of route starts a new segment and clears every
 * counter except the segment number. The first five frames of each segment count as successful but
 * stay out of the means and histograms. describe reads only the current segment, deriving means
 * from the running sums and percentiles from the one-millisecond bucket histograms.
 */
package com.fennonex.beauty.core;

import java.util.Arrays;

final class RouteLatencyStats {
    private static final int HISTOGRAM_LIMIT_MS = 2000;
    private static final int WARMUP_FRAMES = 5;

    /**
     * Bucket i counts samples of i ms. Index 2000 also holds every sample above the limit, so the
     * percentiles saturate at 2000.
     */
    private final int[] faceHistogram = new int[HISTOGRAM_LIMIT_MS + 1];
    private final int[] skinHistogram = new int[HISTOGRAM_LIMIT_MS + 1];
    private String actualRoute = "";
    private int segmentCount;
    private int successfulFrames;
    private int measuredFrames;
    private int withFaceFrames;
    private int withoutFaceFrames;
    private int overflowSamples;
    private long faceLatencySumMs;
    private long skinLatencySumMs;
    private long firstTimestampMs;
    private long lastTimestampMs;

    RouteLatencyStats() {
    }

    private double averageMs(long sum) {
        if (measuredFrames == 0) {
            return -1;
        }
        // Rounds to two decimals: a sum of 1234 ms over 7 frames gives round(123400/7) = 17629,
        // which becomes 176.29.
        return Math.round((sum * 100.0) / measuredFrames) / 100.0;
    }

    private int percentileMs(int[] histogram, double quantile) {
        if (measuredFrames == 0) {
            return -1;
        }
        // Finds the smallest latency whose cumulative count reaches ceil(measured * quantile).
        // With 10 measured frames, the 0.95 target is ceil(9.5) = 10, which is the slowest sample.
        // Each measured frame adds one count to each histogram, so the loop reaches the target for
        // any quantile up to 1.
        int target = (int) Math.ceil(measuredFrames * quantile);
        int cumulative = 0;
        for (int latency = 0; latency < histogram.length; latency++) {
            cumulative += histogram[latency];
            if (cumulative >= target) {
                return latency;
            }
        }
        return HISTOGRAM_LIMIT_MS;
    }

    void recordFrame(String actualRoute, long timestampMs, int faceCount,
            long faceLatencyMs, long skinLatencyMs) {
        // A negative latency drops the frame before any state, including the last timestamp, is
        // touched.
        if (skinLatencyMs < 0 || faceLatencyMs < 0) {
            return;
        }
        if (!this.actualRoute.equals(actualRoute)) {
            this.actualRoute = actualRoute;
            segmentCount++;
            successfulFrames = 0;
            measuredFrames = 0;
            withFaceFrames = 0;
            withoutFaceFrames = 0;
            faceLatencySumMs = 0;
            skinLatencySumMs = 0;
            overflowSamples = 0;
            firstTimestampMs = timestampMs;
            Arrays.fill(faceHistogram, 0);
            Arrays.fill(skinHistogram, 0);
        }
        lastTimestampMs = timestampMs;
        if (++successfulFrames <= WARMUP_FRAMES) {
            return;
        }
        measuredFrames++;
        if (faceCount > 0) {
            withFaceFrames++;
        } else {
            withoutFaceFrames++;
        }
        faceLatencySumMs += faceLatencyMs;
        skinLatencySumMs += skinLatencyMs;
        // A frame counts once as overflow even when both stages exceed the limit.
        if (faceLatencyMs > HISTOGRAM_LIMIT_MS || skinLatencyMs > HISTOGRAM_LIMIT_MS) {
            overflowSamples++;
        }
        faceHistogram[(int) Math.min(HISTOGRAM_LIMIT_MS, faceLatencyMs)]++;
        skinHistogram[(int) Math.min(HISTOGRAM_LIMIT_MS, skinLatencyMs)]++;
    }

    String describe() {
        return " segment=" + segmentCount
                + " actualRoute=" + actualRoute
                + " successful=" + successfulFrames
                + " warmupExcluded=" + Math.min(successfulFrames, WARMUP_FRAMES)
                + " measured=" + measuredFrames
                + " withFace=" + withFaceFrames
                + " withoutFace=" + withoutFaceFrames
                + " firstTimestampMs=" + firstTimestampMs
                + " lastTimestampMs=" + lastTimestampMs
                + " faceMeanMs=" + averageMs(faceLatencySumMs)
                + " faceMedianMs=" + percentileMs(faceHistogram, 0.50)
                + " faceP95Ms=" + percentileMs(faceHistogram, 0.95)
                + " skinMeanMs=" + averageMs(skinLatencySumMs)
                + " skinMedianMs=" + percentileMs(skinHistogram, 0.50)
                + " skinP95Ms=" + percentileMs(skinHistogram, 0.95)
                + " histogramLimitMs=" + HISTOGRAM_LIMIT_MS
                + " overflowSamples=" + overflowSamples
                + " scope=successful_model_stages_through_last_log_not_display_fps";
    }
}
