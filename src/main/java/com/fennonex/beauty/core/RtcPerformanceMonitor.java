package com.fennonex.beauty.core;

/** Averages RTC render times; above 28 ms the lite GPU path is preferred, below 20 ms again not. */
final class RtcPerformanceMonitor {
    private float averageMs = Float.NaN;
    private boolean lite;

    void addSample(float renderMs) {
        averageMs = Float.isNaN(averageMs) ? renderMs : averageMs * 0.9f + renderMs * 0.1f;
        lite = lite ? averageMs > 20f : averageMs > 28f;
    }

    boolean prefersLite() {
        return lite;
    }
}
