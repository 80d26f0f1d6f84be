/*
 * Contract for a frame processor that applies a BeautyConfig to RGBA or I420 frames and counts
 * processed and skipped frames. close throws no checked exception. The defaults report no I420
 * handling, thermal level 0 and an empty telemetry summary, and the recommended frame rate and
 * bitrate follow prefersReducedInput.
 */
package com.fennonex.beauty.core;

import java.nio.ByteBuffer;

/**
 * 美颜引擎统一接口。
 */
public interface BeautyEngine extends AutoCloseable {

    boolean processRgba(ByteBuffer input, int width, int height);

    default boolean processI420(ByteBuffer y, ByteBuffer u, ByteBuffer v,
                                int width, int height, int yStride, int uStride, int vStride) {
        // Returning false here means an implementation that does not override this method does not
        // handle I420 frames.
        return false;
    }

    boolean processRgba(byte[] input, int width, int height);

    BeautyConfig getConfig();

    void setConfig(BeautyConfig config);

    boolean isEnabled();

    void setEnabled(boolean enabled);

    long getProcessedFrames();

    long getSkippedFrames();

    long getLastFrameMs();

    default int getThermalLevel() {
        return 0;
    }

    default int getRecommendedFps() {
        // Gives 24 fps and 750 kbps when reduced input is preferred, and 30 fps and 1200 kbps
        // otherwise.
        return prefersReducedInput() ? 24 : 30;
    }

    default int getRecommendedBitrateKbps() {
        return prefersReducedInput() ? 750 : 1200;
    }

    default boolean prefersReducedInput() {
        return false;
    }

    default void resetTracking() {
    }

    default String getTelemetrySummary() {
        return "";
    }

    /**
     * Redeclared without a throws clause, so try-with-resources over an engine needs no catch for
     * Exception.
     */
    @Override
    void close();
}
