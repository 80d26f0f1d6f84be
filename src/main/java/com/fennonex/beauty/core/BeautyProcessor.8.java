package com.fennonex.beauty.core;

import android.content.Context;
import android.opengl.EGLContext;
import android.os.SystemClock;

import com.fennonex.render.GPUPixel;
import com.fennonex.render.GPUPixelFilter;
import com.fennonex.render.GPUPixelSinkRawData;
import com.fennonex.render.GPUPixelSinkRawYuv;
import com.fennonex.render.GPUPixelSinkSurface;
import com.fennonex.render.GPUPixelSinkTexture;
import com.fennonex.render.GPUPixelSource;
import java.nio.ByteBuffer;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;

/**
 * GPUPixel-backed frame processor for RTC and single-frame beautification.
 */
public final class BeautyProcessor implements AutoCloseable {
    /**
     * Volatile because prewarm reads it from another thread to stop early.
     */
    private static volatile boolean SDK_READY;
    private GPUPixelSinkRawYuv rawYuvSink;
    private boolean effectApplied;
    private long lastStableTime;
    private volatile long cacheKey;
    private EGLContext eglContext;
    private GPUPixelSource source;
    private BeautyEngine2.EngineResult cachedResult2;
    private float[] lastLandmarks;
    private float[] candidateLandmarks;
    private int sourceWidth;
    private int cacheStride;
    private int frameHistoryCount;
    private boolean analysisActive;
    private long frameTimeNanos;
    private long analysisStartNanos;
    private long lastCheckNs;
    private long faceFrames;
    private float eyeWarp;
    private float[] faceTemplate;
    long renderNanos;
    private long frameIndex;
    private boolean firstEffectLogged;
    private ByteBuffer directOutputBuffer;
    private int warmupFrames;
    private int cacheHeight;
    private ByteBuffer inputBuffer;
    private ByteBuffer rtcBufferU;
    private ByteBuffer auxBuffer;
    private int fallbackFrames;
    private volatile BeautyEngine2 activeProcessor;
    long processedFrames;
    private int renderGeneration;
    private volatile int activeSessionId;
    private ByteBuffer scratchBuffer2;
    private volatile boolean released;
    private boolean debugEnabled;
    private PendingFrame activeSlot;
    private PendingFrame frameSlot;
    private Future<BeautyEngine2.EngineResult> pendingFuture;
    private boolean hasFace2;
    private int targetWidth;
    private int targetHeight;
    private GPUPixelSinkRawData rawSink;
    private final GPUPixel.CameraFrame cameraFrame = new GPUPixel.CameraFrame();
    private int analysisInterval = 1;
    private int lastWidth = -1;
    private int lastHeight = -1;
    private int lastStride = -1;
    /**
     * Three slots, so at least two are always not the active one.
     */
    private final PendingFrame[] frameSlots = {new PendingFrame(), new PendingFrame(), new PendingFrame()};
    private boolean firstFrame = true;
    private final boolean is64Bit = android.os.Process.is64Bit();
    private int appliedChain = -1;
    private float[] landmarksB;
    private float[] boxHistory;
    private final Context context;
    private final boolean downscaleEnabled;
    private final boolean overlapDisabled;
    private final boolean autoWarm;
    private GPUPixelFilter skinFilter;
    private GPUPixelFilter reshapeFilter;
    private GPUPixelFilter cheekFilter;
    private GPUPixelFilter blushFilter;
    private GPUPixelFilter eyeFilter;
    private GPUPixelSinkSurface surfaceSink;
    private boolean liteGpuExtended;
    private ThermalMonitor thermalMonitor;
    private volatile boolean liteEnabled;
    private volatile boolean asyncPboMode;
    private BeautyEngine2 activeDetector;

    /**
     * Pipeline slot holding one input frame and the analysis result produced for it.
     */
    static final class PendingFrame {
        ByteBuffer buffer;
        volatile boolean ready;
        int frameWidth;
        int frameHeight;
        int analysisWidth;
        int analysisHeight;
        int generation;
        long timestamp;
        Future<BeautyEngine2.EngineResult> pending;
        BeautyEngine2.EngineResult result;
        // Result written by the worker thread once analysis finishes.
        volatile BeautyEngine2.EngineResult cachedResult;
        // True while the worker owns the slot.
        volatile boolean busy;
        final GPUPixel.CameraFrame frame = new GPUPixel.CameraFrame();
        // Pre-allocated copier so results are copied into owned storage without per-frame allocation.
        final ResultCopier copier = new ResultCopier();

        private PendingFrame() {}

        /**
         * Clears per-frame state but keeps buffer, generation, frame and copier, so their storage
         * is reused across frames.
         */
        void reset() {
            pending = null;
            result = null;
            cachedResult = null;
            busy = false;
            ready = false;
            analysisHeight = 0;
            analysisWidth = 0;
            frameHeight = 0;
            frameWidth = 0;
            timestamp = 0L;
        }
    }

    static final class ResultCopier {
        byte[] frameBytes;
        byte[] frameBytesCopy;
        ByteBuffer buffer;
        float[] cacheA;
        float[] cacheB; // reusable box-points copy

        private ResultCopier() {}

        private static float[] copyFloats(float[] src, float[] cache) {
            float[] out = cache;
            // The cached array is reused only when its length matches exactly; any other length
            // allocates a new one.
            if (out == null || out.length != src.length) {
                out = new float[src.length];
            }
            System.arraycopy(src, 0, out, 0, src.length);
            return out;
        }

        /**
         * Empty arrays pass through uncopied. When boxPoints is the same array as points the copy
         * keeps that aliasing, so one array is copied, not two. features and extraFeatures are
         * passed on by reference.
         */
        BeautyEngine2.EngineResult copyResult(BeautyEngine2.EngineResult r) {
            float[] p = r.points;
            float[] b = r.boxPoints;
            if (p.length != 0) {
                p = copyFloats(p, cacheA);
                cacheA = p;
            }
            if (b == r.points) {
                b = p;
            } else if (b.length != 0) {
                b = copyFloats(b, cacheB);
                cacheB = b;
            }
            return new BeautyEngine2.EngineResult(r.features, p, b, r.extraFeatures);
        }
    }

    private static final class FrameResult {
        byte[] data;
        long readbackNanos;
        long prepareNanos;
        long endNanos;
        boolean exported;
        GPUPixelSinkTexture.ExportedTexture exportedTexture;
        int width;
        int height;

        FrameResult(int width, int height) {
            this.width = width;
            this.height = height;
        }

        void reset(int width, int height) {
            this.data = null;
            this.width = width;
            this.height = height;
            this.readbackNanos = 0L;
            this.prepareNanos = 0L;
            this.endNanos = 0L;
            this.exported = false;
            this.exportedTexture = null;
        }
    }

    /**
     * Snapshot passed to analysis callbacks: the input frame and the analysis result.
     */
    public static final class AnalysisRequest {
        private String label;
        private float elapsedMs;
        private byte[] outputBytes; // extracted output
        private int width2;
        private int height2;
        private final GPUPixel.CameraFrame frame;
        private final byte[] data;
        private final ByteBuffer buffer;
        private final int width;
        private final int height;
        private final BeautyEngine2.EngineResult result;

        private AnalysisRequest(GPUPixel.CameraFrame frame, byte[] data, int width, int height,
                                BeautyEngine2.EngineResult result) {
            this(frame, data, null, width, height, result);
        }

        private AnalysisRequest(GPUPixel.CameraFrame frame, byte[] data, ByteBuffer buffer,
                                int width, int height, BeautyEngine2.EngineResult result) {
            this.frame = frame;
            this.data = data;
            this.buffer = buffer;
            this.width = width;
            this.height = height;
            this.result = result;
        }
    }

    /**
     * Result delivered to the RTC pipeline.
     */
    public static final class ProcessedFrame {
        public final byte[] data;
        public final int width;
        public final int height;
        public final boolean hasFace;
        public final boolean analysisApplied;

        private ProcessedFrame(byte[] data, int width, int height, boolean hasFace, boolean analysisApplied) {
            this.data = data;
            this.width = width;
            this.height = height;
            this.hasFace = hasFace;
            this.analysisApplied = analysisApplied;
        }
    }

    /**
     * Background prewarm: initializes the SDK, creates and destroys each filter type once
     * and preloads the face models on 64-bit devices. Stops early once SDK_READY is set.
     */
    private static void prewarm2(Context context) {
        try {
            // Reflective priority change; any failure is ignored and prewarm continues.
            Class.forName("android.os.Process").getMethod("setThreadPriority", int.class).invoke(null, 10);
        } catch (Throwable ignored) {}
        try {
            // SDK_READY is checked before and between every step, so prewarm stops as soon as it
            // is set.
            if (SDK_READY) {
                return;
            }
            long t0 = SystemClock.elapsedRealtime();
            GPUPixel.Init(context);
            if (SDK_READY) {
                return;
            }
            String[] filterNames = {"CgeSkinBeautyFilter", "FaceReshapeFilter", "SkinEnhanceFilter",
                    "FaceBeautyMaskFilter", "WhiteBalanceFilter",
                    "LipstickFilter", "BlusherFilter"};
            for (String name : filterNames) {
                if (SDK_READY) {
                    return;
                }
                GPUPixelFilter filter = GPUPixelFilter.Create(name);
                // The filter is destroyed in the finally even if SetProperty throws; only
                // CgeSkinBeautyFilter with a nonzero native class id gets the property.
                try {
                    if (filter != null && filter.getNativeClassID() != 0L
                            && "CgeSkinBeautyFilter".equals(name)) {
                        filter.SetProperty("prewarm_neutral", 1);
                    }
                } finally {
                    if (filter != null) filter.Destroy();
                }
            }
            if (SDK_READY) {
                return;
            }
            // Face models are preloaded only in 64-bit processes.
            if (android.os.Process.is64Bit()) {
                ModelPreloader.warmUp(context);
                if (!SDK_READY) {
                    try {
                        if (!Boolean.TRUE.equals(ModelPreloader.class.getDeclaredMethod("l", Context.class)
                                .invoke(null, context)) && !SDK_READY) {
                            BeautyEngine2.class.getDeclaredMethod("h0", Context.class).invoke(null, context);
                        }
                    } catch (Throwable ignored) {}
                }
            }
            new StringBuilder().append("Background prewarm finished in ")
                    .append(SystemClock.elapsedRealtime() - t0).append("ms");
        } catch (Throwable e) {
            new StringBuilder().append("Background prewarm skipped: ").append(e.getMessage());
        }
    }

    private static Thread newOverlapThread(Runnable r) {
        Thread thread = new Thread(r, "BeautyFaceOverlap");
        // Daemon, so this thread never keeps the process alive on its own.
        thread.setDaemon(true);
        return thread;
    }

    private BeautyEngine2.EngineResult analyzeBytes(BeautyEngine2 detector, byte[] rgba,
                                                    int width, int height) throws Exception {
        return detector.processBytes(rgba, width, height, false, false, downscaleEnabled);
    }

    private void analyzeFrame(GPUPixel.CameraFrame frame, byte[] rgba, int width, int height, boolean enabled,
                              SkinSettings skinSettings, ShapeSettings shapeSettings, float strength0,
                              float strength1, float lipOpacity, float blushOpacity,
                              FilterCatalog.Selection filterSelection, boolean faceNeeded, boolean maskNeeded,
                              float level1, float level2, float level3, float[] points1, float[] points2,
                              float level4, float level5, float[] points3, float[] points4, float level6,
                              float level7, float level8, float[] points5, float[] points6, float[] points7,
                              BeautyEngine2.EngineResult faceResult, float[] points8, boolean extraFlag,
                              float[] points9, boolean exportTexture, FrameResult frameResult) {
        analyzeFrameCore(frame, rgba, width, height, enabled, skinSettings, shapeSettings, strength0, strength1,
                lipOpacity, blushOpacity, filterSelection, faceNeeded, maskNeeded, level1, level2, level3,
                points1, points2, level4, level5, points3, points4, level6, level7, level8, points5, points6,
                points7, faceResult, points8, extraFlag, points9, exportTexture, frameResult);
    }

    private void analyzeRgba(byte[] rgba, int width, int height, boolean enabled, SkinSettings skinSettings,
                             ShapeSettings shapeSettings, float strength0, float strength1, float lipOpacity,
                             float blushOpacity, FilterCatalog.Selection filterSelection, boolean faceNeeded,
                             boolean maskNeeded, float level1, float level2, float level3, float[] points1,
                             float[] points2, float level4, float level5, float[] points3, float[] points4,
                             float level6, float level7, float level8, float[] points5, float[] points6,
                             float[] points7, BeautyEngine2.EngineResult faceResult, float[] points8,
                             boolean extraFlag, float[] points9, boolean exportTexture, FrameResult frameResult) {
        analyzeFrameCore(null, rgba, width, height, enabled, skinSettings, shapeSettings, strength0, strength1,
                lipOpacity, blushOpacity, filterSelection, faceNeeded, maskNeeded, level1, level2, level3,
                points1, points2, level4, level5, points3, points4, level6, level7, level8, points5, points6,
                points7, faceResult, points8, extraFlag, points9, exportTexture, frameResult);
    }

    /**
     * Worker-side analysis of one slot. A released processor or a session id other than gen marks
     * the slot with EMPTY without touching the engine, so frames from an old session never run;
     * the finally clears busy on every exit, exceptions included, so acquireFreeSlot can hand the
     * slot out again.
     */
    private BeautyEngine2.EngineResult runPipelined(int gen, PendingFrame slot,
                                                    int inputWidth, int inputHeight,
                                                    ByteBuffer frameBuffer, boolean timingWindow,
                                                    boolean trackingEnabled, boolean reuseAllowed,
                                                    boolean forceDetect,
                                                    int outputWidth, int outputHeight,
                                                    ResultCopier copier) throws Exception {
        try {
            if (released || activeSessionId != gen) {
                slot.cachedResult = BeautyEngine2.EngineResult.EMPTY;
                return BeautyEngine2.EngineResult.EMPTY;
            }
            BeautyEngine2.EngineResult out;
            boolean cacheHit;
            // Resize the RTC input to the analysis size in one step.
            int needScratch = slot.frame.analysisWorkspaceBytes(inputWidth, inputHeight);
            ByteBuffer scratch = scratchBuffer2;
            // The scratch buffer only grows: it is replaced when too small and kept when larger.
            if (scratch == null || scratch.capacity() < needScratch) {
                scratchBuffer2 = ByteBuffer.allocateDirect(needScratch);
            }
            // Passes the field, not the local, so a buffer reallocated just above is the one used.
            // Resize failure throws before ready is set.
            if (!slot.frame.scaleToRgbaBuffer(inputWidth, inputHeight, scratchBuffer2, frameBuffer)) {
                throw new IllegalStateException("RTC pipelined analysis resize failed");
            }
            slot.ready = true;
            // The engine is created lazily on the first call, adopting a pre-initialized one from
            // takeInitResult when available; the 3000 ms timeout applies either way.
            if (activeProcessor == null) {
                BeautyEngine2 adopted = takeInitResult();
                activeProcessor = adopted == null
                        ? new BeautyEngine2(context, true, true, !timingWindow) : adopted;
                activeProcessor.setTimeoutMs(3000L);
            }
            activeProcessor.setFaceEnabled(trackingEnabled);
            // With tracking off, tracking state is reset as well, so a later re-enable starts
            // fresh.
            if (!trackingEnabled) {
                activeProcessor.resetTracking();
            }
            // Reuse the cached result when the frame matches the last analysed one.
            float[] template;
            // A cache hit needs every condition: reuse allowed, no forced detect, the previous
            // call was not itself a hit, an idle processor, at least 212 cached features, a
            // template, the same width and height as the cached frame (kept in sourceWidth and
            // frameHistoryCount), and isSameFrame agreeing.
            if (reuseAllowed && !forceDetect && !analysisActive && !activeProcessor.isBusy()
                    && (out = cachedResult2) != null
                    && out.features.length >= 212
                    && (template = lastLandmarks) != null
                    && sourceWidth == inputWidth && frameHistoryCount == inputHeight
                    && isSameFrame(frameBuffer, inputWidth, inputHeight, out.features, template)) {
                cacheHit = true;
            } else {
                cacheHit = false;
            }
            if (cacheHit) {
                out = cachedResult2;
                // Set on a hit so the next call always fails the hit check and runs real analysis;
                // two hits in a row cannot happen. cacheKey counts hits and is reported as
                // faceSkip.
                analysisActive = true;
                cacheKey += 1L;
            } else {
                out = activeProcessor.processBuffer(frameBuffer, inputWidth, inputHeight, forceDetect, false, true);
                analysisActive = false;
                // Resolution is adjusted only when the processor is idle. The time is clamped at
                // zero and converted from ns to ms: 12,500,000 ns gives 12.5 ms.
                if (!activeProcessor.isBusy()) {
                    adjustResolution(timingWindow,
                            Math.max(0.0F, activeProcessor.startNanos - activeProcessor.detectionNanos) / 1E06F,
                            queryNativeStatus(SystemClock.elapsedRealtime()));
                }
                // Update the cache so the next frame has a target to compare against.
                if (out.features.length >= 212) {
                    lastLandmarks = computeFeatureFrame(null, frameBuffer, inputWidth, inputHeight, out.features, lastLandmarks, true);
                    sourceWidth = inputWidth;
                    frameHistoryCount = inputHeight;
                    float[] defaults = BeautyEngine2.defaultLandmarks;
                    // Features are cloned; points and box points are replaced by defaultLandmarks,
                    // and extraFeatures is cloned only when it has at least 212 entries.
                    cachedResult2 = new BeautyEngine2.EngineResult(
                            out.features.clone(),
                            defaults,
                            defaults,
                            out.extraFeatures.length >= 212 ? out.extraFeatures.clone() : defaults);
                } else {
                    cachedResult2 = null;
                    lastLandmarks = null;
                }
            }
            // Rescale landmarks from analysis size to output size.
            if (inputWidth != outputWidth || inputHeight != outputHeight) {
                setImageSize(out.points, outputWidth, outputHeight);
                setImageSize(out.boxPoints, outputWidth, outputHeight);
            }
            // Copies points into arrays owned by this slot's copier, so the result shares no point
            // arrays with the engine or cachedResult2; those arrays are reused, so the slot's next
            // analysis overwrites them.
            out = copier.copyResult(out);
            slot.cachedResult = out;
            return out;
        } finally {
            slot.busy = false;
        }
    }

    /**
     * Returns a slot that is neither active nor busy; otherwise waits for the first
     * non-active slot's pending analysis and returns that slot.
     */
    private PendingFrame acquireFreeSlot() {
        for (PendingFrame slot : frameSlots) {
            if (slot != activeSlot && !slot.busy) {
                return slot;
            }
        }
        for (PendingFrame slot : frameSlots) {
            if (slot != activeSlot) {
                Future<BeautyEngine2.EngineResult> pending = slot.pending;
                if (pending != null) {
                    try {
                        awaitAnalysis(pending);
                    } catch (RuntimeException | Error ignored) {}
                }
                return slot;
            }
        }
        return frameSlots[0];
    }

    private static boolean overlapSupported() {
        return true;
    }

    // Scales value so that the longer of width and height fits maxSide; never below 1.
    private static int scaledDimension(int value, int width, int height, int maxSide) {
        // Example: 1920x1080 with maxSide 640 gives a factor of 640/1920, so width 1920 becomes
        // 640 and height 1080 becomes 360. The factor is capped at 1, so small frames are never
        // enlarged.
        return Math.max(1, Math.round(value * Math.min(1.0F, (float) maxSide / Math.max(width, height))));
    }

    private static boolean asyncReadbackSupported() {
        return true;
    }

    /**
     * RTC path writing the result into a caller-supplied direct buffer.
     */
    boolean processRtcRgba(byte[] rgba, ByteBuffer dest,
                           int width, int height, BeautyConfig config) {
        assertUsable();
        // The destination must be direct, writable, at position 0 and exactly as large as the
        // input; this path also requires downscaleEnabled.
        if (!downscaleEnabled || !dest.isDirect() || dest.isReadOnly()
                || dest.position() != 0 || dest.capacity() != rgba.length) {
            throw new IllegalArgumentException("Invalid RTC destination");
        }
        // Held only during processRgba and cleared in the finally even when it throws.
        directOutputBuffer = dest;
        try {
            ProcessedFrame processed = processRgba(rgba, width, height,
                    config.getSkin(), config.getShape(), config.getLip(),
                    config.getBlush(), config.getFilter());
            // True only when a frame came back at the input size.
            return processed != null && processed.width == width
                    && processed.height == height;
        } finally {
            directOutputBuffer = null;
        }
    }

    /**
     * RTC path for I420 frames.
     */
    boolean processRtcI420(ByteBuffer y, ByteBuffer u, ByteBuffer v,
                           int width, int height, int strideY, int strideU, int strideV,
                           BeautyConfig config) {
        assertUsable();
        // I420 needs even width and height because the chroma planes are half size; each stride
        // must cover its plane's row, width for Y and width/2 for U and V.
        if (!downscaleEnabled || y == null || u == null || v == null
                || !y.isDirect() || !u.isDirect() || !v.isDirect()
                || y.isReadOnly() || u.isReadOnly() || v.isReadOnly()
                || width <= 0 || height <= 0 || (width & 1) != 0 || (height & 1) != 0
                || strideY < width || strideU < width / 2 || strideV < width / 2) {
            throw new IllegalArgumentException("Invalid RTC I420 frame");
        }
        ShapeSettings shape = config.getShape();
        // Shape settings are dereferenced for strengths immediately, so null is rejected up front.
        if (shape == null) {
            throw new IllegalArgumentException("Shape settings are required");
        }
        SkinSettings skin = config.getSkin();
        float eye = shape.strength(0);
        float eye2 = shape.strength(1);
        float lip = config.getLip();
        float blush = config.getBlush();
        boolean enabled = isDeviceEligible(config.isEnabled());
        boolean format2 = enabled && skin.progress(0) > 0;
        // A face mask is needed when the skin settings ask for one, or when smoothing is on and
        // the process is not 64-bit.
        boolean format3 = skin.needsFaceMask() || (format2 && !is64Bit);
        boolean format4 = enabled && needsBeauty(skin, shape, eye, eye2,
                lip, blush, format3, format2);
        // Slices index from each buffer's current position. The planes and strides stay in fields
        // only for this call and are cleared in the finally, exceptions included.
        ByteBuffer y2 = y.slice();
        ByteBuffer u2 = u.slice();
        ByteBuffer v2 = v.slice();
        inputBuffer = y2;
        rtcBufferU = u2;
        auxBuffer = v2;
        fallbackFrames = strideY;
        frameStrideU = strideU;
        renderGeneration = strideV;
        try {
            // The synchronous path is taken when overlap is disabled, no effect is needed or
            // activeDetector is set; the YUV sink frame is reset once, when hasFace2 is still set.
            if (overlapDisabled || !format4 || activeDetector != null) {
                activeSlot = null;
                if (hasFace2) {
                    hasFace2 = false;
                    GPUPixelSinkRawYuv yuv = rawYuvSink;
                    if (yuv != null) yuv.resetFrame();
                }
                cameraFrame.wrapI420(y2, u2, v2, width, height, strideY, strideU, strideV);
                ProcessedFrame processed = processFrame(null, cameraFrame, null, false,
                        width, height, enabled, skin, eye, eye2, lip, blush, shape,
                        config.getFilter(), true, () -> isDetectorReady());
                return processed != null && processed.width == width
                        && processed.height == height;
            }
            return processRtcYuv(y2, u2, v2, width, height, strideY, strideU, strideV,
                    enabled, skin, eye, eye2, lip, blush, shape,
                    config.getFilter(), format3, config);
        } finally {
            auxBuffer = null;
            rtcBufferU = null;
            inputBuffer = null;
            renderGeneration = 0;
            frameStrideU = 0;
            fallbackFrames = 0;
        }
    }

    /**
     * Frame interval in milliseconds suggested by the thermal monitor.
     */
    int getFrameIntervalMs() {
        ThermalMonitor monitor = thermalMonitor;
        // Without a thermal monitor the interval is 750 ms when reduced input is preferred,
        // otherwise 1200 ms.
        return monitor != null ? monitor.getResolution() : (prefersReducedInput() ? 750 : 1200);
    }

    int getTargetFps() {
        ThermalMonitor m = thermalMonitor;
        // Without a thermal monitor the target is 24 fps when reduced input is preferred,
        // otherwise 30.
        return m != null ? m.getSmoothRadius() : (prefersReducedInput() ? 24 : 30);
    }

    String getStatusSummary() {
        if (thermalMonitor == null) {
            return "";
        }
        return "thermal=L" + thermalMonitor.getTier()
                + " liteGpu=" + (liteEnabled ? 1 : 0)
                + " asyncPbo=" + (asyncPboMode ? 1 : 0)
                + " faceSkip=" + cacheKey
                + " recFps=" + thermalMonitor.getSmoothRadius();
    }

    int getThermalLevel() {
        ThermalMonitor m = thermalMonitor;
        return m != null ? m.getTier() : 0;
    }

    /**
     * Processes one camera frame.
     */
    public boolean analyzeCameraPreview(GPUPixel.CameraFrame source,
                                        boolean enabled, SkinSettings skinSettings,
                                        float strength0, float strength1, float lipOpacity,
                                        float blushOpacity, ShapeSettings shapeSettings,
                                        BiConsumer<AnalysisRequest, Throwable> onResult) {
        return analyzeCameraPreview(source, enabled, skinSettings, strength0, strength1,
                lipOpacity, blushOpacity, shapeSettings, true, onResult);
    }

    public void awaitReady() {
        assertUsable();
        // With autoWarm nothing is done here; otherwise getAnalysisEngine runs on the calling
        // thread.
        if (autoWarm) {
            return;
        }
        getAnalysisEngine();
    }

    /**
     * Cheap check whether camera frames can be analyzed with these settings.
     */
    public boolean canAnalyzeCameraFrame(boolean skinEnabled, SkinSettings skinSettings,
                                         float strength0, float strength1,
                                         float lipOpacity, float blushOpacity,
                                         ShapeSettings shapeSettings) {
        // Mirrors the conditions processRtcI420 uses to choose its overlapped path; keep the two
        // in step.
        boolean hasFace = skinEnabled && skinSettings.progress(0) > 0;
        return downscaleEnabled && skinEnabled && needsBeauty(skinSettings, shapeSettings,
                strength0, strength1, lipOpacity, blushOpacity,
                skinSettings.needsFaceMask() || (hasFace && !is64Bit), hasFace);
    }

    /**
     * Detaches the downstream surface.
     */
    public void clearOutputSurface() {
        assertUsable();
        GPUPixelSource pixelSource = source;
        // The sink is removed from the source only while debugEnabled is set; the surface is
        // released regardless, and appliedChain returns to its initial -1.
        if (pixelSource != null && debugEnabled) pixelSource.RemoveSink(surfaceSink);
        surfaceSink.ReleaseSurface();
        debugEnabled = false;
        appliedChain = -1;
    }

}
