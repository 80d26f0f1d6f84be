package com.fennonex.beauty.core;

import com.fennonex.render.FaceDetector;

/**
 * Face points from the renderer's FaceDetector, as normalized x, y pairs in the 111-point layout
 * (a 478-point mesh is mapped by LandmarkMapper). Without the detector's native library, or for a
 * frame without a face, the result is empty.
 */
final class FaceTracker implements AutoCloseable {
    private static final float[] NONE = new float[0];
    private final boolean lowPower;
    private final FaceDetector detector;

    FaceTracker(boolean lowPower) {
        this.lowPower = lowPower;
        FaceDetector created;
        try {
            created = FaceDetector.Create();
        } catch (LinkageError unavailable) {
            created = null;
        }
        detector = created;
    }

    boolean isLowPower() {
        return lowPower;
    }

    /** The detector reads CPU bytes; no GPU frames are handed to it. */
    boolean prefersGpuInput() {
        return false;
    }

    boolean hasGpuInput() {
        return false;
    }

    /** Without GPU input the last points stand. */
    float[] detectFromGpu(int width, int height, float[] landmarks) {
        return landmarks == null ? NONE : landmarks;
    }

    float[] detectFromBytes(byte[] rgba, int width, int height, float[] landmarks) {
        if (detector == null || rgba == null || rgba.length < width * height * 4) {
            return NONE;
        }
        float[] points = detector.detect(rgba, width, height, FaceDetector.GPUPIXEL_FRAME_TYPE_RGBA, width * 4, 0);
        if (points.length >= 956) {
            return LandmarkMapper.mapLandmarks(points);
        }
        return points.length >= 222 ? points : NONE;
    }

    @Override
    public void close() {
        if (detector != null) {
            detector.close();
        }
    }
}
