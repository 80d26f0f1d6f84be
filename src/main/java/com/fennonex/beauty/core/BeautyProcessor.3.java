package com.fennonex.beauty.core;
import android.os.SystemClock;

import com.fennonex.render.GPUPixel;
import com.fennonex.render.GPUPixelFilter;
import com.fennonex.render.GPUPixelSinkRawYuv;
import com.fennonex.render.GPUPixelSource;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class BeautyProcessor implements AutoCloseable {
    /**
     * Fraction of the face span used as the sampling step and sub-region padding.
     */
    private static final float STABLE_RENDER_SCALE = 0.04f;
    private static final float STABLE_RELATIVE_EDGE_BUDGET = 0.14f;
    private static final float SETTLED_RELATIVE_EDGE_BUDGET = 0.03f;
    private int rtcGeneration;
    private GPUPixelSinkRawYuv sink;
    private long rtcFrameTime;
    private boolean inRtcPass;
    private volatile float faceAnalysisMs;
    private boolean cameraYuvFailed;
    private int analysisStep;
    private long nextThermalCheckMs;
    private boolean liteEnabled;
    private GPUPixelSource source;
    private float[] landmarkBuffer;
    private int frameWidth;
    private float[] previousLandmarks;
    private int frameHeight;
    private int rotation;
    private int outputWidth;
    private int outputHeight;
    private GPUPixelFilter beautyFilter;
    private long nextHeadroomQueryMs;
    private ExecutorService renderExecutor;
    private float[] landmarks212;
    private float[] landmarksB;
    private long lastFrameTime;
    private int surfaceWidth;
    private long lastDetectionTime;
    private float[] landmarkSnapshot;
    private float lastScale;
    private int surfaceHeight;
    private long lastRenderTime;
    private float[] faceTemplate;
    private ByteBuffer scratchBuffer;
    private long frameSequence;
    private float[] frameLandmarks;
    private boolean initialized;
    private float[] scratchFeatures;
    private ByteBuffer rgbaBuffer;
    private int inputWidth;
    private int frameCount;
    private int inputHeight;
    private int cachedWidth;
    private int cachedHeight;
    private ExecutorService analysisExecutor;
    private volatile int configGeneration;
    private PendingFrame currentSlot;
    private PendingFrame pendingSlot;
    private ByteBuffer workspaceBuffer;
    private Future<BeautyEngine2.EngineResult> pendingFuture;
    private boolean rtcReadbackReady;
    private int rtcWidth;
    private int rtcHeight;
    private final Diagnostics.Logger logger = Diagnostics.newLogger();
    private final GPUPixel.CameraFrame cameraFrame = new GPUPixel.CameraFrame();
    private long lastReadbackNanos = -1L;
    private volatile int analysisSize = 512;
    private boolean firstFrame = true;
    private float thermalHeadroom = Float.NaN;
    private float[] outputLandmarks;
    private final Object headroomTarget;
    private final Method headroomMethod;
    private final boolean gpuDetectionEnabled;
    private GPUPixelFilter skinFilter;
    private GPUPixelFilter shapeFilter;
    private FaceTracker faceTracker;
    private ThermalMonitor thermalMonitor;
    private volatile boolean closed;
    private volatile boolean asyncPboMode;

    /**
     * A single thread runs analysis tasks one at a time, in submission order.
     */
    private void ensureExecutor2() {
        if (this.analysisExecutor != null) {
            return;
        }
        this.analysisExecutor = Executors.newSingleThreadExecutor(BeautyProcessor::createRtcThread);
    }

    private boolean processRtcI420(ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, int width, int height,
            int yStride, int uStride, int vStride, boolean beautyEnabled, SkinSettings skinSettings, float intensityA,
            float intensityB, float intensityC, float intensityD, ShapeSettings shapeSettings,
            FilterCatalog.Selection selection, boolean trackFaces, BeautyConfig config) {
        long nowMs = SystemClock.elapsedRealtime();
        long startNanos = SystemClock.elapsedRealtimeNanos();
        // Finished analysis results are collected before slot reuse, before submission and before
        // the shown result is read, so each step sees the latest completed task.
        collectPendingResult();
        // The shown slot is kept only while it matches the frame and is at most 500 ms old.
        PendingFrame current = this.currentSlot;
        // The reuse window also rejects a timestamp later than now. A slot whose analysis task is
        // still busy is dropped without reset, because that task still writes into it.
        if (current != null) {
            boolean reusable = current.generation == configGeneration
                    && current.frameWidth == width && current.frameHeight == height
                    && nowMs - current.timestamp <= 500L && nowMs >= current.timestamp;
            if (!reusable) {
                if (!current.busy) {
                    current.reset();
                }
                this.currentSlot = null;
            }
        }
        FaceTracker tracker = faceTracker;
        boolean lowPower = tracker != null && tracker.isLowPower();
        ThermalMonitor monitor = thermalMonitor;
        boolean asyncPbo;
        if (monitor != null) {
            asyncPbo = monitor.isSkinBoostActive();
        } else {
            asyncPbo = lowPower;
        }
        asyncPboMode = asyncPbo;
        ThermalMonitor liteMonitor = thermalMonitor;
        if (liteMonitor != null) {
            liteEnabled = liteMonitor.isActive();
        }
        // A previous RTC readback stays valid only for the same frame setup within 220 ms.
        if (rtcReadbackReady) {
            // A readback kept from the previous call is used below to overwrite the caller's
            // planes. It has to come from the same config generation and size, be at most 220 ms
            // old, and have a working sink.
            boolean keep = asyncPbo && rtcGeneration == configGeneration && rtcWidth == width && rtcHeight == height
                    && nowMs - rtcFrameTime <= 220L && nowMs >= rtcFrameTime && sink != null && !cameraYuvFailed;
            if (!keep) {
                rtcReadbackReady = false;
                GPUPixelSinkRawYuv yuvSink = sink;
                if (yuvSink != null) {
                    yuvSink.resetFrame();
                }
            }
        }
        // Everything is reset except the frame, copier, buffer and generation. The buffer is kept
        // for reuse and reallocated below only when its size changes.
        PendingFrame slot = pickSlot();
        slot.reset();
        slot.frame.copyI420(yBuffer, uBuffer, vBuffer, width, height, yStride, uStride, vStride);
        int sizeCap = lowPower ? 384 : 512;
        ThermalMonitor sizeMonitor = thermalMonitor;
        // The limit is the smallest of the power cap (384 in low power, otherwise 512), the
        // monitor's input size and analysisSize.
        int limit = Math.min(sizeCap, Math.min(sizeMonitor != null ? sizeMonitor.getInputSize() : analysisSize, analysisSize));
        int analysisWidth;
        if (Math.max(width, height) > limit) {
            analysisWidth = scaleDimension(width, width, height, limit);
        } else {
            analysisWidth = width;
        }
        int analysisHeight;
        if (Math.max(width, height) > limit) {
            analysisHeight = scaleDimension(height, width, height, limit);
        } else {
            analysisHeight = height;
        }
        // RGBA uses 4 bytes per pixel. A 512x288 analysis size needs 589,824 bytes.
        int rgbaBytes = analysisWidth * analysisHeight * 4;
        Buffer slotBuffer = slot.buffer;
        if (slotBuffer == null || slotBuffer.capacity() != rgbaBytes) {
            slot.buffer = ByteBuffer.allocateDirect(rgbaBytes);
        }
        slot.frameWidth = width;
        slot.frameHeight = height;
        slot.analysisWidth = analysisWidth;
        slot.analysisHeight = analysisHeight;
        slot.generation = configGeneration;
        slot.timestamp = nowMs;
        collectPendingResult();
        // In async mode at most one analysis is in flight and new frames skip submission while one
        // is pending. Otherwise every frame submits.
        if (!asyncPbo || pendingSlot == null) {
            ensureExecutor2();
            int generation = slot.generation;
            ThermalMonitor throttleMonitor = thermalMonitor;
            boolean throttled = throttleMonitor != null && throttleMonitor.isAnalysisThrottled();
            ThermalMonitor qualityMonitor = thermalMonitor;
            boolean fullAnalysis = qualityMonitor != null ? qualityMonitor.isFullAnalysis() : !lowPower;
            ResultCopier copier = slot.copier;
            ByteBuffer analysisBuffer = slot.buffer;
            slot.cachedResult = null;
            // Busy is set before submission so that slot-reuse checks and RGBA conversion leave
            // the slot alone while the task runs.
            slot.busy = true;
            Future future = analysisExecutor.submit(new BundleTask(this, generation, slot, analysisWidth, analysisHeight,
                    analysisBuffer, lowPower, fullAnalysis, throttled, trackFaces, width, height, copier));
            slot.pending = future;
            pendingFuture = future;
            pendingSlot = slot;
        }
        boolean readBack;
        if (asyncPbo && rtcReadbackReady) {
            rtcReadbackReady = false;
            long readStartNanos = SystemClock.elapsedRealtimeNanos();
            // On success this writes the previous render's YUV into the caller's y, u and v
            // planes. The sink's size must equal the incoming frame.
            readBack = sink.getWidth() == width && sink.getHeight() == height
                    && nativeReadRtcI420(sink.getNativeClassID(), yBuffer, uBuffer, vBuffer, width, height, yStride,
                            uStride, vStride);
            lastReadbackNanos = SystemClock.elapsedRealtimeNanos() - readStartNanos;
        } else {
            readBack = false;
        }
        PendingFrame shown = this.currentSlot;
        boolean fresh;
        // When a slot is already current, that older slot is shown and the new one waits for the
        // next call, giving one frame of latency in exchange for finished analysis. Otherwise the
        // new frame is shown at once and marked fresh.
        if (shown != null) {
            this.currentSlot = slot;
            fresh = false;
        } else {
            this.currentSlot = slot;
            shown = slot;
            fresh = true;
        }
        collectPendingResult();
        BeautyEngine2.EngineResult result = shown.result;
        if (result == null) {
            result = shown.cachedResult;
        }
        if (result == null) {
            Future<BeautyEngine2.EngineResult> pending = shown.pending;
            if (pending != null) {
                // Outside this case awaitResult blocks until the analysis finishes. Here a timeout
                // leaves the future pending for a later call and renders with EMPTY.
                if (asyncPbo && !fresh && readBack) {
                    // With a finished readback only wait briefly for the analysis result.
                    result = awaitDetection(pending, 12L);
                    if (result != null) {
                        shown.pending = null;
                        shown.result = result;
                        if (shown == pendingSlot) {
                            pendingFuture = null;
                            pendingSlot = null;
                        }
                    } else {
                        result = BeautyEngine2.EngineResult.EMPTY;
                    }
                } else {
                    result = awaitResult(pending);
                    shown.pending = null;
                    shown.result = result;
                    if (shown == pendingSlot) {
                        pendingFuture = null;
                        pendingSlot = null;
                    }
                }
            } else {
                result = BeautyEngine2.EngineResult.EMPTY;
            }
        } else if (shown.result == null) {
            shown.result = result;
            shown.pending = null;
        }
        // Conversion is skipped while the analysis task is busy because both use the shown slot.
        // The shared workspace only grows.
        if (!shown.ready && shown.buffer != null && !shown.busy) {
            int workspaceBytes = shown.frame.analysisWorkspaceBytes(shown.analysisWidth, shown.analysisHeight);
            Buffer workspace = this.workspaceBuffer;
            if (workspace == null || workspace.capacity() < workspaceBytes) {
                this.workspaceBuffer = ByteBuffer.allocateDirect(workspaceBytes);
            }
            if (shown.frame.scaleToRgbaBuffer(shown.analysisWidth, shown.analysisHeight, this.workspaceBuffer, shown.buffer)) {
                shown.ready = true;
            }
        }
        AnalysisRequest request = new AnalysisRequest(shown.frame, null, shown.ready ? shown.buffer : null,
                shown.analysisWidth, shown.analysisHeight, result);
        // The caller's planes already hold the previous output. This pass only renders the current
        // frame for the next readback, and true is returned whatever it produces.
        if (asyncPbo && readBack) {
            inRtcPass = true;
            try {
                ProcessedFrame processed = processFrame(null, shown.frame, request, true, width, height, beautyEnabled,
                        skinSettings, intensityA, intensityB, intensityC, intensityD, shapeSettings, selection, true,
                        () -> isAvailable());
                if (processed != null && processed.width == width && processed.height == height && sink != null
                        && !cameraYuvFailed) {
                    rtcReadbackReady = true;
                    rtcWidth = width;
                    rtcHeight = height;
                    rtcGeneration = configGeneration;
                    rtcFrameTime = SystemClock.elapsedRealtime();
                }
            } finally {
                // Cleared in finally so an exception during rendering can't leave later passes
                // flagged as RTC.
                inRtcPass = false;
            }
            reportThermal(startNanos, SystemClock.elapsedRealtime());
            return true;
        }
        ProcessedFrame processed = processFrame(null, shown.frame, request, true, width, height, beautyEnabled,
                skinSettings, intensityA, intensityB, intensityC, intensityD, shapeSettings, selection, true,
                () -> supportsPipeline());
        boolean rendered = processed != null && processed.width == width && processed.height == height;
        // Even width and height are required for I420, whose chroma planes are half size in each
        // direction.
        if (rendered && asyncPbo && !cameraYuvFailed && sink != null && (width & 1) == 0 && (height & 1) == 0
                && GPUPixel.supportsCameraYuv()) {
            // Render once more into the YUV sink so the next frame can read it back.
            inRtcPass = true;
            try {
                ProcessedFrame rtcProcessed = processFrame(null, shown.frame, request, true, width, height,
                        beautyEnabled, skinSettings, intensityA, intensityB, intensityC, intensityD, shapeSettings,
                        selection, true, () -> isCapable());
                if (rtcProcessed != null && rtcProcessed.width == width && rtcProcessed.height == height
                        && sink != null && !cameraYuvFailed) {
                    rtcReadbackReady = true;
                    rtcWidth = width;
                    rtcHeight = height;
                    rtcGeneration = configGeneration;
                    rtcFrameTime = SystemClock.elapsedRealtime();
                }
            } finally {
                inRtcPass = false;
            }
        }
        reportThermal(startNanos, SystemClock.elapsedRealtime());
        return rendered;
    }

    private static float[] extractFromBytes(byte[] bytes, int strideY, int height, float[] landmarks, float[] output, boolean includeGradients) {
        return extractFeatures(bytes, null, strideY, height, landmarks, output, includeGradients);
    }

    private float[] detectLandmarks(byte[] bytes, int width, int height, float[] landmarks) {
        // Reads as (gpuDetectionEnabled && prefersGpuInput()) || hasGpuInput(), so hasGpuInput()
        // alone selects the GPU path even when GPU detection is disabled.
        return gpuDetectionEnabled && faceTracker.prefersGpuInput() || faceTracker.hasGpuInput()
                ? faceTracker.detectFromGpu(width, height, landmarks)
                : faceTracker.detectFromBytes(bytes, width, height, landmarks);
    }

    /**
     * Feature layout: 256 luma samples for region 0, then four 6x6 regions of 36 samples each, 400
     * in all. With gradients, indices 400-799 hold x gradients, 800-1199 y gradients and 1200 the
     * face span, so a supplied output array must have at least 400 or 1201 elements. Landmarks are
     * normalized and scaled by strideY and height, and at least 212 values are required.
     */
    private static float[] extractFeatures(byte[] bytes, ByteBuffer bBuf, int strideY, int height, float[] landmarks, float[] output, boolean includeGradients) {
        if ((bytes == null && bBuf == null) || landmarks == null || landmarks.length < 212) {
            return null;
        }
        float faceW = (landmarks[154] - landmarks[148]) * (float) strideY;
        float faceH = (landmarks[155] - landmarks[149]) * (float) height;
        float faceSpan = (float) Math.hypot(faceW, faceH);
        if (faceSpan <= 0.0f || !Float.isFinite(faceSpan)) {
            return null;
        }
        // Sampling step is 4% of the face span. For a 250 px span, delta is 10, d is 10 and
        // gradScale is 0.05, which turns a central difference over 2d pixels into a per-pixel
        // slope.
        float delta = faceSpan * STABLE_RENDER_SCALE;
        int d = Math.max(1, Math.round(delta));
        float gradScale = 0.5f / (float) d;
        float[] result = output;
        if (result == null) {
            int outputSize2 = includeGradients ? 1201 : 16 * 25;
            result = new float[outputSize2];
        }
        if (includeGradients) {
            result[1200] = faceSpan;
        }
        int ri = 0;
        // Region 0 is the whole face on a 16x16 grid, regions 1-4 are sampled on 6x6 grids.
        for (int r = 0; r < 5; r++) {
            int el = r == 0 ? 105 : r == 1 ? 57 : r == 2 ? 63 : r == 3 ? 51 : 95;
            int grid = r == 0 ? 16 : 6;
            int st = r == 0 ? 0 : r == 1 ? 52 : r == 2 ? 58 : r == 3 ? 46 : 84;
            float fMinX = Float.MAX_VALUE, fMaxX = -Float.MAX_VALUE, fMinY = Float.MAX_VALUE, fMaxY = -Float.MAX_VALUE;
            for (int i = st; i <= el; i++) {
                fMinX = Math.min(fMinX, landmarks[i * 2] * strideY);
                fMaxX = Math.max(fMaxX, landmarks[i * 2] * strideY);
                fMinY = Math.min(fMinY, landmarks[i * 2 + 1] * height);
                fMaxY = Math.max(fMaxY, landmarks[i * 2 + 1] * height);
            }
            // Only region 0 is clamped to the frame. Padded sub-region boxes may extend past the
            // edges, so sample coordinates here can fall outside the image.
            float pad = r == 0 ? 0.0f : Math.max(1.0f, delta);
            fMinX -= pad;
            fMaxX += pad;
            fMinY -= pad;
            fMaxY += pad;
            if (r == 0) {
                fMinX = Math.max(0.0f, fMinX);
                fMaxX = Math.min((float) strideY - 1.0f, fMaxX);
                fMinY = Math.max(0.0f, fMinY);
                fMaxY = Math.min((float) height - 1.0f, fMaxY);
            }
            float boxW = fMaxX - fMinX;
            float faceSpan2 = fMaxY - fMinY;
            // The negated form also rejects NaN sizes. Returning here leaves earlier regions
            // already written into a caller-supplied output array.
            if (!(boxW >= 2.0f) || !(faceSpan2 >= 2.0f)) {
                return null;
            }
            float sx = boxW / (float) grid;
            float sy = faceSpan2 / (float) grid;
            for (int j = 0; j < grid; j++) {
                int py = Math.round(fMinY + ((float) j + 0.5f) * sy);
                for (int i = 0; i < grid; i++) {
                    int px = Math.round(fMinX + ((float) i + 0.5f) * sx);
                    int idx = ri + j * grid + i;
                    result[idx] = sampleLumaBuffer(bytes, bBuf, strideY, height, px, py);
                    if (includeGradients) {
                        result[400 + idx] = (sampleLumaBuffer(bytes, bBuf, strideY, height, px + d, py) - sampleLumaBuffer(bytes, bBuf, strideY, height, px - d, py)) * gradScale;
                        result[800 + idx] = (sampleLumaBuffer(bytes, bBuf, strideY, height, px, py + d) - sampleLumaBuffer(bytes, bBuf, strideY, height, px, py - d)) * gradScale;
                    }
                }
            }
            ri += grid * grid;
        }
        return result;
    }

    private boolean hasMoved(byte[] bytes, ByteBuffer buf, int strideY, int height, float[] landmarks, float threshold) {
        // Landmarks are compared by reference, so a new array with equal values still counts as
        // moved. Any mismatch means the template can't be compared and the face is treated as
        // moved.
        if (this.faceTemplate == null || this.frameLandmarks != landmarks || this.inputWidth != strideY || this.inputHeight != height) {
            return true;
        }
        if (scratchFeatures == null) {
            scratchFeatures = new float[400];
        }
        float[] feat = extractFeatures(bytes, buf, strideY, height, landmarks, scratchFeatures, false);
        if (feat == null) {
            return true;
        }
        float stableBound = this.faceTemplate[this.faceTemplate.length - 1];
        float brightnessDiff = 0.0f;
        // Each sample's difference is clamped to ±12 and the mean to ±8, so a uniform exposure
        // shift is mostly removed before edges are compared. If every sample is 20 brighter, each
        // clamps to 12, the mean is 12 and the offset becomes 8.
        for (int i = 0; i < 256; i++) {
            brightnessDiff += Math.max(-12.0f, Math.min(12.0f, feat[i] - this.faceTemplate[i]));
        }
        float brightnessOffset = Math.max(-8.0f, Math.min(8.0f, brightnessDiff / 256));
        // The negated comparison makes a NaN error count as movement. The whole face may deviate
        // by 3% of the template's last value, while each sub-region checked below gets only 1%.
        if (!(computeEdgeError(this.faceTemplate, feat, 0, 256, brightnessOffset) <= SETTLED_RELATIVE_EDGE_BUDGET * stableBound + threshold)) {
            return true;
        }
        for (int r = 0; r < 4; r++) {
            if (!(computeEdgeError(this.faceTemplate, feat, 256 + r * 36, 36, brightnessOffset) <= 0.01f * stableBound + threshold)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasMovedSince(byte[] bytes, ByteBuffer buf, int strideY, int height, int mstride, int mheight, float[] landmarks, boolean settled, long nowMs) {
        if (this.faceTemplate == null || this.frameLandmarks != landmarks || this.cachedWidth != mstride || this.cachedHeight != mheight) {
            return true;
        }
        // The grid check runs only once nowMs reaches 1000 and a reference grid exists. A grid
        // error above 25 counts as movement before any landmark-based comparison.
        if (nowMs >= 1000L && this.landmarks212 != null) {
            this.landmarksB = computeFeatureGrid(bytes, buf, strideY, height, this.landmarksB);
            if (computeLandmarkError(this.landmarks212, this.landmarksB) > 25.0f) {
                return true;
            }
        }
        if (scratchFeatures == null) {
            scratchFeatures = new float[400];
        }
        float[] feat = extractFeatures(bytes, buf, strideY, height, landmarks, scratchFeatures, false);
        if (feat == null) {
            return true;
        }
        float stableBound = this.faceTemplate[this.faceTemplate.length - 1];
        float brightnessDiff = 0.0f;
        for (int i = 0; i < 256; i++) {
            brightnessDiff += Math.max(-12.0f, Math.min(12.0f, feat[i] - this.faceTemplate[i]));
        }
        float brightnessOffset = Math.max(-8.0f, Math.min(8.0f, brightnessDiff / 256));
        // Unlike hasMoved, only the whole-face region is checked. A settled face gets 14% of the
        // template's last value and an unsettled one 28%.
        float edgeThreshold = (settled ? STABLE_RELATIVE_EDGE_BUDGET : 0.28f) * stableBound;
        return !(computeEdgeError(this.faceTemplate, feat, 0, 256, brightnessOffset) <= edgeThreshold);
    }

    private void reportThermal(long startNanos, long nowMs) {
        if (thermalMonitor == null) {
            return;
        }
        long ellNanos = SystemClock.elapsedRealtimeNanos();
        float pureMs = (ellNanos - startNanos) / 1E06F;
        float faceMs = faceAnalysisMs > 0.0f ? faceAnalysisMs : Float.NaN;
        thermalMonitor.addSample(pureMs, faceMs, nowMs);
        // Samples are added on every call, but tier updates run at most once per second and the
        // reflective headroom query at most once per 10 seconds.
        if (nowMs < nextThermalCheckMs) {
            return;
        }
        nextThermalCheckMs = nowMs + 1_000L;
        int status = queryNativeStatus(nowMs);
        Method method = headroomMethod;
        if (method != null && nowMs >= nextHeadroomQueryMs) {
            nextHeadroomQueryMs = nowMs + 10_000L;
            try {
                Object h = method.invoke(headroomTarget, 10);
                // A non-Float result or any failure stores NaN, which the log prints as -1.
                thermalHeadroom = h instanceof Float ? (Float) h : Float.NaN;
            } catch (ReflectiveOperationException | RuntimeException e) {
                thermalHeadroom = Float.NaN;
            }
        }
        int tierBefore = thermalMonitor.getTier();
        if (thermalMonitor.updateTier(status, thermalHeadroom, nowMs)) {
            // analysisSize follows the monitor only when the tier changes.
            analysisSize = thermalMonitor.getInputSize();
            logger.log(String.format(
                    Locale.US,
                    "[RtcThermal] level=L%d->L%d status=%d headroom=%.2f renderEma=%.1fms faceEma=%.1fms liteGpu=%d asyncPbo=%d limit=%d recFps=%d recBitrate=%d",
                    tierBefore,
                    thermalMonitor.getTier(),
                    status,
                    Float.isFinite(thermalHeadroom) ? thermalHeadroom : -1.0f,
                    Float.isNaN(thermalMonitor.getSmoothedFace()) ? -1.0f : thermalMonitor.getSmoothedFace(),
                    Float.isNaN(thermalMonitor.getSmoothedSkin()) ? -1.0f : thermalMonitor.getSmoothedSkin(),
                    thermalMonitor.isActive() ? 1 : 0,
                    thermalMonitor.isSkinBoostActive() ? 1 : 0,
                    thermalMonitor.getInputSize(),
                    thermalMonitor.getSmoothRadius(),
                    thermalMonitor.getResolution()
            ));
        }
    }

    static final class PendingFrame {
        final GPUPixel.CameraFrame frame = new GPUPixel.CameraFrame();
        final ResultCopier copier = new ResultCopier();
        ByteBuffer buffer;
        Future<BeautyEngine2.EngineResult> pending;
        BeautyEngine2.EngineResult result;
        volatile BeautyEngine2.EngineResult cachedResult;
        int frameWidth;
        int frameHeight;
        int analysisWidth;
        int analysisHeight;
        int generation;
        long timestamp;
        volatile boolean busy;
        volatile boolean ready;

        private PendingFrame() {}

        /**
         * Buffer, frame, copier and generation survive a reset, and the caller sets generation
         * again before the slot is used.
         */
        void reset() {
            ready = false;
            busy = false;
            result = null;
            cachedResult = null;
            pending = null;
            frameWidth = 0;
            frameHeight = 0;
            analysisWidth = 0;
            analysisHeight = 0;
            timestamp = 0L;
        }
    }

    static final class ResultCopier {
        byte[] pixelBytes;
        byte[] scratchBytes;
        ByteBuffer scratchBuffer;
        float[] cacheA;
        float[] cacheB;

        private ResultCopier() {}

        /**
         * The copy goes into arrays cached by this copier, so the next copy overwrites a
         * previously returned result. Empty arrays are passed through unchanged, shared dense and
         * sparse arrays stay shared, and faceState and metadata are not copied.
         */
        BeautyEngine2.EngineResult copyResult(BeautyEngine2.EngineResult src) {
            float[] pa = src.landmarks;
            if (pa.length != 0) {
                pa = copyFloats(src.landmarks, cacheA);
                cacheA = pa;
            }
            float[] pb = src.denseLandmarks;
            if (src.denseLandmarks == src.landmarks) {
                pb = pa;
            } else if (src.denseLandmarks.length != 0) {
                pb = copyFloats(src.denseLandmarks, cacheB);
                cacheB = pb;
            }
            return new BeautyEngine2.EngineResult(src.faceState, pa, pb, src.metadata);
        }

        private static float[] copyFloats(float[] src, float[] dst) {
            float[] target = dst;
            // A new array is allocated only when the length differs. Otherwise the destination is
            // overwritten in place.
            if (target == null || target.length != src.length) {
                target = new float[src.length];
            }
            System.arraycopy(src, 0, target, 0, src.length);
            return target;
        }
    }

    public static final class AnalysisRequest {
        private final GPUPixel.CameraFrame frame;
        private final byte[] bytes;
        private final ByteBuffer buffer;
        private final int width;
        private final int height;
        private final BeautyEngine2.EngineResult result;
        private int width2;
        private int height2;
        private byte[] outputBytes;
        private String label;
        private float elapsedMs;

        private AnalysisRequest(
            GPUPixel.CameraFrame frame,
            byte[] bytes,
            int width,
            int height,
            BeautyEngine2.EngineResult result
        ) {
            this(frame, bytes, null, width, height, result);
        }

        private AnalysisRequest(
            GPUPixel.CameraFrame frame,
            byte[] bytes,
            ByteBuffer buffer,
            int width,
            int height,
            BeautyEngine2.EngineResult result
        ) {
            this.frame = frame;
            this.bytes = bytes;
            this.buffer = buffer;
            this.width = width;
            this.height = height;
            this.result = result;
        }
    }

    public static final class ProcessedFrame {
        public final byte[] data;
        public final int width;
        public final int height;
        public final boolean faceFound;
        public final boolean faceCached;

        private ProcessedFrame(byte[] data, int width, int height, boolean faceFound, boolean faceCached) {
            this.data = data;
            this.width = width;
            this.height = height;
            this.faceFound = faceFound;
            this.faceCached = faceCached;
        }
    }
}
