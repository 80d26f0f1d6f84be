package com.fennonex.beauty.core;

import android.content.Context;
import android.os.SystemClock;

import com.google.mediapipe.framework.image.ByteBufferImageBuilder;
import com.google.mediapipe.framework.image.MPImage;

import java.nio.ByteBuffer;

/**
 * The face-analysis engine. FaceTracker finds the face points; the skin masks come from the GPU
 * SkinMaskSegmenter, else from the selfie segmenter, else from SkinSmoother around the face. A part
 * that fails to start is left out, and a frame without face points gives EngineResult.EMPTY.
 */
final class BeautyEngine2 implements AutoCloseable {
    static final float[] EMPTY_FLOATS = new float[0];
    private static final String SKIN_MODEL = "mediapipe/selfie_multiclass_256x256.tflite";
    private static volatile boolean initialized;

    /**
     * facePoints holds the face points as normalized x, y pairs; skinMask and skinAndBodyMask the face-skin
     * and face-and-body skin masks (width, height, source width, source height, then the values);
     * extendedPoints extended points when the tracker gives them.
     */
    static final class EngineResult {
        static final EngineResult EMPTY =
                new EngineResult(EMPTY_FLOATS, EMPTY_FLOATS, EMPTY_FLOATS, EMPTY_FLOATS);
        final float[] facePoints;
        final float[] skinMask;
        final float[] skinAndBodyMask;
        final float[] extendedPoints;

        EngineResult(float[] facePoints, float[] skinMask, float[] skinAndBodyMask, float[] extendedPoints) {
            this.facePoints = facePoints;
            this.skinMask = skinMask;
            this.skinAndBodyMask = skinAndBodyMask;
            this.extendedPoints = extendedPoints;
        }
    }

    final String modelLabel;
    volatile long detectStartNanos;
    volatile long detectEndNanos;
    /** Frames whose GPU mask failed and were masked again on the CPU, and how many of those got one. */
    int sameFrameRetries;
    int sameFrameRecovered;
    private final Context context;
    private final boolean videoMode;
    private final CoreDiagnostics.DiagnosticsLogger logger = CoreDiagnostics.currentLogger();
    private final SkinSmoother smoother = new SkinSmoother();
    private FaceTracker tracker;
    private SkinMaskSegmenter skinSegmenter;
    private SelfieSegmenter selfieSegmenter;
    private volatile boolean fullModel;
    private volatile boolean faceEnabled = true;
    private volatile boolean busy;
    private boolean ready;
    private long timeoutMs = Long.MAX_VALUE / 1_000_000L;
    private long frameId;
    private float[] points = EMPTY_FLOATS;
    private byte[] bufferBytes;

    /** Set by the SDK's init; before it the engine loads no models. */
    static void setInitialized(boolean value) {
        initialized = value;
    }

    BeautyEngine2(Context context, boolean videoMode, boolean rtcInput, boolean fullModel) {
        this.context = context.getApplicationContext();
        this.videoMode = videoMode;
        this.fullModel = fullModel;
        modelLabel = (fullModel ? "full" : "lite") + (rtcInput ? "-rtc" : "-camera");
    }

    void setFullModel(boolean full) {
        fullModel = full;
    }

    void setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    void setFaceEnabled(boolean enabled) {
        faceEnabled = enabled;
    }

    boolean isBusy() {
        return busy;
    }

    boolean isReady() {
        return ready;
    }

    void prepare(boolean full) {
        setFullModel(full);
        prepare();
    }

    void prepare() {
        if (ready || !initialized) {
            return;
        }
        ready = true;
        tracker = new FaceTracker(!fullModel);
        try {
            skinSegmenter = new SkinMaskSegmenter(context, videoMode, SKIN_MODEL, logger);
        } catch (RuntimeException | LinkageError error) {
            logger.logError("Skin segmenter unavailable", error);
        }
        if (fullModel && skinSegmenter == null) {
            try {
                selfieSegmenter = new SelfieSegmenter(context, logger);
            } catch (RuntimeException | LinkageError error) {
                logger.logError("Selfie segmenter unavailable", error);
            }
        }
    }

    EngineResult detect(ByteBuffer rgba, int width, int height, boolean forceDetect, boolean recentReset,
                        boolean downscale) {
        int size = width * height * 4;
        if (bufferBytes == null || bufferBytes.length != size) {
            bufferBytes = new byte[size];
        }
        ByteBuffer source = rgba.duplicate();
        source.rewind();
        source.get(bufferBytes);
        return detect(bufferBytes, width, height, forceDetect, recentReset, downscale);
    }

    /**
     * forceDetect drops the points tracked so far and recentReset the skin template. A frame that
     * takes longer than the timeout moves later frames to the lite model.
     */
    EngineResult detect(byte[] rgba, int width, int height, boolean forceDetect, boolean recentReset,
                        boolean downscale) {
        prepare();
        busy = true;
        detectStartNanos = System.nanoTime();
        try {
            if (forceDetect) {
                points = EMPTY_FLOATS;
            }
            if (recentReset) {
                smoother.invalidateTemplate();
            }
            points = faceEnabled && tracker != null
                    ? tracker.detectFromBytes(rgba, width, height, points) : EMPTY_FLOATS;
            if (points.length < 222) {
                smoother.reset();
                return EngineResult.EMPTY;
            }
            long now = SystemClock.elapsedRealtime();
            float[] skin = null;
            float[] skinAndBody = null;
            boolean retried = false;
            if (skinSegmenter != null) {
                try {
                    MPImage image = new ByteBufferImageBuilder(ByteBuffer.wrap(rgba), width, height,
                            MPImage.IMAGE_FORMAT_RGBA).build();
                    skin = skinSegmenter.segmentImage(image, ++frameId);
                    skinAndBody = skinSegmenter.getMaskFloatsCopy();
                } catch (RuntimeException error) {
                    // The segmenter closed itself; this frame is masked again below.
                    logger.logError("Skin segmenter frame failed", error);
                    skinSegmenter = null;
                    retried = true;
                    sameFrameRetries++;
                }
            }
            if (skin == null && selfieSegmenter != null) {
                try {
                    selfieSegmenter.processFrame(rgba, width, height, now, logger.isEnabled());
                    skin = selfieSegmenter.getFaceMask();
                    skinAndBody = selfieSegmenter.getNeckMask();
                } catch (RuntimeException error) {
                    logger.logError("Selfie segmenter frame failed", error);
                    selfieSegmenter.close();
                    selfieSegmenter = null;
                }
            }
            if (skin == null) {
                smoother.updateTemplateDefault(rgba, width, height, points, now);
                skin = smoother.computeMaskDefault(rgba, width, height, now);
                skinAndBody = skin;
            }
            if (retried && skin != null) {
                sameFrameRecovered++;
            }
            return new EngineResult(points, skin == null ? EMPTY_FLOATS : skin,
                    skinAndBody == null ? EMPTY_FLOATS : skinAndBody, EMPTY_FLOATS);
        } finally {
            detectEndNanos = System.nanoTime();
            busy = false;
            if (fullModel && detectEndNanos - detectStartNanos > timeoutMs * 1_000_000L) {
                fullModel = false;
                close();
            }
        }
    }

    /** Forgets the tracked face; the loaded models stay. */
    void reset() {
        points = EMPTY_FLOATS;
        smoother.invalidateTemplate();
    }

    @Override
    public void close() {
        ready = false;
        if (tracker != null) {
            tracker.close();
            tracker = null;
        }
        if (skinSegmenter != null) {
            skinSegmenter.close();
            skinSegmenter = null;
        }
        if (selfieSegmenter != null) {
            selfieSegmenter.close();
            selfieSegmenter = null;
        }
    }
}
