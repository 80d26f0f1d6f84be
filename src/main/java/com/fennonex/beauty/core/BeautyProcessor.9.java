package com.fennonex.beauty.core;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.os.SystemClock;
import android.view.Surface;

import com.fennonex.render.GPUPixel;
import com.fennonex.render.GPUPixelFilter;
import com.fennonex.render.GPUPixelSinkRawData;
import com.fennonex.render.GPUPixelSinkRawYuv;
import com.fennonex.render.GPUPixelSinkSurface;
import com.fennonex.render.GPUPixelSinkTexture;
import com.fennonex.render.GPUPixelSource;
import com.fennonex.render.GPUPixelSourceRawData;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

public final class BeautyProcessor implements AutoCloseable {
    private static final float[] EMPTY_FLOATS = new float[0];
    /**
     * The creating thread is the only thread allowed to close this object; close() checks against
     * it.
     */
    private final Thread ownerThread = Thread.currentThread();
    private final CoreDiagnostics.DiagnosticsLogger logger = CoreDiagnostics.currentLogger();
    private ExecutorService executor;
    private final boolean cameraMode;
    private final boolean downscaleEnabled;
    private GPUPixelSourceRawData rawSource;
    private GPUPixelFilter skinFilter;
    private GPUPixelFilter skinFilter2;
    private GPUPixelFilter reshapeFilter2;
    private GPUPixelFilter clearAll;
    private GPUPixelFilter blusherFilter;
    private GPUPixelFilter eyeFilter;
    private GPUPixelFilter blushFilter;
    private GPUPixelFilter cheekFilter;
    private GPUPixelFilter smoothFilter;
    private GPUPixelSinkRawData rawSink;
    private GPUPixelSinkRawYuv rawYuvSink;
    private GPUPixelSinkSurface surfaceSink;
    private GPUPixelFilter beautyFilter;
    private GPUPixelSinkTexture textureSink;
    private volatile TextureFrameListener listener;
    private GPUPixelSource source;
    private final GPUPixel.CameraFrame cameraFrame = new GPUPixel.CameraFrame();
    private int outputWidth;
    private int outputHeight;
    private volatile long frameCounter;
    private boolean hasFace;
    private int detailLevel = 1;
    private volatile int maxDimension = 1280;
    private int lastFaceIndex = -1;
    private EGLContext eglContext;
    private final QualityGovernor2 frameBudget = new QualityGovernor2();
    private float[] faceTemplate;
    private int cacheMirror = -1;
    private float[] previousLandmarks;
    private byte[] conversionScratch;
    private long faceLostUntil;
    private long lastReadbackNanos = -1L;
    private boolean hadFaceLandmarks;
    private long lastStableTime;
    private final SkinSmoother faceTracker = new SkinSmoother();
    private final boolean is64Bit = android.os.Process.is64Bit();
    private boolean lastHadSmoothing;
    private SkinSettings appliedSkin;
    private int appliedChain = -1;
    private boolean liteGpuBeauty;
    private boolean debugEnabled;
    private final QualityGovernor thermalMonitor2 = new QualityGovernor();
    private long elapsedNanos;
    private long idleNanos;
    private long lastFrameId = -1L;
    private float lastLevel = Float.NaN;
    private float lastWarp = Float.NaN;
    private long lastCheckNs;
    private final Object headroomTarget;
    private final Method headroomMethod;
    private boolean smoothEnabled = true;
    private AbpnRetouchEngine analysisSession;
    private int frameIndex;
    private byte[] rgbaFrameBuffer;
    private byte[] analysisBuffer;
    private ByteBuffer analysisBuffer2;
    private FilterCatalog.Selection lastSelection;
    private FilterCatalog.Selection appliedSelection;
    private long frameTimeNanos;
    private FutureTask<BeautyEngine2> detectTask;
    private BeautyEngine2 activeDetector;
    private long pendingSince;
    private long analysisStartNanos;
    private float[] lastLandmarks;
    private long landmarkStartTime;
    private boolean hasFace2;
    private int analysisStep;
    private int cropHeight;
    private volatile boolean released;
    private ExecutorService renderExecutor;
    private volatile int activeSessionId;
    private PendingFrame activeSlot;
    private PendingFrame frameSlot;
    private Future<BeautyEngine2.EngineResult> pendingFuture;
    private long lastFrameTimeNs;
    private ExecutorService analysisExecutor;
    private ExecutorService encodeExecutor;
    private long queuedNanos;
    private long lastDurationNanos;
    private long nextOwnerLogTime;
    private long lastSyncNanos;
    private long accumulatedNanos;
    private long lastCallNanos;
    private float[] boxHistory;
    private volatile float colorTemp;
    private BeautyEngine2.EngineResult lastResult;
    private long statsStartNanos;
    private long lastPresentNanos;
    private boolean pipelineReady;
    private boolean maskReady;

    @Override
    public void close() {
        // Closing from any thread other than the creator fails fast and changes no state.
        if (Thread.currentThread() != this.ownerThread) {
            throw new IllegalStateException("Close on the creating thread");
        }
        // The released flag makes a second close() a no-op.
        if (this.released) {
            return;
        }
        this.released = true;
        this.resetSmoothing();
        // Every node first drops its sinks, and only then is anything destroyed. No node is
        // destroyed while another node still links to it as a sink.
        if (this.rawSource != null) {
            this.rawSource.RemoveAllSinks();
        }
        if (this.skinFilter != null) {
            this.skinFilter.RemoveAllSinks();
        }
        if (this.skinFilter2 != null) {
            this.skinFilter2.RemoveAllSinks();
        }
        if (this.reshapeFilter2 != null) {
            this.reshapeFilter2.RemoveAllSinks();
        }
        if (this.clearAll != null) {
            this.clearAll.RemoveAllSinks();
        }
        if (this.blusherFilter != null) {
            this.blusherFilter.RemoveAllSinks();
        }
        if (this.eyeFilter != null) {
            this.eyeFilter.RemoveAllSinks();
        }
        if (this.blushFilter != null) {
            this.blushFilter.RemoveAllSinks();
        }
        if (this.cheekFilter != null) {
            this.cheekFilter.RemoveAllSinks();
        }
        if (this.smoothFilter != null) {
            this.smoothFilter.RemoveAllSinks();
        }
        if (this.rawSink != null) {
            this.rawSink.Destroy();
            this.rawSink = null;
        }
        if (this.rawYuvSink != null) {
            this.rawYuvSink.destroy();
            this.rawYuvSink = null;
        }
        if (this.beautyFilter != null) {
            this.beautyFilter.Destroy();
            this.beautyFilter = null;
        }
        if (this.surfaceSink != null) {
            this.surfaceSink.Destroy();
            this.surfaceSink = null;
        }
        if (this.rawSource != null) {
            this.rawSource.Destroy();
            this.rawSource = null;
        }
        if (this.skinFilter != null) {
            this.skinFilter.Destroy();
            this.skinFilter = null;
        }
        if (this.skinFilter2 != null) {
            this.skinFilter2.Destroy();
            this.skinFilter2 = null;
        }
        if (this.reshapeFilter2 != null) {
            this.reshapeFilter2.Destroy();
            this.reshapeFilter2 = null;
        }
        if (this.clearAll != null) {
            this.clearAll.Destroy();
            this.clearAll = null;
        }
        if (this.blusherFilter != null) {
            this.blusherFilter.Destroy();
            this.blusherFilter = null;
        }
        if (this.eyeFilter != null) {
            this.eyeFilter.Destroy();
            this.eyeFilter = null;
        }
        if (this.blushFilter != null) {
            this.blushFilter.Destroy();
            this.blushFilter = null;
        }
        if (this.cheekFilter != null) {
            this.cheekFilter.Destroy();
            this.cheekFilter = null;
        }
        if (this.smoothFilter != null) {
            this.smoothFilter.Destroy();
            this.smoothFilter = null;
        }
        this.listener = null;
        if (this.textureSink != null) {
            this.textureSink.destroy();
            this.textureSink = null;
        }
        this.lastFaceIndex = -1;
        this.eglContext = null;
        this.source = null;
        this.lastSelection = null;
        this.appliedSkin = null;
        this.appliedSelection = null;
        this.conversionScratch = null;
        this.rgbaFrameBuffer = null;
        this.analysisBuffer = null;
        this.analysisBuffer2 = null;
        if (this.analysisSession != null) {
            this.analysisSession.close();
            this.analysisSession = null;
        }
        if (this.renderExecutor != null) {
            this.renderExecutor.shutdown();
            this.renderExecutor = null;
        }
        // The session id only ever goes up, so any value read before close() no longer matches
        // afterwards.
        this.activeSessionId++;
        this.activeSlot = null;
        this.pendingFuture = null;
        this.frameSlot = null;
        this.hasFace2 = false;
        this.analysisStep = 0;
        this.frameIndex = 0;
        this.cropHeight = 0;
        this.lastFrameTimeNs = 0L;
        this.lastReadbackNanos = -1L;
        if (this.executor != null) {
            // The release task is queued before shutdown(), so it runs after every task already
            // queued on this executor.
            this.executor.execute(() -> this.releaseOwnerResources());
            this.executor.shutdown();
            try {
                // Waits at most 300 ms. If the executor has not finished by then, close() carries
                // on and clears the reference anyway.
                this.executor.awaitTermination(300L, TimeUnit.MILLISECONDS);
            }
            catch (InterruptedException interrupted) {
                // Restores the interrupt flag that awaitTermination cleared, so callers further up
                // still see the interrupt.
                Thread.currentThread().interrupt();
            }
            this.executor = null;
        }
        if (this.detectTask != null) {
            try {
                // An engine whose initialisation was still pending is taken and closed here, so it
                // is not dropped unclosed.
                BeautyEngine2 pending = this.takeInitResult();
                if (pending != null) {
                    pending.close();
                }
            }
            catch (RuntimeException | Error pending) {
                // Failures while releasing a pending engine are ignored during shutdown.
            }
        }
        if (this.activeDetector != null) {
            this.activeDetector.close();
            this.activeDetector = null;
        }
        if (this.analysisExecutor != null) {
            // Unlike the owner executor, this one is not awaited. Its release task may still be
            // running after close() returns.
            this.analysisExecutor.execute(() -> this.releaseAnalysisResources());
            this.analysisExecutor.shutdown();
            this.analysisExecutor = null;
        }
        if (this.encodeExecutor != null) {
            this.encodeExecutor.shutdown();
            this.encodeExecutor = null;
        }
        this.hasFace = false;
        this.debugEnabled = false;
    }

    public boolean isPreviewFpsLimited() {
        return this.thermalMonitor2.isThrottled();
    }

    public void onPreviewFramePresented() {
        this.assertUsable();
        if (!this.smoothEnabled) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // The timestamps are SystemClock.elapsedRealtime() values, so they are milliseconds
        // despite the field names. Only intervals between 1 and 999 ms feed the average.
        if (this.lastFrameId >= 0L && now - this.lastFrameId > 0L && now - this.lastFrameId < 1000L) {
            // Exponential moving average of the presentation interval with weight 0.1. For
            // example, an average of 33 ms and a new 50 ms gap give 33*0.9 + 50*0.1 = 34.7 ms.
            this.lastLevel = Float.isNaN(this.lastLevel) ? (float)(now - this.lastFrameId) : this.lastLevel * 0.9f + (float)(now - this.lastFrameId) * 0.1f;
        } else if (now - this.lastFrameId >= 1000L) {
            this.lastLevel = Float.NaN;
        }
        this.lastFrameId = now;
        // The thermal check runs at most once every 2000 ms. The frame-interval average above
        // still updates on every call.
        if (now < this.elapsedNanos) {
            return;
        }
        this.elapsedNanos = now + 2000L;
        int nativeLevel = this.queryNativeStatus(now);
        // Headroom is queried through reflection at most once every 10 s, with an argument of 10.
        // Any reflective or runtime failure turns it into NaN rather than propagating.
        if (this.headroomMethod != null && now >= this.idleNanos) {
            this.idleNanos = now + 10000L;
            try {
                this.lastWarp = ((Float)this.headroomMethod.invoke(this.headroomTarget, 10)).floatValue();
            }
            catch (ReflectiveOperationException | RuntimeException exception) {
                this.lastWarp = Float.NaN;
            }
        }
        int beforeLevel = this.thermalLevel();
        // A log line is written only when the governor reports a change.
        if (this.thermalMonitor2.update(nativeLevel, this.lastWarp, this.lastLevel, now)) {
            this.logger.log("Thermal level " + beforeLevel + "->" + this.thermalLevel() + " status=" + nativeLevel + " headroom=" + this.lastWarp + " frameMs=" + this.lastLevel + " workMs=" + this.thermalMonitor2.getAverageFrameMs() + " fpsLimited=" + this.isPreviewFpsLimited());
        }
    }

    public boolean prefersReducedInput() {
        this.assertUsable();
        return this.downscaleEnabled && this.analysisSession != null && this.analysisSession.isCompactSize();
    }

    public ProcessedFrame process(byte[] rgba, int width, int height, boolean hasGpuFace, SkinSettings skin, float slim, float bigEye, float softSkin, float brighten, ShapeSettings reshape, FilterCatalog.Selection filter, boolean forceGpuFace, BooleanSupplier liteModeProvider) {
        // The only difference from processCameraRgba is the camera flag passed as false.
        return this.processFrame(rgba, null, null, false, width, height, this.isDeviceEligible(hasGpuFace), skin, slim, bigEye, softSkin, brighten, reshape, filter, forceGpuFace, liteModeProvider);
    }

    public ProcessedFrame processCameraFrame(GPUPixel.CameraFrame frame, boolean hasGpuFace, SkinSettings skin, float slim, float bigEye, float softSkin, float brighten, ShapeSettings reshape, FilterCatalog.Selection filter, boolean forceGpuFace, BooleanSupplier liteModeProvider) {
        return this.processFrame(null, frame, null, true, frame.outputWidth(), frame.outputHeight(), this.isDeviceEligible(hasGpuFace), skin, slim, bigEye, softSkin, brighten, reshape, filter, forceGpuFace, liteModeProvider);
    }

    public ProcessedFrame processCameraRgba(byte[] rgba, int width, int height, boolean hasGpuFace, SkinSettings skin, float slim, float bigEye, float softSkin, float brighten, ShapeSettings reshape, FilterCatalog.Selection filter, boolean forceGpuFace, BooleanSupplier liteModeProvider) {
        return this.processFrame(rgba, null, null, true, width, height, this.isDeviceEligible(hasGpuFace), skin, slim, bigEye, softSkin, brighten, reshape, filter, forceGpuFace, liteModeProvider);
    }

    public ProcessedFrame processRgba(byte[] rgba, int width, int height, SkinSettings skin, ShapeSettings reshape, float warpScale, float shapeScale, FilterCatalog.Selection filter) {
        if (reshape == null) {
            throw new IllegalArgumentException("Shape settings are required");
        }
        // Slim and big-eye come from reshape strengths 0 and 1. warpScale fills the softSkin slot
        // and shapeScale fills the brighten slot. GPU face use is forced on.
        return this.process(rgba, width, height, true, skin, reshape.strength(0), reshape.strength(1), warpScale, shapeScale, reshape, filter, true, () -> BeautyProcessor.isLiteAvailable());
    }

    public ProcessedFrame renderCameraPreview(GPUPixel.CameraFrame frame, AnalysisRequest analysis, boolean hasGpuFace, SkinSettings skin, float slim, float bigEye, float softSkin, float brighten, ShapeSettings reshape, FilterCatalog.Selection filter, boolean forceGpuFace, BooleanSupplier liteModeProvider) {
        // The request must have been built for this exact frame object; reference identity is
        // compared, not contents.
        if (analysis == null || analysis.frame != frame) {
            throw new IllegalArgumentException("Analysis frame mismatch");
        }
        long start = System.nanoTime();
        try {
            ProcessedFrame processedFrame = this.processFrame(null, frame, analysis, true, frame.outputWidth(), frame.outputHeight(), this.isDeviceEligible(hasGpuFace), skin, slim, bigEye, softSkin, brighten, reshape, filter, forceGpuFace, liteModeProvider);
            return processedFrame;
        }
        finally {
            // This bookkeeping runs in finally, so frames that throw are counted too.
            // lastDurationNanos holds a frame count, not a duration.
            this.queuedNanos += System.nanoTime() - start;
            ++this.lastDurationNanos;
            long now = SystemClock.elapsedRealtime();
            // Averages are logged at most every 3000 ms. For example, queuedNanos of 90,000,000
            // over 3 frames logs totalMs=30.0. All accumulators then restart at zero.
            if (now >= this.nextOwnerLogTime && this.lastDurationNanos > 0L) {
                this.nextOwnerLogTime = now + 3000L;
                this.logger.log(String.format(Locale.US, "Owner frame cost frames=%d totalMs=%.1f modelMs=%.1f convertMs=%.1f renderMs=%.1f", this.lastDurationNanos, (double)this.queuedNanos / 1000000.0 / (double)this.lastDurationNanos, (double)this.lastSyncNanos / 1000000.0 / (double)this.lastDurationNanos, (double)this.accumulatedNanos / 1000000.0 / (double)this.lastDurationNanos, (double)this.lastCallNanos / 1000000.0 / (double)this.lastDurationNanos) + " thermalLevel=" + this.thermalLevel() + " previewDetections=" + this.frameCounter + " skippedDetections=0 workMs=" + this.thermalMonitor2.getAverageFrameMs() + " fpsLimited=" + this.isPreviewFpsLimited());
                this.lastCallNanos = 0L;
                this.accumulatedNanos = 0L;
                this.lastSyncNanos = 0L;
                this.queuedNanos = 0L;
                this.lastDurationNanos = 0L;
            }
        }
    }

    public void resetTracking() {
        this.assertUsable();
        this.resetSmoothing();
        this.resetPipeline();
        this.frameBudget.resetState();
        this.outputWidth = 0;
        this.outputHeight = 0;
        this.hasFace = false;
        this.clearCachedArrays();
        this.boxHistory = EMPTY_FLOATS;
        // Landmarks on every face-driven filter are replaced with the shared empty array, so no
        // stale face geometry survives the reset.
        GPUPixelFilter[] filters = new GPUPixelFilter[]{this.skinFilter2, this.reshapeFilter2, this.clearAll, this.blusherFilter, this.eyeFilter, this.cheekFilter};
        for (GPUPixelFilter filter : filters) {
            filter.SetProperty("face_landmark", EMPTY_FLOATS);
        }
        this.cheekFilter.SetProperty("skin_mask", new float[0]);
        this.skinFilter.SetProperty("skin_mask", new float[0]);
        this.resetFilters();
    }

    public void resetTransition() {
        this.assertUsable();
        this.resetSmoothing();
        this.resetPipeline();
        this.resetFilters();
    }

    public void setExternalTextureOutput(TextureFrameListener frameListener, int maxFrameSize) {
        this.assertUsable();
        this.listener = frameListener;
        // A negative size is clamped to 0.
        this.maxDimension = Math.max(0, maxFrameSize);
        // A null listener only clears the listener. An existing texture sink is kept.
        if (frameListener != null) {
            if (this.textureSink == null) {
                GPUPixelSinkTexture sink = GPUPixelSinkTexture.create();
                // The sink is kept only when it has a non-zero native handle. Otherwise it is
                // destroyed at once and no sink is stored.
                if (sink.getNativeClassID() != 0L) {
                    this.textureSink = sink;
                    this.lastFaceIndex = -1;
                } else {
                    sink.destroy();
                }
            }
            // The shared EGL context is fetched only when none is held or the held one is
            // EGL_NO_CONTEXT.
            if (this.eglContext == null || this.eglContext == EGL14.EGL_NO_CONTEXT) {
                this.eglContext = GPUPixel.getSharedEglContext();
            }
        }
    }

    public void setMirror(boolean value) {
        this.assertUsable();
        this.surfaceSink.SetMirror(value);
    }

    public void setOutputFillMode(int fillMode) {
        this.assertUsable();
        // The mode is stored even without a surface sink, so that setOutputSurface can apply it
        // later.
        this.detailLevel = fillMode;
        if (this.surfaceSink != null) {
            this.surfaceSink.SetFillMode(fillMode);
        }
    }

    public void setOutputSurface(Surface surface, int width, int height) {
        this.assertUsable();
        if (surface == null || width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Invalid output surface");
        }
        // The stored fill mode is reapplied before the surface is attached.
        this.surfaceSink.SetFillMode(this.detailLevel);
        this.surfaceSink.SetSurface(surface, width, height);
        // appliedChain is reset to -1 only on the first surface attach after construction or
        // close, since close() clears debugEnabled.
        if (!this.debugEnabled) {
            this.appliedChain = -1;
        }
        this.debugEnabled = true;
    }

    public void setThermalAdaptation(boolean enabled) {
        this.assertUsable();
        this.smoothEnabled = enabled;
        // Every toggle restarts the governor and the pacing fields, so the next presented frame
        // runs the thermal check immediately.
        this.thermalMonitor2.reset();
        if (!enabled) {
            this.frameBudget.clearMultiFace();
        }
        this.lastFrameId = -1L;
        this.lastLevel = Float.NaN;
        this.elapsedNanos = 0L;
    }

    public int thermalLevel() {
        return this.thermalMonitor2.getLevel();
    }

    public boolean analyzeCameraPreview(GPUPixel.CameraFrame frame, boolean hasGpuFace, SkinSettings skin, float slim, float bigEye, float softSkin, float brighten, ShapeSettings reshape, boolean forceGpuFace, BiConsumer<AnalysisRequest, Throwable> done) {
        this.assertUsable();
        // RGBA is needed only for GPU faces with a positive skin progress. On 32-bit processes it
        // is always prepared on the worker, and so is anything that needs a face mask.
        boolean needsRgba = hasGpuFace && skin.progress(0) > 0;
        boolean prepareRgbaOnWorker = skin.needsFaceMask() || needsRgba && !this.is64Bit;
        // When the frame cannot be analysed, false is returned and nothing is queued, so done is
        // never called for it.
        if (!this.canAnalyzeCameraFrame(hasGpuFace, skin, slim, bigEye, softSkin, brighten, reshape)) {
            return false;
        }
        // The remote face path requires a 64-bit process, a non-GPU analysis session and some
        // existing face state. Below thermal level 2 it is allowed unconditionally; at level 2 or
        // higher only when forceGpuFace is set.
        boolean useRemoteFace = (forceGpuFace || this.thermalLevel() < 2) && needsRgba && this.is64Bit && this.analysisSession != null && !this.analysisSession.isGpuBackend() && (this.hadFaceLandmarks || this.lastHadSmoothing || this.faceTracker.isTracking());
        float colorTemp = this.colorTemp;
        // The encode executor is created lazily, on the first frame that takes the remote face
        // path. After that it lives until close().
        if (useRemoteFace && this.encodeExecutor == null) {
            this.encodeExecutor = Executors.newSingleThreadExecutor(runnable -> BeautyProcessor.newFaceThread(runnable));
        }
        ExecutorService preparationExecutor = this.encodeExecutor;
        this.ensureExecutor();
        // Fields the task needs are copied into locals before dispatch, so the worker sees the
        // values as they were at this call.
        long capturedFaceLostUntil = this.faceLostUntil;
        // Forced GPU face analysis bypasses the thermal size clamp.
        int maxEdge = forceGpuFace ? this.currentAnalysisLevel() : this.thermalMonitor2.clampSize(this.currentAnalysisLevel());
        this.analysisExecutor.execute(new AnalysisTask(this, frame, maxEdge, colorTemp, useRemoteFace, preparationExecutor, needsRgba, slim, capturedFaceLostUntil, prepareRgbaOnWorker, forceGpuFace, done));
        return true;
    }

    private static native boolean nativeReadRtcI420(long handle, ByteBuffer yPlane, ByteBuffer uPlane, ByteBuffer vPlane, int width, int height, int yStride, int uStride, int vStride);

    private static native boolean nativeReadRtcRgba(long handle, ByteBuffer rgba, int width, int height);

    private static native boolean nativeReadRtcRgbaToI420(long handle, ByteBuffer yPlane, ByteBuffer uPlane, ByteBuffer vPlane, int width, int height, int yStride, int uStride, int vStride);

    // Throws any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generics are erased, so this cast never fails and checked exceptions escape undeclared.
        // The return type lets callers write "throw rethrowUnchecked(t)" to satisfy flow analysis.
        throw (T) thrown;
    }

    public static enum InputMode {
        VIDEO,
        IMAGE,
        CAMERA,
        SAME_FRAME_VIDEO,
        SAME_FRAME_CAMERA;

    }

    /**
     * The arrays this returns are reused on the next copy of the same length, so a copied result
     * is only valid until the next copyResult call.
     */
    static final class ResultCopier {
        private float[] cacheA;
        private float[] cacheB;
        private byte[] frameBytes;
        private byte[] frameBytesCopy;
        private ByteBuffer buffer;

        private ResultCopier() {
        }

        BeautyEngine2.EngineResult copyResult(BeautyEngine2.EngineResult source) {
            float[] faceA = source.landmarks;
            float[] faceB = source.maskLandmarks;
            // Empty landmark arrays are passed through without copying.
            if (faceA.length != 0) {
                faceA = copyFloats(faceA, this.cacheA);
                this.cacheA = faceA;
            }
            // If mask landmarks alias the landmarks, the copy keeps that aliasing instead of
            // duplicating the data.
            if (faceB == source.landmarks) {
                faceB = faceA;
            } else if (faceB.length != 0) {
                faceB = copyFloats(faceB, this.cacheB);
                this.cacheB = faceB;
            }
            return new BeautyEngine2.EngineResult(source.faceInfo, faceA, faceB, source.frameInfo);
        }

        private static float[] copyFloats(float[] source, float[] cached) {
            // A new array is allocated only when there is no cache or the length changed.
            if (cached == null || cached.length != source.length) {
                cached = new float[source.length];
            }
            System.arraycopy(source, 0, cached, 0, source.length);
            return cached;
        }
    }

    public static final class AnalysisRequest {
        private final GPUPixel.CameraFrame frame;
        private final byte[] bytes;
        private final ByteBuffer buffer;
        private final int width;
        private final int height;
        private final BeautyEngine2.EngineResult result;
        private String message;
        private byte[] outputBytes;
        private int width2;
        private int height2;
        private float elapsedMs;

        private AnalysisRequest(GPUPixel.CameraFrame frame, byte[] bytes, int width, int height, BeautyEngine2.EngineResult result) {
            // Byte-array requests carry no ByteBuffer.
            this(frame, bytes, null, width, height, result);
        }

        private AnalysisRequest(GPUPixel.CameraFrame frame, byte[] bytes, ByteBuffer buffer, int width, int height, BeautyEngine2.EngineResult result) {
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

    static final class PendingFrame {
        ByteBuffer buffer;
        Future<BeautyEngine2.EngineResult> pending;
        BeautyEngine2.EngineResult result;
        volatile BeautyEngine2.EngineResult cachedResult;
        volatile boolean busy;
        volatile boolean ready;
        int analysisWidth;
        int analysisHeight;
        int frameWidth;
        int frameHeight;
        long timestamp;
        int generation;
        final ResultCopier copier = new ResultCopier();
        final GPUPixel.CameraFrame frame = new GPUPixel.CameraFrame();

        private PendingFrame() {
        }

        /**
         * The buffer, generation, copier and frame survive a reset, so a slot can be reused
         * without reallocating them.
         */
        void reset() {
            this.pending = null;
            this.result = null;
            this.cachedResult = null;
            this.ready = false;
            this.busy = false;
            this.frameHeight = 0;
            this.frameWidth = 0;
            this.analysisHeight = 0;
            this.analysisWidth = 0;
            this.timestamp = 0L;
        }
    }

    public static interface TextureFrameListener {
        public void onTextureFrame(EGLContext context, int textureId, int width, int height, long timestampNanos, long presentationNanos, Runnable releaseCallback);
    }

    private static final class FrameResult {
        byte[] data;
        int width;
        int height;
        long prepareNanos;
        long endNanos;
        long readbackNanos;
        boolean exported;
        GPUPixelSinkTexture.ExportedTexture exportedTexture;

        FrameResult(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Clears per-frame results so this holder can be reused for a new size.
         */
        void reset(int width, int height) {
            this.data = null;
            this.width = width;
            this.height = height;
            this.prepareNanos = 0L;
            this.endNanos = 0L;
            this.readbackNanos = 0L;
            this.exported = false;
            this.exportedTexture = null;
        }
    }
}
