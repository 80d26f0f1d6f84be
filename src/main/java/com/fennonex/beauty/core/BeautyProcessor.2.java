package com.fennonex.beauty.core;

import android.content.Context;
import android.opengl.EGLContext;

import com.fennonex.render.GPUPixel;
import com.fennonex.render.GPUPixelFilter;
import com.fennonex.render.GPUPixelSinkSurface;
import com.fennonex.render.GPUPixelSinkTexture;
import com.fennonex.render.GPUPixelSource;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class BeautyProcessor implements AutoCloseable {
    private static final long LANDMARK_PIXEL_REUSE_MAX_FRAME_GAP = 3L;
    private static final float DETECT_PREDICT_MAX_WEIGHT = 0.04f;
    private static final float DETECT_PREDICT_MIN_WEIGHT = 0.008f;

    private ExecutorService analysisExecutor;
    private int faceLostFrames;
    private BeautyEngine2 standbyDetector;
    private boolean detectorWarmed;
    private GPUPixelFilter beautyFilter;
    private int outputWidth;
    private int outputHeight;
    private GPUPixelSinkTexture textureSink;
    private volatile ProcessListener listener;
    private long lastRenderNanos;
    private float eyeWarp;
    private volatile long lastOutputNanos;
    private int candidateFaceFrames;
    private EGLContext eglContext;
    private GPUPixelSource pixelSource;
    private BeautyEngine2.EngineResult pendingResult;
    private byte[] lastInputBytes;
    private int lastInputWidth;
    private int lastInputHeight;
    private long accumulatedNanos;
    private int lastInputHash;
    private boolean lastInputLite;
    private volatile long nextNativeQueryTime;
    private long lastStableTime;
    private volatile int cachedNativeValue;
    private long detectionNanos;
    private BeautyEngine2.EngineResult cachedResult;
    private int faceHoldFrames;
    private long resultFrame;
    private float previousEyeWeight;
    private float[] previousLandmarks;
    private float colorTemp;
    private int frameCount;
    private byte[] scaledAnalysisBytes;
    private long previousResultFrame;
    private long lastFrameNanos;
    private float[] eyeCurve;
    private ByteBuffer scaledAnalysisWorkspace;
    private float[] cheekCurve;
    private int analysisWidth;
    private int analysisHeight;
    private ByteBuffer outputBuffer;
    private Throwable detectorError;
    private volatile BeautyEngine2 queuedDetector;
    private long processedFrames;
    private byte[] rgbaFrameBuffer;
    private volatile boolean released;
    private byte[] conversionScratch;
    private float edgeScore;
    private byte[] analysisBuffer;
    private float[] faceTemplate;
    private ByteBuffer analysisWorkspace;
    private float[] faceBoxHistory;
    private float[] frameLandmarks;
    private final Thread ownerThread = Thread.currentThread();
    private int detailLevel = 1;
    private volatile int maxDimension = 1280;
    private int outputTextureId = -1;
    private final QualityGovernor2 frameBudget = new QualityGovernor2();
    private volatile int analysisSize = 512;
    private int activeFaceId = -1;
    private final SkinSmoother faceTracker = new SkinSmoother();
    private boolean enabled = true;
    private float[] toneCurve;
    private float fadeIn;
    private long lastDetectTime;
    private volatile float analysisScale;
    private final Context context;
    private final Object headroomTarget;
    private final Method nativeStatusMethod;
    private final boolean autoWarm;
    private final boolean cameraMode;
    private GPUPixelFilter smoothFilter;
    private GPUPixelFilter reshapeFilter;
    private GPUPixelSinkSurface surfaceSink;
    private AnalysisSession analysisSession;
    private FutureTask<BeautyEngine2> detectTask;
    private PreviewRenderer previewRenderer;
    private volatile boolean asyncPboMode;
    private volatile boolean liteEnabled;
    private BeautyEngine2 activeDetector;

    /**
     * Carries either a byte array or a buffer for the frame. The scaled fields are optional
     * pre-scaled copies.
     */
    public static final class AnalysisRequest {
        private String label;
        private float elapsedMs;
        private byte[] scaledBytes;
        private int scaledWidth;
        private int scaledHeight;
        private final GPUPixel.CameraFrame frame;
        private final byte[] bytes;
        private final ByteBuffer buffer;
        private final int width;
        private final int height;
        private final BeautyEngine2.EngineResult result;

        private AnalysisRequest(GPUPixel.CameraFrame frame, byte[] bytes, int width, int height, BeautyEngine2.EngineResult result) {
            this(frame, bytes, null, width, height, result);
        }

        private AnalysisRequest(GPUPixel.CameraFrame frame, byte[] bytes, ByteBuffer buffer, int width, int height,
                                 BeautyEngine2.EngineResult result) {
            this.frame = frame;
            this.bytes = bytes;
            this.buffer = buffer;
            this.width = width;
            this.height = height;
            this.result = result;
        }
    }

    private byte[] convertScaledFrame(GPUPixel.CameraFrame frame, int outputWidth, int outputHeight) {
        int outSize = outputWidth * outputHeight * 4;
        // The shared output array is reallocated on any size change. The direct workspace only
        // ever grows.
        if (analysisBuffer == null || analysisBuffer.length != outSize) {
            analysisBuffer = new byte[outSize];
        }
        int scratchSize = frame.analysisWorkspaceBytes(outputWidth, outputHeight);
        if (analysisWorkspace == null || analysisWorkspace.capacity() < scratchSize) {
            analysisWorkspace = ByteBuffer.allocateDirect(scratchSize);
        }
        if (!frame.scaleToRgba(outputWidth, outputHeight, analysisWorkspace, analysisBuffer)) {
            throw new IllegalStateException("Camera analysis conversion failed");
        }
        return analysisBuffer;
    }

    // Luma of an RGBA pixel with BT.601-style integer weights; coordinates are clamped to the image.
    private static float sampleLuma(byte[] frameBytes, int width, int height, int x, int y) {
        int px = Math.max(0, Math.min(width - 1, x));
        int py = Math.max(0, Math.min(height - 1, y));
        int index = (py * width + px) * 4;
        return ((frameBytes[index] & 0xff) * 77
                + (frameBytes[index + 1] & 0xff) * 150
                + (frameBytes[index + 2] & 0xff) * 29) / 256f;
    }

    private byte[] convertFrameToRgba(GPUPixel.CameraFrame frame) {
        int frameSize = frame.outputWidth() * frame.outputHeight() * 4;
        if (rgbaFrameBuffer == null || rgbaFrameBuffer.length != frameSize) {
            rgbaFrameBuffer = new byte[frameSize];
        }
        int scratchLen = frame.conversionScratchBytes();
        // When the frame needs no scratch, the previous array, or null, is passed through
        // unchanged.
        if (scratchLen > 0 && (conversionScratch == null || conversionScratch.length != scratchLen)) {
            conversionScratch = new byte[scratchLen];
        }
        long conversionStart = System.nanoTime();
        frame.convertToRgba(conversionScratch, rgbaFrameBuffer);
        accumulatedNanos += System.nanoTime() - conversionStart;
        return rgbaFrameBuffer;
    }

    private static float sampleLumaBuffer(byte[] frameBytes, ByteBuffer frameBuffer, int width, int height, int x, int y) {
        if (frameBytes != null) {
            return sampleLuma(frameBytes, width, height, x, y);
        }
        // Absolute gets leave the buffer position untouched. The weights sum to 256, so white maps
        // to 255.
        int px = Math.max(0, Math.min(width - 1, x));
        int py = Math.max(0, Math.min(height - 1, y));
        int index = (py * width + px) * 4;
        return ((frameBuffer.get(index) & 0xff) * 77
                + (frameBuffer.get(index + 1) & 0xff) * 150
                + (frameBuffer.get(index + 2) & 0xff) * 29) / 256f;
    }

    private void assertUsable() {
        // Every public use is confined to the thread that constructed the processor.
        if (Thread.currentThread() != ownerThread) {
            throw new IllegalStateException("BeautyProcessor must be used on its creating thread");
        }
        if (released) {
            throw new IllegalStateException("BeautyProcessor is closed");
        }
    }

    // The mask holds its width and height in the first two slots and the values from index 4 on.
    // Three rows between topMargin and bottomMargin are scanned; each yields a center, left and right point.
    private static float[] buildLandmarkFeatures(float[] landmarks, int topMargin, int bottomMargin) {
        int w = (int) landmarks[0];
        int h = (int) landmarks[1];
        // Rejects masks under 32x32 and any array whose length is not exactly w*h plus the 4
        // header slots, so the row reads below stay in bounds.
        if (w < 32 || h < 32 || (long) w * h + 4L != landmarks.length) {
            return null;
        }
        int bandHeight = bottomMargin - topMargin;
        // The band must be at least a fifth of the mask height, e.g. 20 rows for h = 100.
        if (bandHeight < h / 5) {
            return null;
        }
        final float match = 0.65f;
        final float fillRatio = 0.70f;
        final float gapRatio = 0.18f;
        float[] result = new float[212];
        int prevMid = -1;
        for (int band = 0; band < 3; band++) {
            // Rows sit at 47%, 61% and 75% of the band below topMargin. They stay inside the mask
            // only while 0 <= topMargin and bottomMargin <= h.
            int sampleY = topMargin + (band * 14 + 47) * bandHeight / 100;
            int left = w;
            int right = -1;
            int maxGap = 0;
            int teeth = 0;
            for (int x = 0; x < w; x++) {
                if (landmarks[sampleY * w + 4 + x] >= match) {
                    if (right >= 0) {
                        maxGap = Math.max(maxGap, x - right - 1);
                    }
                    left = Math.min(left, x);
                    teeth++;
                    right = x;
                }
            }
            int span = right - left + 1;
            int mid = (right + left) / 2;
            if (span < w / 4) {
                return null;
            }
            // A row is rejected if under 70% of its span passes the 0.65 threshold, if one gap
            // exceeds 18% of the span, if it touches both edges, or if its midpoint moves more
            // than span/5 from the previous row.
            if (teeth < fillRatio * span || maxGap > span * gapRatio ||
                    (left <= 1 && right >= w - 2) || (prevMid >= 0 && Math.abs(prevMid - mid) > span / 5)) {
                return null;
            }
            int inset = band == 0 ? 3 : band == 1 ? 7 : 10;
            float midX = (mid + 0.5f) / w;
            float rowY = (sampleY + 0.5f) / h;
            // The 212 floats are 106 x,y pairs. Rows fill points 44 to 46 for the center and the
            // mirrored pairs 3/29, 7/25 and 10/22 for the sides. All other points stay 0.
            int centerIndex = (band + 44) * 2;
            int leftIndex = inset * 2;
            int rightIndex = (32 - inset) * 2;
            result[centerIndex] = midX;
            // An end clamped at the mask edge is replaced by the midpoint, since its real extent
            // is unknown.
            result[leftIndex] = left <= 1 ? midX : (left + 0.5f) / w;
            result[rightIndex] = right >= w - 2 ? midX : (right + 0.5f) / w;
            result[centerIndex + 1] = rowY;
            result[rightIndex + 1] = rowY;
            result[leftIndex + 1] = rowY;
            prevMid = mid;
        }
        return result;
    }

    private void resetPipeline() {
        previousEyeWeight = 0.0f;
        colorTemp = 0.0f;
        cachedResult = null;
        faceTemplate = null;
        faceBoxHistory = null;
        activeFaceId = -1;
        previousLandmarks = null;
        eyeCurve = null;
        cheekCurve = null;
        // MIN_VALUE marks that no detection has happened yet.
        lastDetectTime = Long.MIN_VALUE;
        frameLandmarks = null;
        faceLostFrames = 0;
        faceHoldFrames = 0;
        candidateFaceFrames = 0;
        eyeWarp = 0.0f;
        edgeScore = 0.0f;
        // fadeIn starts at 1.0 after a reset, not at 0.
        fadeIn = 1.0f;
        faceTracker.invalidateTemplate();
        resetAnalysisState();
    }

    private byte[] prepareAnalysisPixels(AnalysisRequest request, GPUPixel.CameraFrame frame, float[] box, int width, int height) {
        float boxWidth = box[2] - box[0];
        float boxHeight = box[3] - box[1];
        float needed = Math.max(boxWidth * width, boxHeight * height);
        int sizeCap = Math.max(width, height);
        // The longer side is capped at 960 px. The face box's longer side is limited to 1.5 map
        // sizes. For 1920x1080 with a 0.2-wide box, scale = 0.5 from the cap, and with map size
        // 128 also 192 / 384 = 0.5.
        float scale = sizeCap > 960 ? 960.0f / sizeCap : 1.0f;
        if (needed > 0) {
            scale = Math.min(scale, analysisSession.getMapSize() * 1.5f / needed);
        }
        // Scales of 0.9 and above run at full resolution.
        analysisScale = scale >= 0.9f ? 1.0f : scale;

        // Pre-scaled bytes from the request are reused when they are at least two thirds of the
        // planned width.
        if (request != null && request.scaledBytes != null && request.scaledWidth >= width * scale / 1.5f) {
            analysisWidth = request.scaledWidth;
            analysisHeight = request.scaledHeight;
            return request.scaledBytes;
        }

        if (scale >= 0.9f) {
            analysisWidth = width;
            analysisHeight = height;
            return convertFrameToRgba(frame);
        }
        int dw = Math.max(1, Math.round(width * scale));
        int dh = Math.max(1, Math.round(height * scale));
        long t0 = System.nanoTime();
        // The returned arrays are reused and are overwritten by the next call.
        if (scaledAnalysisBytes == null || scaledAnalysisBytes.length != dw * dh * 4) {
            scaledAnalysisBytes = new byte[dw * dh * 4];
        }
        int scratchSize = frame.analysisWorkspaceBytes(dw, dh);
        if (scaledAnalysisWorkspace == null || scaledAnalysisWorkspace.capacity() < scratchSize) {
            scaledAnalysisWorkspace = ByteBuffer.allocateDirect(scratchSize);
        }
        // If scaling fails, full-size conversion is used. That path records its own conversion
        // time.
        if (!frame.scaleToRgba(dw, dh, scaledAnalysisWorkspace, scaledAnalysisBytes)) {
            analysisWidth = width;
            analysisHeight = height;
            return convertFrameToRgba(frame);
        }
        accumulatedNanos += System.nanoTime() - t0;
        analysisWidth = dw;
        analysisHeight = dh;
        return scaledAnalysisBytes;
    }

    private void closeDetector() {
        // The field is cleared even when close throws.
        try {
            if (standbyDetector != null) {
                standbyDetector.close();
            }
        } finally {
            standbyDetector = null;
        }
    }

    private static boolean needsBeauty(SkinSettings base, ShapeSettings shape, float eyeBrighten,
                                       float toothWhiten, float noseSlim, float brow, boolean eyeShadow,
                                       boolean eyeliner) {
        // Returns false only when every effect is at its neutral value.
        return eyeBrighten > 0
                || toothWhiten > 0
                || shape.needsDetails()
                || noseSlim > 0
                || brow > 0
                || eyeShadow
                || eyeliner
                || base.needsEnhancement()
                || base.progress(10) != 50;
    }

    private void closeQueuedDetector() {
        try {
            if (queuedDetector != null) {
                queuedDetector.close();
            }
        } finally {
            queuedDetector = null;
        }
    }

    // Cheap content hash that samples at most about 65536 bytes.
    private static int hashPixels(byte[] pixels) {
        // For example, a 4 MB frame samples every 64th byte.
        int step = Math.max(1, pixels.length / 65536);
        int hash = pixels.length;
        for (int i = 0; i < pixels.length; i += step) {
            hash = hash * 31 + pixels[i];
        }
        return hash;
    }

    private static String describeFace(float[] landmarks, int width, int height) {
        if (landmarks == null || landmarks.length < 212) {
            return "face=none";
        }
        // Sentinels of 9 and -9 lie outside the normalized range, so the first point always
        // replaces them.
        float minX = 9f;
        float minY = 9f;
        float maxX = -9f;
        float maxY = -9f;
        for (int i = 0; i < 106; i++) {
            minX = Math.min(minX, landmarks[i * 2]);
            maxX = Math.max(maxX, landmarks[i * 2]);
            minY = Math.min(minY, landmarks[i * 2 + 1]);
            maxY = Math.max(maxY, landmarks[i * 2 + 1]);
        }
        // Distance between points 74 and 77 as a fraction of frame width.
        float eyeDistance = (float) Math.hypot((landmarks[154] - landmarks[148]) * width,
                (landmarks[155] - landmarks[149]) * height) / width;
        return String.format(Locale.US, "eyeSpanW=%.3f box=[%.2f,%.2f,%.2f,%.2f] eyes=[%.2f,%.2f %.2f,%.2f]",
                eyeDistance, minX, minY, maxX, maxY,
                landmarks[148], landmarks[149], landmarks[154], landmarks[155]);
    }

    private boolean isSameInput(byte[] bytes, int width, int height, boolean liteMode) {
        // Requires the very same array reference as well as matching size, mode and sampled hash.
        // Changes between sampled bytes go unnoticed.
        return bytes != null
                && bytes == lastInputBytes
                && width == lastInputWidth
                && height == lastInputHeight
                && liteMode == lastInputLite
                && hashPixels(bytes) == lastInputHash;
    }

    private BeautyEngine2 getDetector() {
        // A pending init task takes priority. Any failure is kept, so camera mode will not retry
        // inline afterwards.
        if (detectTask != null) {
            try {
                activeDetector = takeInitResult();
            } catch (RuntimeException | Error throwable) {
                detectorError = throwable;
                throw throwable;
            }
        }
        if (activeDetector == null && cameraMode && detectorError == null) {
            try {
                AnalysisSession session = analysisSession;
                activeDetector = new BeautyEngine2(context, true, false,
                        session == null || !session.isCompactSize());
            } catch (RuntimeException | Error throwable) {
                detectorError = throwable;
                throw throwable;
            }
        }
        if (activeDetector == null) {
            throw new IllegalStateException("人脸检测初始化失败", detectorError);
        }
        AnalysisSession session = analysisSession;
        // Lite mode is re-applied on every call, so changes to the session take effect on the next
        // frame.
        activeDetector.setLiteMode(session == null || !session.isCompactSize());
        // Warms up once, after 60 processed frames, and only with autoWarm.
        if (autoWarm && !detectorWarmed && processedFrames >= 60 && !activeDetector.isWarmed()) {
            activeDetector.warmUp();
            detectorWarmed = true;
        }
        return activeDetector;
    }

    private static BeautyEngine2.EngineResult awaitDetection(Future<BeautyEngine2.EngineResult> task, long timeoutMs) {
        if (task == null) {
            return null;
        }
        try {
            // A timeout or interrupt yields null, and the interrupt flag is restored. Task
            // failures are rethrown unwrapped where possible.
            return task.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (TimeoutException ignored) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    // Queried by reflection and cached until the next query time.
    private synchronized int queryNativeStatus(long now) {
        if (nativeStatusMethod == null || headroomTarget == null) {
            return 0;
        }
        if (now < nextNativeQueryTime) {
            return cachedNativeValue;
        }
        // The query runs at most once per 2000 units of now. A failed call caches 0 for that whole
        // interval.
        nextNativeQueryTime = now + 2000L;
        try {
            Object value = nativeStatusMethod.invoke(headroomTarget);
            cachedNativeValue = value instanceof Integer ? (int) value : 0;
        } catch (Throwable ignored) {
            cachedNativeValue = 0;
        }
        return cachedNativeValue;
    }

    // Extrapolates the cached landmarks by their mean shift when the face moves little between detections.
    private float[] predictLandmarks(long frameNumber, int width, int height) {
        float[] current = cachedResult.landmarks;
        float[] previous = previousLandmarks;
        long elapsedFrames = resultFrame - previousResultFrame;
        // Prediction needs 106 pairs plus extra values, and a previous detection 1 to 3 frames
        // earlier.
        if (previous == null || previous.length != current.length || current.length < 222
                || elapsedFrames < 1 || elapsedFrames > LANDMARK_PIXEL_REUSE_MAX_FRAME_GAP) {
            return null;
        }
        // Pixel distance between points 74 and 77 normalizes all drift, so the thresholds do not
        // depend on face size.
        float faceWidth = (float) Math.hypot((current[154] - current[148]) * width,
                (current[155] - current[149]) * height);
        // The negated test also rejects NaN.
        if (!(faceWidth > 0)) {
            return null;
        }
        float mouthDrift = 0;
        float meanDrift = 0;
        for (int i = 0; i < 106; i++) {
            float dx = (current[2 * i] - previous[2 * i]) * width;
            float dy = (current[2 * i + 1] - previous[2 * i + 1]) * height;
            // Per-frame drift relative to face width. Points 84 to 95 are tracked separately by
            // their maximum.
            float drift = (float) Math.hypot(dx, dy) / elapsedFrames / faceWidth;
            meanDrift += drift / (float) 106;
            if (i >= 84 && i <= 95) {
                mouthDrift = Math.max(mouthDrift, drift);
            }
        }
        float motion = Math.max(mouthDrift, meanDrift);
        // Written negated so a NaN motion also falls back to a fresh detection.
        if (!(motion <= DETECT_PREDICT_MAX_WEIGHT)) {
            return null;
        }
        if (motion < DETECT_PREDICT_MIN_WEIGHT) {
            // Below the minimum weight the cached array itself is returned, not a copy.
            return current;
        }
        // Extrapolates the per-frame mean shift. With 2 frames between detections and 1 frame
        // since the last, scale = 0.5, so half of the two-frame shift is added.
        float scale = (float) (frameNumber - resultFrame) / elapsedFrames;
        float sumDx = 0;
        float sumDy = 0;
        for (int i = 0; i < 106; i++) {
            sumDx += current[2 * i] - previous[2 * i];
            sumDy += current[2 * i + 1] - previous[2 * i + 1];
        }
        float offsetX = sumDx / 106 * scale;
        float offsetY = sumDy / 106 * scale;
        float[] result = new float[current.length];
        // Every pair, including the values past the 106 points, gets the same offset. An odd
        // trailing value is copied unchanged.
        for (int i = 0; i + 1 < current.length; i += 2) {
            result[i] = current[i] + offsetX;
            result[i + 1] = current[i + 1] + offsetY;
        }
        if ((current.length & 1) != 0) {
            result[current.length - 1] = current[current.length - 1];
        }
        return result;
    }

    private void ensureExecutor() {
        if (analysisExecutor == null) {
            // One lazily created worker thread, so analysis tasks run strictly in order.
            analysisExecutor = Executors.newSingleThreadExecutor(BeautyProcessor::createPreviewThread);
        }
    }

}
