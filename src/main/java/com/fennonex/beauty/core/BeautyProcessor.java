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
import com.fennonex.render.GPUPixelSourceRawData;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns native GPUPixel nodes and engines, so it must be closed. A failed constructor closes itself
 * before rethrowing.
 */
public final class BeautyProcessor implements AutoCloseable {

    /**
     * Per-frame slot reused across frames. pending, busy and cachedResult are volatile because
     * they are read from threads other than the one that writes them.
     */
    static final class PendingFrame {
        ByteBuffer buffer;
        volatile boolean pending;
        int frameWidth;
        int frameHeight;
        int analysisWidth;
        int analysisHeight;
        int generation;
        long timestamp;
        Future<BeautyEngine2.EngineResult> future;
        BeautyEngine2.EngineResult result;
        volatile BeautyEngine2.EngineResult cachedResult;
        volatile boolean busy;
        final GPUPixel.CameraFrame frame = new GPUPixel.CameraFrame();
        final ResultCopier copier = new ResultCopier();

        private PendingFrame() {}

        /**
         * Leaves buffer, generation, frame and copier untouched, so their allocations and the
         * generation count survive reuse.
         */
        void reset() {
            future = null;
            result = null;
            cachedResult = null;
            busy = false;
            pending = false;
            analysisHeight = 0;
            analysisWidth = 0;
            frameHeight = 0;
            frameWidth = 0;
            timestamp = 0L;
        }
    }

    /**
     * Holds reusable landmark buffers. Each pending frame has its own copier, and the processor
     * keeps two more in resultCopiers.
     */
    static final class ResultCopier {
        byte[] frameBytes;
        byte[] frameBytesCopy;
        ByteBuffer buffer;
        float[] landmarks212;
        float[] landmarksB;

        private ResultCopier() {}

        // Copies source into target, reallocating target only when its length differs.
        private static float[] copyFloats(float[] source, float[] target) {
            // Source must be non-null. Target is reused only on an exact length match, e.g. a
            // 424-float buffer is replaced when 212 floats arrive.
            if (target == null || target.length != source.length) {
                target = new float[source.length];
            }
            System.arraycopy(source, 0, target, 0, source.length);
            return target;
        }

        /**
         * Returns a result whose float arrays belong to this copier and are overwritten by its
         * next call, so a result has to be consumed before its copier is reused. The frame
         * reference is passed through as is.
         */
        BeautyEngine2.EngineResult copyResult(BeautyEngine2.EngineResult source) {
            float[] landmarks = source.landmarks;
            float[] secondary = source.secondary;
            // Zero-length arrays are passed through uncopied, and the reusable buffer keeps its
            // previous contents.
            if (landmarks.length != 0) {
                landmarks = copyFloats(landmarks, landmarks212);
                landmarks212 = landmarks;
            }
            // When secondary is the very same array as landmarks, it is pointed at the fresh
            // landmarks copy, so the result keeps that sharing and the data is copied only once.
            if (secondary == source.landmarks) {
                secondary = landmarks;
            } else if (secondary.length != 0) {
                secondary = copyFloats(secondary, landmarksB);
                landmarksB = secondary;
            }
            return new BeautyEngine2.EngineResult(source.frame, landmarks, secondary, source.faceFound);
        }
    }

    private static final class FrameResult {
        byte[] data;
        long prepareNanos;
        long endNanos;
        long readbackNanos;
        boolean exported;
        GPUPixelSinkTexture.ExportedTexture exportedTexture;
        int width;
        int height;

        FrameResult(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Reuses the object for a new frame size and drops the previous data and exported texture
         * references.
         */
        void reset(int width, int height) {
            data = null;
            this.width = width;
            this.height = height;
            prepareNanos = 0L;
            endNanos = 0L;
            readbackNanos = 0L;
            exported = false;
            exportedTexture = null;
        }
    }

    public enum InputMode {
        VIDEO,
        IMAGE,
        CAMERA,
        SAME_FRAME_VIDEO,
        SAME_FRAME_CAMERA
    }

    public interface TextureFrameListener {

        void onTextureFrame(EGLContext sharedContext,
                            int textureId,
                            int width,
                            int height,
                            long elapsedNanos,
                            long frameDurationNs,
                            Runnable onReturn);
    }

    private static final long IDLE_TIMEOUT_MS = 3000L;
    private static final int FRAME_LIMIT = 90;
    private static final long STALL_TIMEOUT_MS = 900L;
    private static final int TARGET_FPS = 24;
    private static final float SMOOTH_STRENGTH = 0.2F;
    private static final long SETTLE_DELAY_MS = 300L;
    private static final float EPSILON = 0.003F;
    private static final float SHAPE_STEP_MIN = 0.018F;
    private static final float SHAPE_HALF = 0.5F;
    private static final float SKIN_STEP_MIN = 0.006F;
    private static final float SKIN_STEP_MAX = 0.035F;
    private static final float MAKEUP_STEP_MAX = 0.045F;
    private static final float MAKEUP_WEIGHT = 0.25F;
    private static final float COLOR_EPSILON = 0.003F;
    private static final float SMOOTH_WEIGHT = 0.02F;
    private static final float HALF_LEVEL = 0.45F;
    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_STOPPED = 2;
    static final long ONE_SECOND_MS = 1000L;
    static final float MIN_FPS = 25.0F;
    private static final float MAX_FRAME_MS = 42.0F;
    private static final int BATCH_SIZE = 16;
    private static volatile boolean SDK_READY;
    private static final int LANDMARK_POINTS = 212;
    private static final long POLL_INTERVAL_MS = 500L;
    private static final long SHORT_DELAY_MS = 220L;
    private static final long WARMUP_FRAMES = 12L;
    static final float SKIN_BIAS = 0.48F;
    static final float SKIN_LEVEL = 0.7F;
    private static final float LEVEL_DELTA = 0.04F;
    private static final float TINY_DELTA = 0.008F;
    private static final int HISTORY_SIZE = 16;
    private static final int MIN_STABLE_FRAMES = 6;
    private static final int MAX_BUFFER = 400;
    private static final float CHANGE_EPSILON = 0.03F;
    private static final long RETRY_DELAY_MS = 400L;
    private static final float[] EMPTY_FLOATS = new float[0];
    private static final int[] CHECK_POINT_INDICES = {74, 77, 46};
    private static final AtomicBoolean PREWARMED = new AtomicBoolean();
    private int analysisFrameCount;
    private int skippedFrameCount;
    private GPUPixelSinkRawYuv rawYuvSink;
    private long lastAnalysisTimeMs;
    private int droppedFrameCount;
    private ExecutorService engineExecutor;
    private boolean analysisPending;
    private int lateFrameCount;
    private BeautyEngine2 cameraEngine;
    private boolean faceVisible;
    private long lastDropTimeMs;
    private long cameraEngineFrameTime;
    private boolean faceWasVisible;
    private volatile float beautyLevel;
    private boolean throttled;
    private boolean thermalThrottled;
    private int thermalStatus;
    private GPUPixelFilter lutFilter;
    private int thermalLevel;
    private volatile boolean lowPowerAnalysis;
    private int analysisWidth;
    private long lastThermalCheckMs;
    private float faceCenterX;
    private int analysisHeight;
    private long renderTimeTotalNs;
    private float faceCenterY;
    private GPUPixelSinkTexture textureSink;
    private long readbackTimeTotalNs;
    private float thermalHeadroom;
    private int faceLostFrames;
    private volatile TextureFrameListener textureListener;
    private long lastInputTimestamp;
    private long analysisTimeTotalNs;
    private float smoothedHeadroom;
    private int faceStableFrames;
    private volatile long frameSequence;
    private long uploadTimeTotalNs;
    private int headroomSamples;
    private int faceSwitchCount;
    private boolean statsEnabled;
    private boolean faceLocked;
    private EGLContext sharedEglContext;
    private boolean statsReported;
    private GPUPixelSource inputSource;
    private BeautyEngine2.EngineResult lastVideoResult;
    private float[] smoothedLandmarks;
    private int maskWidth;
    private float[] lastVideoLandmarks;
    private boolean landmarksValid;
    private int maskHeight;
    private int outputWidth;
    private float[] previousLandmarks;
    private long statsWindowStartMs;
    private byte[] maskBytes;
    private int outputHeight;
    private int videoResultWidth;
    private long statsFrameCount;
    private int maskStride;
    private int inputWidth;
    private int videoResultHeight;
    private long statsDroppedCount;
    private int maskRotation;
    private int inputHeight;
    private boolean videoResultMirrored;
    private long statsRenderNs;
    private long lastHeadroomCheckMs;
    private int maskGeneration;
    private GPUPixelFilter outputFilter;
    private long statsReadbackNs;
    private long lastThermalStatusMs;
    private boolean maskReady;
    private ExecutorService analysisExecutor;
    private long statsAnalysisNs;
    private BeautyEngine2.EngineResult lastMaskResult;
    private long firstFrameTimeMs;
    private long statsUploadNs;
    private float[] maskLandmarks;
    private long lastFrameTimeMs;
    private long statsMaxFrameNs;
    private volatile long lastRenderNs;
    private float[] maskSecondary;
    private long lastOutputTimeMs;
    private long statsMinFrameNs;
    private volatile long lastReadbackNs;
    private float[] maskContour;
    private long lastTextureTimeMs;
    private long statsLastLogMs;
    private volatile int pendingFrameCount;
    private float[] maskContourScratch;
    private long lastSurfaceTimeMs;
    private long statsSkipCount;
    private float[] thermalSamples;
    private long maskTimestamp;
    private long lastAnalysisStartNs;
    private long statsWaitNs;
    private float[] headroomSamplesBuffer;
    private long lastAnalysisEndNs;
    private long statsConvertNs;
    private int thermalSampleIndex;
    private boolean maskDirty;
    private BeautyEngine2.EngineResult lastAnalysisResult;
    private long statsCopyNs;
    private int thermalSampleCount;
    private int maskFailures;
    private long analysisSubmitNs;
    private long statsExportNs;
    private float maskBlend;
    private long analysisWaitNs;
    private float averageFps;
    private float[] shapeTargets;
    private long maskUpdateMs;
    private float[] analysisLandmarks;
    private float averageRenderMs;
    private int shapeTargetCount;
    private byte[] yuvBytes;
    private long lastProcessNs;
    private long analysisLatencyNs;
    private long lastFpsUpdateMs;
    private int shapeMode;
    private ExecutorService readbackExecutor;
    private long processStartNs;
    long analysisCount;
    private long fpsWindowStartMs;
    private long processEndNs;
    private float[] analysisSecondary;
    private ByteBuffer yuvBuffer;
    private long processCount;
    private float[] landmarkVelocity;
    private long fpsFrameCount;
    private int yuvWidth;
    private boolean processing;
    private float[] landmarkScratch;
    private long lastSlowFrameMs;
    private int yuvHeight;
    private ByteBuffer inputBuffer;
    private int landmarkCount;
    private int slowFrameCount;
    private ByteBuffer outputBuffer;
    private int analysisRotation;
    private int fastFrameCount;
    private ByteBuffer scaledBuffer;
    private int analysisOrientation;
    private long qualityChangeMs;
    private float[] shapeCurrent;
    private ByteBuffer rotatedBuffer;
    private Throwable initError;
    private int analysisFlags;
    private float[] shapeVelocity;
    private int inputStride;
    private ExecutorService faceInitExecutor;
    long detectCount;
    private FilterCatalog.Selection filterSelection;
    private float[] shapeSmoothed;
    private int inputFormat;
    private volatile BeautyEngine2 videoEngine;
    long detectTimeNs;
    private FilterCatalog.Selection appliedFilterSelection;
    private float[] shapeScratch;
    private int inputRotation;
    private volatile int engineGeneration;
    private long lastDetectMs;
    private SkinSettings skinSettings;
    private ByteBuffer analysisBuffer;
    private int detectFailures;
    private byte[] analysisBytes;
    private volatile boolean closed;
    private int detectSkip;
    private byte[] scaledBytes;
    private float shapeStrength;
    private boolean mirrorInput;
    private PendingFrame currentPendingFrame;
    private byte[] rotatedBytes;
    private boolean flipInput;
    private PendingFrame nextPendingFrame;
    private float[] faceRect;
    private ByteBuffer exportBuffer;
    private Future<BeautyEngine2.EngineResult> analysisFuture;
    private float[] lastFaceRect;
    private boolean analysisRunning;
    private float[] faceRectScratch;
    private int exportStride;
    private float[] shapeOutput;
    private int analysisSourceWidth;
    private float[] eyeRect;
    private ByteBuffer readbackBuffer;
    private int analysisSourceHeight;
    private long lastFaceSeenMs;
    private GPUPixelSinkRawData rawDataSink;
    /**
     * The thread that constructed the processor.
     */
    private final Thread ownerThread = Thread.currentThread();
    private final CoreDiagnostics.DiagnosticsLogger logger = CoreDiagnostics.currentLogger();
    private final GPUPixel.CameraFrame cameraFrame = new GPUPixel.CameraFrame();
    private int frameStep = 1;
    private volatile int maxInputSize = 1280;
    private int lastOrientation = -1;
    private final SkinSmoother faceTracker = new SkinSmoother();
    private int lastOutputWidth = -1;
    private int lastOutputHeight = -1;
    private int lastInputWidth = -1;
    private int lastInputHeight = -1;
    private int lastSurfaceWidth = -1;
    private int lastSurfaceHeight = -1;
    private int lastFrameRotation = -1;
    private final Object engineLock = new Object();
    /**
     * Three reusable slots, so frames can be in flight without allocating per frame.
     */
    private final PendingFrame[] pendingFrames = {new PendingFrame(), new PendingFrame(), new PendingFrame()};
    private long lastFrameTimestamp = -1L;
    private volatile int analysisSizeLimit = 512;
    private int lastLandmarkFrame = -1;
    private final FrameTimingTracker frameTiming = new FrameTimingTracker();
    private boolean firstFrame = true;
    private final boolean is64Bit = android.os.Process.is64Bit();
    private final ResultCopier[] resultCopiers = {new ResultCopier(), new ResultCopier()};
    private int lastThermalState = -1;
    private boolean thermalCheckEnabled = true;
    private long headroomStartMs = -1L;
    private final ThermalTracker thermalTracker = new ThermalTracker();
    private boolean headroomAvailable = true;
    private long lastThrottleMs = -1L;
    private float lastHeadroom = Float.NaN;
    private float lastForecastHeadroom = Float.NaN;
    private long lastShapeUpdateMs = Long.MIN_VALUE;
    private long lastSkinUpdateMs = Long.MIN_VALUE;
    private float[] shapeValues;
    private float lastSlimLevel;
    private float lastEyeLevel;
    private final float[] detailLevels;
    private float appliedSlimLevel;
    private float appliedEyeLevel;
    private final float[] appliedDetailLevels;
    private float lipstickLevel;
    private float blusherLevel;
    private float[] lipstickColor;
    private float[] blusherColor;
    private int lastSkinTone;
    private float outputScale;
    private long lastSegmentationMs;
    private volatile float segmentationThreshold;
    private final FrameResult frameResult;
    private final Context context;
    private final Object powerManager;
    private final Method thermalStatusMethod;
    private final Method thermalHeadroomMethod;
    private final boolean streamingInput;
    private final boolean sameFrameInput;
    private final boolean cameraInput;
    private GPUPixelSourceRawData rawSource;
    private GPUPixelFilter beautyFilter;
    private GPUPixelFilter reshapeFilter;
    private GPUPixelFilter reshapeFilter2;
    private GPUPixelFilter skinEnhanceFilter;
    private GPUPixelFilter whiteBalanceFilter;
    private GPUPixelFilter skinMaskFilter;
    private GPUPixelFilter lipstickFilter;
    private GPUPixelFilter blusherFilter;
    private GPUPixelSinkSurface surfaceSink;
    private boolean segmentationEnabled;
    private DeviceProfile deviceProfile;
    private FutureTask<BeautyEngine2> engineInitTask;
    private boolean beautyLiteGpu;
    private boolean skinLiteGpu;
    private boolean reshapeLiteGpu;
    private boolean reshape2LiteGpu;
    private FrameScheduler frameScheduler;
    private volatile boolean liteGpu;
    private volatile boolean schedulerActive;
    private BeautyEngine2 imageEngine;

    public BeautyProcessor(Context context, InputMode mode) {
        float[] emptyFloats = BeautyProcessor.EMPTY_FLOATS;
        shapeValues = emptyFloats;
        lastSlimLevel = Float.NaN;
        lastEyeLevel = Float.NaN;
        String[] detailKeys = ShapeSettings.DETAIL_KEYS;
        detailLevels = new float[detailKeys.length];
        appliedSlimLevel = Float.NaN;
        appliedEyeLevel = Float.NaN;
        appliedDetailLevels = new float[detailKeys.length];
        lipstickLevel = Float.NaN;
        blusherLevel = Float.NaN;
        lipstickColor = emptyFloats;
        this.blusherColor = emptyFloats;
        lastSkinTone = -1;
        outputScale = 1.0F;
        lastSegmentationMs = Long.MIN_VALUE;
        segmentationThreshold = 0.5F;
        frameResult = new FrameResult(0, 0);
        // The argument check follows the field defaults so that the final arrays are assigned on
        // every path. A null argument throws before SDK_READY is set or any native work starts.
        if (context == null || mode == null) {
            throw new IllegalArgumentException("Context and mode are required");
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        SDK_READY = true;
        // NaN marks every level as not yet applied, so the first real value always differs from
        // it.
        Arrays.fill(appliedDetailLevels, Float.NaN);
        Arrays.fill(detailLevels, Float.NaN);
        // The application context is kept instead of the caller's, so the processor does not hold
        // onto a shorter-lived context.
        this.context = context.getApplicationContext();
        // The thermal APIs are looked up reflectively so older platforms simply go without them.
        Method statusMethod = null;
        Object power;
        // Any failure here, including a missing getCurrentThermalStatus, lands in the catch and
        // drops the power service too. In that case the headroom lookup below is skipped as well.
        try {
            // "power" is the value of Context.POWER_SERVICE.
            power = this.context.getClass().getMethod("getSystemService", String.class).invoke(this.context, "power");
            statusMethod = power != null ? power.getClass().getMethod("getCurrentThermalStatus") : null;
        } catch (Throwable ignored) {
            power = null;
        }
        powerManager = power;
        thermalStatusMethod = statusMethod;
        Method headroomMethod;
        if (powerManager != null) {
            try {
                // Here only reflective and security failures are swallowed. Other throwables
                // propagate out of the constructor before the try block that calls close().
                headroomMethod = powerManager.getClass().getMethod("getThermalHeadroom", int.class);
            } catch (ReflectiveOperationException | SecurityException ignored) {
                headroomMethod = null;
            }
        } else {
            headroomMethod = null;
        }
        thermalHeadroomMethod = headroomMethod;
        boolean streaming;
        if (mode != InputMode.IMAGE) {
            streaming = true;
        } else {
            streaming = false;
        }
        streamingInput = streaming;
        InputMode sameFrameVideo = InputMode.SAME_FRAME_VIDEO;
        boolean sameFrame;
        if (mode != sameFrameVideo && mode != InputMode.SAME_FRAME_CAMERA) {
            sameFrame = false;
        } else {
            sameFrame = true;
        }
        sameFrameInput = sameFrame;
        InputMode cameraMode = InputMode.CAMERA;
        boolean camera;
        // Camera input covers CAMERA and both same-frame modes. For example, SAME_FRAME_VIDEO
        // gives streaming, sameFrame and camera all true, while IMAGE gives all three false.
        if (mode != cameraMode && !sameFrame) {
            camera = false;
        } else {
            camera = true;
        }
        cameraInput = camera;
        try {
            GPUPixel.Init(context);
            File externalFilesDir = context.getExternalFilesDir(null);
            // The skin lookup resource is checked before any native node is created, so a missing
            // resource fails before rawSource exists.
            if (externalFilesDir == null || !new File(externalFilesDir, "fennonex/res/lookup_skin.png").isFile()) {
                throw new IllegalStateException("\u7f8e\u989c\u8d44\u6e90\u76ee\u5f55\u4e0d\u53ef\u7528");
            }
            rawSource = GPUPixelSourceRawData.Create();
            beautyFilter = GPUPixelFilter.Create("CgeSkinBeautyFilter");
            reshapeFilter = GPUPixelFilter.Create("FaceReshapeFilter");
            this.reshapeFilter2 = GPUPixelFilter.Create("FaceReshapeFilter");
            skinEnhanceFilter = GPUPixelFilter.Create("SkinEnhanceFilter");
            whiteBalanceFilter = GPUPixelFilter.Create("WhiteBalanceFilter");
            skinMaskFilter = GPUPixelFilter.Create("FaceBeautyMaskFilter");
            File resDir = new File(externalFilesDir, "fennonex/res");
            if (!new File(resDir, "mouth.png").isFile() || !new File(resDir, "blusher.png").isFile()) {
                throw new IllegalStateException("\u53e3\u7ea2\u6216\u816e\u7ea2\u8d44\u6e90\u7f3a\u5931");
            }
            lipstickFilter = GPUPixelFilter.Create("LipstickFilter");
            blusherFilter = GPUPixelFilter.Create("BlusherFilter");
            surfaceSink = GPUPixelSinkSurface.Create();
            // A native class id of 0 means that node was not created. All ten nodes must be
            // non-zero before any property is set.
            if (rawSource.getSourceNativeClassID() == 0L || beautyFilter.getNativeClassID() == 0L || reshapeFilter.getNativeClassID() == 0L
                    || this.reshapeFilter2.getNativeClassID() == 0L || lipstickFilter.getNativeClassID() == 0L || blusherFilter.getNativeClassID() == 0L
                    || skinEnhanceFilter.getNativeClassID() == 0L || whiteBalanceFilter.getNativeClassID() == 0L || skinMaskFilter.getNativeClassID() == 0L
                    || surfaceSink.getNativeClassID() == 0L) {
                new StringBuilder()
                        .append("\u7f8e\u989c\u539f\u751f\u8282\u70b9\u521d\u59cb\u5316\u5931\u8d25: source=")
                        .append(rawSource.getSourceNativeClassID()).append(" beauty=").append(beautyFilter.getNativeClassID())
                        .append(" reshape=").append(reshapeFilter.getNativeClassID()).append(" reshape2=")
                        .append(this.reshapeFilter2.getNativeClassID()).append(" lipstick=").append(lipstickFilter.getNativeClassID())
                        .append(" blusher=").append(blusherFilter.getNativeClassID()).append(" skinEnhance=")
                        .append(skinEnhanceFilter.getNativeClassID()).append(" whiteBalance=").append(whiteBalanceFilter.getNativeClassID())
                        .append(" skinMask=").append(skinMaskFilter.getNativeClassID()).append(" sink=").append(surfaceSink.getNativeClassID());
                throw new IllegalStateException("\u7f8e\u989c\u521d\u59cb\u5316\u5931\u8d25");
            }
            skinMaskFilter.SetProperty("use_segmentation", 1);
            segmentationEnabled = true;
            // Learned retouch is enabled only in 64-bit processes. deviceProfile is also created
            // only there, so 32-bit processes never use lite GPU or prewarm.
            beautyFilter.SetProperty("learned_retouch", this.is64Bit ? 1 : 0);
            if (this.is64Bit) {
                deviceProfile = new DeviceProfile(context, streaming);
            }
            DeviceProfile profile = deviceProfile;
            boolean liteDevice;
            if (profile != null && profile.prefersLiteGpu()) {
                liteDevice = true;
            } else {
                liteDevice = false;
            }
            // VIDEO and SAME_FRAME_VIDEO get the background engine. For SAME_FRAME_VIDEO,
            // notCamera is false because that mode counts as camera input.
            if (mode == sameFrameVideo || mode == InputMode.VIDEO) {
                // Video engines are created on a background thread and awaited on first use.
                Context appContext = this.context;
                boolean notCamera = !camera;
                boolean noLite = !liteDevice;
                engineInitTask = new FutureTask<>(() -> createEngine(appContext, notCamera, noLite));
                Thread thread = new Thread(engineInitTask, "BeautyFaceInit");
                // Daemon, so a pending engine build does not keep the process alive.
                thread.setDaemon(true);
                thread.start();
            }
            boolean useLiteGpu;
            // Equal to liteDevice, since liteDevice is already true only when a profile exists.
            if (deviceProfile != null && liteDevice) {
                useLiteGpu = true;
            } else {
                useLiteGpu = false;
            }
            beautyFilter.SetProperty("lite_gpu", useLiteGpu ? 1 : 0);
            beautyLiteGpu = useLiteGpu;
            skinEnhanceFilter.SetProperty("lite_gpu", useLiteGpu ? 1 : 0);
            skinLiteGpu = useLiteGpu;
            // The reshape filters receive lite_gpu as a float, while the other filters receive an
            // int.
            reshapeFilter.SetProperty("lite_gpu", useLiteGpu ? 1.0F : 0.0F);
            reshapeLiteGpu = useLiteGpu;
            this.reshapeFilter2.SetProperty("lite_gpu", useLiteGpu ? 1.0F : 0.0F);
            reshape2LiteGpu = useLiteGpu;
            if (streaming) {
                frameScheduler = new FrameScheduler(liteDevice);
                liteGpu = useLiteGpu;
                schedulerActive = frameScheduler.isActive();
            }
            DeviceProfile prewarmProfile = deviceProfile;
            if (prewarmProfile != null && (prewarmProfile.needsNeutralPrewarm() || streaming && deviceProfile.needsVideoPrewarm())) {
                beautyFilter.SetProperty("prewarm_neutral", 1);
            }
            // A synchronous image engine is built only in IMAGE mode, the one mode with neither an
            // init task nor camera input.
            if (engineInitTask == null && !camera) {
                imageEngine = new BeautyEngine2(context, streaming, true, !liteDevice);
            } else {
                boolean noLiteDefault = true;
                // Only CAMERA and SAME_FRAME_CAMERA start ensureEngine on the executor.
                // SAME_FRAME_VIDEO relies on engineInitTask, and VIDEO creates nothing here.
                if (camera && (mode == cameraMode || mode == InputMode.SAME_FRAME_CAMERA)) {
                    ensureExecutor();
                    BeautyProcessor processor = this;
                    boolean noLite = liteDevice ? false : noLiteDefault;
                    engineExecutor.execute(() -> processor.ensureEngine(noLite));
                }
            }
            // Both reshape filters start with big eye off until a level is applied.
            reshapeFilter.SetProperty("big_eye", 0.0F);
            this.reshapeFilter2.SetProperty("big_eye", 0.0F);
            new StringBuilder().append("Initialized BeautyProcessor mode=").append(mode).append(" in ")
                    .append(SystemClock.elapsedRealtime() - elapsedRealtime).append("ms");
            return;
        } catch (RuntimeException | LinkageError e) {
            close();
            throw e;
        }
    }

    /**
     * 384 in low-power analysis mode, otherwise 512.
     */
    private int targetAnalysisSize() {
        return lowPowerAnalysis ? 384 : 512;
    }

    private static boolean asyncAnalysisEnabled() {
        return true;
    }

    // Replaces the width/height stored at indices 2 and 3 when they still hold the old frame size.
    static float[] replaceFrameSize(float[] values, int oldWidth, int oldHeight, int newWidth, int newHeight) {
        // The comparison is exact float equality against the int sizes. The array is cloned before
        // writing, so the caller's array never changes.
        if (values != null && values.length >= 4 && (newWidth != oldWidth || newHeight != oldHeight)
                && values[2] == oldWidth && values[3] == oldHeight) {
            values = (float[]) values.clone();
            values[2] = newWidth;
            values[3] = newHeight;
        }
        return values;
    }

    private static boolean textureOutputEnabled() {
        return true;
    }

    /**
     * Short-circuits, so DeviceSupport is queried only when the feature is requested.
     */
    private boolean allowedOnDevice(boolean requested) {
        return requested && DeviceSupport.isSupported(context);
    }

    private static boolean frameReuseEnabled() {
        return true;
    }

    /**
     * The task is taken and cleared under engineLock, so only the first caller waits for the
     * engine. Every later caller gets null, even after a successful build.
     */
    private BeautyEngine2 awaitEngineInit() {
        FutureTask<BeautyEngine2> task;
        synchronized (engineLock) {
            task = this.engineInitTask;
            this.engineInitTask = null;
        }
        if (task == null) {
            return null;
        }
        boolean interrupted = false;
        try {
            // Interrupts do not abort the wait; the loop keeps blocking until the task finishes.
            while (true) {
                try {
                    return task.get();
                } catch (InterruptedException e) {
                    interrupted = true;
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
        } finally {
            // Restore the interrupt that was swallowed while waiting.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Cached video results are cleared first, so nothing from before the reset is reused
     * afterwards.
     */
    private void resetVideoEngine() {
        lastVideoResult = null;
        lastVideoLandmarks = null;
        videoResultHeight = 0;
        videoResultWidth = 0;
        videoResultMirrored = false;
        if (videoEngine != null) {
            videoEngine.reset();
        }
    }

    /**
     * Blocks until the future completes, whatever interrupts arrive. The interrupt flag is
     * restored on exit. Failures are unwrapped the same way as in awaitEngineInit.
     */
    private static BeautyEngine2.EngineResult awaitResult(Future<BeautyEngine2.EngineResult> future) {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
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
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void resetCameraEngine() {
        cameraEngineFrameTime = 0L;
        // Read once into a local, so the null check and the reset act on the same engine.
        BeautyEngine2 engine = cameraEngine;
        if (engine != null) {
            engine.reset();
        }
    }
}
