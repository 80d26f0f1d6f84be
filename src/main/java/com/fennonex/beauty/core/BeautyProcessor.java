package com.fennonex.beauty.core;

import android.content.Context;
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

import java.io.File;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

/**
 * Not thread-safe: ownerThread captures the constructing thread, and assertUsable and close reject
 * calls from any other thread. Worker threads reach this object only through the tasks queued on
 * analysisExecutor, engineExecutor and the export executor, and through the static bridges
 * trackFrame, processFrame and invokeProcess.
 */
public final class BeautyProcessor implements AutoCloseable {

    /**
     * One slot of the pipelined RTC analysis. The owner thread copies a frame in, records its
     * sizes and the current engineGeneration, sets busy and submits a ProcessTask; runPipelined on
     * the engine thread writes cachedResult and clears busy, and the owner later moves the value
     * into result. generation is never cleared by reset, so a slot keeps pointing at the
     * generation it was submitted under until it is filled again.
     */
    static final class PendingFrame {
        /**
         * Direct RGBA buffer of analysisWidth * analysisHeight * 4 bytes, reallocated by
         * processRtcI420 only when that capacity changes.
         */
        ByteBuffer buffer;
        /**
         * Set once buffer holds the scaled RGBA of frame (by runPipelined or by the owner), so the
         * conversion is done at most once per submission.
         */
        volatile boolean pending;
        int frameWidth;
        int frameHeight;
        int analysisWidth;
        int analysisHeight;
        int generation;
        long timestamp;
        /**
         * Future of the queued analysis; cleared once its result has been moved into result.
         */
        Future<BeautyEngine2.EngineResult> future;
        BeautyEngine2.EngineResult result;
        /**
         * Written by the engine thread before busy is cleared, so the owner can pick up a finished
         * result without calling Future.get.
         */
        volatile BeautyEngine2.EngineResult cachedResult;
        /**
         * True from submission until runPipelined's finally block; while set, reset,
         * acquireFreeSlot and collectPendingResult leave the slot alone.
         */
        volatile boolean busy;
        final GPUPixel.CameraFrame frame = new GPUPixel.CameraFrame();
        final ResultCopier copier = new ResultCopier();

        private PendingFrame() {}

        /**
         * Clears result state and sizes but keeps buffer, frame, copier and generation, so the
         * slot's allocations are reused; releaseOwnerResources drops the buffers separately.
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
     * Holds reusable frame and mask buffers. Each pending frame has its own copier, and the processor
     * keeps two more in resultCopiers.
     */
    static final class ResultCopier {
        /**
         * Scaled RGBA used for preview analysis in processCameraFrame2.
         */
        byte[] frameBytes;
        /**
         * Export-size RGBA written by the static convertFrameToRgba on the export executor.
         */
        byte[] frameBytesCopy;
        /**
         * Scratch workspace for that export conversion, kept apart from analysisWorkspace so both
         * conversions can run at the same time.
         */
        ByteBuffer buffer;
        /**
         * Reused storage for the two mask copies made by copyResult.
         */
        float[] skinMaskCopy;
        float[] skinAndBodyMaskCopy;

        private ResultCopier() {}

        // Copies source into target, reallocating target only when its length differs.
        private static float[] copyFloats(float[] source, float[] target) {
            if (target == null || target.length != source.length) {
                target = new float[source.length];
            }
            System.arraycopy(source, 0, target, 0, source.length);
            return target;
        }

        /**
         * Returns a new EngineResult whose masks live in this copier's reusable arrays, so later
         * engine writes to the source arrays do not change a result already handed out. facePoints
         * and extendedPoints pass through uncopied, and empty masks are kept as given. A later
         * copyResult on the same copier overwrites the arrays in place; processCameraFrame2
         * alternates two copiers, so its result stays intact until two calls later.
         */
        BeautyEngine2.EngineResult copyResult(BeautyEngine2.EngineResult source) {
            float[] skinMask = source.skinMask;
            float[] skinAndBodyMask = source.skinAndBodyMask;
            if (skinMask.length != 0) {
                skinMask = copyFloats(skinMask, skinMaskCopy);
                skinMaskCopy = skinMask;
            }
            // When skinAndBodyMask is the very same array as skinMask, it is pointed at the fresh
            // skinMask copy, so the result keeps that sharing and the data is copied only once.
            if (skinAndBodyMask == source.skinMask) {
                skinAndBodyMask = skinMask;
            } else if (skinAndBodyMask.length != 0) {
                skinAndBodyMask = copyFloats(skinAndBodyMask, skinAndBodyMaskCopy);
                skinAndBodyMaskCopy = skinAndBodyMask;
            }
            return new BeautyEngine2.EngineResult(source.facePoints, skinMask, skinAndBodyMask, source.extendedPoints);
        }
    }

    /**
     * Per-call output of applyRenderChain, held in the single frameResult field: processFrame
     * resets it with the frame size, and applyRenderChain sets data (only on the byte[] readback
     * branch), the timings when captureTimings is on, exported when a YUV sink is attached, and
     * exportedTexture when a texture sink was attached.
     */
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

    /**
     * The constructor derives three flags from the mode: every mode except IMAGE is streaming,
     * both SAME_FRAME modes set sameFrameInput, and CAMERA plus both SAME_FRAME modes set
     * cameraInput. VIDEO and SAME_FRAME_VIDEO also start a background engine init thread.
     */
    public enum InputMode {
        VIDEO,
        IMAGE,
        CAMERA,
        SAME_FRAME_VIDEO,
        SAME_FRAME_CAMERA
    }

    /**
     * Receives each exported texture from processFrame on the owner thread, together with the EGL
     * context captured in setExternalTextureOutput, the current elapsedRealtimeNanos and the
     * render time in nanoseconds. onReturn is the texture's release callback; when no listener is
     * set, processFrame runs that callback itself.
     */
    public interface TextureFrameListener {

        void onTextureFrame(EGLContext sharedContext,
                            int textureId,
                            int width,
                            int height,
                            long elapsedNanos,
                            long frameDurationNs,
                            Runnable onReturn);
    }

    /**
     * Result of one preview analysis, passed from processCameraFrame2's callback to
     * renderCameraPreview, which rejects it unless frame is the very object being rendered. bytes
     * is the analysis-size RGBA, buffer is the direct-buffer variant from the RTC path, and
     * scaledBytes with its size is an optional export-size RGBA that prepareAnalysisPixels can
     * reuse. label takes the engine's modelLabel and elapsedMs the analysis time.
     */
    public static final class AnalysisRequest {
        private final GPUPixel.CameraFrame frame;
        private final byte[] bytes;
        private final ByteBuffer buffer;
        private final int width;
        private final int height;
        private final BeautyEngine2.EngineResult result;
        private int scaledWidth;
        private int scaledHeight;
        private byte[] scaledBytes;
        private String label;
        private float elapsedMs;

        /**
         * Byte-array variant used by processCameraFrame2; buffer stays null.
         */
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

    /**
     * data is set only when applyRenderChain took the byte[] readback branch; for surface,
     * texture, direct-buffer or I420 output it stays null and width and height are the frame size.
     * faceCached is true when the detector result was reused because isSameInput matched.
     */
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
    /**
     * Render budget in milliseconds passed to backoffState.onFrame with each render time in
     * processFrame; while backoffState is active, applyRenderChain may process streamed input at
     * two thirds of its size.
     */
    private static final float MAX_FRAME_MS = 42.0F;
    private static final int BATCH_SIZE = 16;
    /**
     * Set by every constructor. runPrewarm checks it between its steps, so a prewarm that is still
     * running stops at its next check once a processor exists.
     */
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
    /**
     * Shared empty sentinel. applyRenderChain compares shapeValues to it by reference to decide
     * whether the extended reshape filter still needs updates, so clearing must assign this exact
     * instance rather than a new empty array.
     */
    private static final float[] EMPTY_FLOATS = new float[0];
    /**
     * Landmark indices that isFaceCentered keeps away from the frame edges.
     */
    private static final int[] CHECK_POINT_INDICES = {74, 77, 46};
    /**
     * Flipped once by prewarm, so at most one prewarm thread is started per process.
     */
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
    /**
     * Created lazily on the engine executor by runPipelined and closed on that thread by
     * releaseOwnerResources.
     */
    private volatile BeautyEngine2 videoEngine;
    long detectTimeNs;
    private FilterCatalog.Selection appliedFilterSelection;
    private float[] shapeScratch;
    private int inputRotation;
    /**
     * Bumped by resetFilters and close. PendingFrame.generation and rtcGeneration are compared to
     * it, so work submitted before a reset is ignored, and runPipelined returns EMPTY for any
     * generation other than the current one.
     */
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
     * Thread that built the processor; assertUsable and close compare against it.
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
    /**
     * Guards the handoff of engineInitTask in awaitEngineInit, so exactly one caller takes and
     * waits on the task.
     */
    private final Object engineLock = new Object();
    /**
     * Three slots: one shown (currentPendingFrame), at most one queued (nextPendingFrame), and one
     * free for the next copy.
     */
    private final PendingFrame[] pendingFrames = {new PendingFrame(), new PendingFrame(), new PendingFrame()};
    private long lastFrameTimestamp = -1L;
    /**
     * Longest analysis side for the RTC pipeline. adaptAnalysisSize on the engine thread moves it
     * between 320/384 or 448/512, and reportThermal overwrites it with the monitor's input size
     * when the thermal tier changes.
     */
    private volatile int analysisSizeLimit = 512;
    private int lastLandmarkFrame = -1;
    private final QualityGovernor2 frameTiming = new QualityGovernor2();
    private boolean firstFrame = true;
    private final boolean is64Bit = android.os.Process.is64Bit();
    /**
     * Alternated by copierIndex in processCameraFrame2, so the result returned by one call keeps
     * its arrays while the next call writes the other copier.
     */
    private final ResultCopier[] resultCopiers = {new ResultCopier(), new ResultCopier()};
    private int lastThermalState = -1;
    private boolean thermalCheckEnabled = true;
    private long headroomStartMs = -1L;
    private final QualityGovernor thermalTracker = new QualityGovernor();
    private boolean headroomAvailable = true;
    private long lastThrottleMs = -1L;
    private float lastHeadroom = Float.NaN;
    private float lastForecastHeadroom = Float.NaN;
    private long lastShapeUpdateMs = Long.MIN_VALUE;
    private long lastSkinUpdateMs = Long.MIN_VALUE;
    private float[] shapeValues;
    /**
     * lastSlimLevel, lastEyeLevel and detailLevels cache what was last pushed to reshapeFilter2,
     * and appliedSlimLevel, appliedEyeLevel and appliedDetailLevels what was pushed to
     * reshapeFilter. Starting at NaN makes Float.compare differ for any real first value, so each
     * property is sent once before caching takes over.
     */
    private float lastSlimLevel;
    private float lastEyeLevel;
    private final float[] detailLevels;
    private float appliedSlimLevel;
    private float appliedEyeLevel;
    private final float[] appliedDetailLevels;
    /**
     * Last blend levels pushed to lipstickFilter and blusherFilter; NaN forces the first push.
     */
    private float lipstickLevel;
    private float blusherLevel;
    /**
     * Last landmark arrays pushed to lipstickFilter and blusherFilter, compared by content with
     * Arrays.equals.
     */
    private float[] lipstickColor;
    private float[] blusherColor;
    /**
     * Last skin mask mode (0 none, 1 fallback, 2 neural) pushed to the filters; -1 forces the
     * first push.
     */
    private int lastSkinTone;
    private float outputScale;
    private long lastSegmentationMs;
    private volatile float segmentationThreshold;
    /**
     * Reused for every frame, so a FrameResult is only valid until the next processFrame call.
     */
    private final FrameResult frameResult;
    private final Context context;
    /**
     * Power service obtained by reflection; null disables thermal status and headroom queries.
     */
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
    /**
     * Background engine build for the VIDEO modes; consumed once by awaitEngineInit and null
     * afterwards.
     */
    private FutureTask<BeautyEngine2> engineInitTask;
    private boolean beautyLiteGpu;
    private boolean skinLiteGpu;
    private boolean reshapeLiteGpu;
    private boolean reshape2LiteGpu;
    private ThermalMonitor frameScheduler;
    private volatile boolean liteGpu;
    private volatile boolean schedulerActive;
    private BeautyEngine2 imageEngine;
    /**
     * predictLandmarks only extrapolates when the two cached results are 1 to 3 frames apart.
     */
    private static final long LANDMARK_PIXEL_REUSE_MAX_FRAME_GAP = 3L;
    /**
     * Motion bounds for predictLandmarks, in face-width fractions per frame: above 0.04 no
     * prediction is made, below 0.008 the cached points are returned unchanged.
     */
    private static final float DETECT_PREDICT_MAX_WEIGHT = 0.04f;
    private static final float DETECT_PREDICT_MIN_WEIGHT = 0.008f;
    private boolean detectorWarmed;
    private float eyeWarp;
    private int candidateFaceFrames;
    private byte[] lastInputBytes;
    private long accumulatedNanos;
    /**
     * Sampled hash of the last analyzed input, checked by isSameInput together with array identity
     * and size.
     */
    private int lastInputHash;
    private boolean lastInputLite;
    /**
     * Next time queryNativeStatus may call the platform again, and the value it returns until
     * then.
     */
    private volatile long nextNativeQueryTime;
    private volatile int cachedNativeValue;
    private BeautyEngine2.EngineResult cachedResult;
    private int faceHoldFrames;
    private long resultFrame;
    private float previousEyeWeight;
    private volatile float colorTemp;
    private int frameCount;
    private byte[] scaledAnalysisBytes;
    private long previousResultFrame;
    private float[] eyeCurve;
    private ByteBuffer scaledAnalysisWorkspace;
    private float[] cheekCurve;
    private Throwable detectorError;
    private long processedFrames;
    private byte[] rgbaFrameBuffer;
    private byte[] conversionScratch;
    private float edgeScore;
    private float[] faceTemplate;
    private ByteBuffer analysisWorkspace;
    private float[] faceBoxHistory;
    private float[] frameLandmarks;
    private int activeFaceId = -1;
    private boolean enabled = true;
    private float fadeIn;
    private long lastDetectTime;
    private volatile float analysisScale;
    private AbpnRetouchEngine analysisSession;
    private volatile boolean asyncPboMode;
    /**
     * Fraction of the face span used by extractFeatures as the gradient step and subregion
     * padding; for a 100 px span that is 4 px.
     */
    private static final float STABLE_RENDER_SCALE = 0.04f;
    /**
     * Whole-face edge-error budget of hasMovedSince for settled faces, as a fraction of the
     * template's face span (0.28 otherwise).
     */
    private static final float STABLE_RELATIVE_EDGE_BUDGET = 0.14f;
    /**
     * Whole-face edge-error budget of hasMoved, as a fraction of the template's face span.
     */
    private static final float SETTLED_RELATIVE_EDGE_BUDGET = 0.03f;
    private int rtcGeneration;
    private long rtcFrameTime;
    private boolean inRtcPass;
    private volatile float faceAnalysisMs;
    private boolean cameraYuvFailed;
    private long nextThermalCheckMs;
    private long nextHeadroomQueryMs;
    private float[] landmarks212;
    private float[] landmarksB;
    private float[] scratchFeatures;
    private int cachedWidth;
    private int cachedHeight;
    private ByteBuffer workspaceBuffer;
    private boolean rtcReadbackReady;
    private int rtcWidth;
    private int rtcHeight;
    private long lastReadbackNanos = -1L;
    private FaceTracker landmarkTracker;
    private float[] cachedLandmarks;
    private float[] blendWeights;

    /**
     * Counts runPipelined cache hits; getStatusSummary reports it as faceSkip.
     */
    private volatile long cacheKey;

    private float[] boxHistory;
    private float[] jawCurve;
    /**
     * Effect index currently held by lutFilter; 0 means no effect filter.
     */
    private int mFilter;
    private boolean degraded;
    /**
     * Process size last pushed to rawSource; 0 means full size.
     */
    private int mCachedProcW;
    private int mCachedProcH;
    private ByteBuffer rtcStagingFlipU;
    private float[] mCachedFaceBox;
    private ByteBuffer rtcStagingFlipV;
    private float[] mCachedEyeSource;
    private int frameStrideY;
    private int frameStrideUV;
    private int pixelStride;
    /**
     * Last SkinSettings instance whose values were pushed to the filters; null forces every skin
     * property to be sent.
     */
    private SkinSettings mCachedAppliedBaseProgress;
    private boolean debugEnabled;
    /**
     * Holds the max long edge last pushed to textureSink; -1 forces a push after the sink is
     * created or released.
     */
    private int lastFaceIndex = -1;
    private final BackoffState backoffState = new BackoffState();
    /**
     * mCachedEyeCtrl, mNeedAdjustWarmth, mNeedAdjustContrast, mNeedAdjustColorAndBrightness,
     * mCachedEyeInPlace, mNeedProcessSkin and mNeedProcessFaces cache the last use_scissor and
     * in_place values pushed to skinEnhance, lipstick, blusher, skinMask, skinEnhance, reshape and
     * reshape2 respectively; -1 forces the first push.
     */
    private int mCachedEyeCtrl = -1;
    private int mNeedAdjustWarmth = -1;
    private int mNeedAdjustContrast = -1;
    private int mNeedAdjustColorAndBrightness = -1;
    private int mCachedEyeInPlace = -1;
    private int mNeedProcessSkin = -1;
    private int mNeedProcessFaces = -1;
    /**
     * Chain flags the graph is currently wired for; -1 forces a rebuild, which setOutputSurface
     * and clearOutputSurface use to add or drop the surface sink.
     */
    private int appliedChain = -1;
    /**
     * True when the last rebuild had effects on; gates the skin property block in
     * applyRenderChain.
     */
    private boolean mEnableSmooth = true;
    private RtcPerformanceMonitor rtcPerformanceMonitor;
    /**
     * Per-cell and average brightness-shift clamps used by isSameFrame before comparing features.
     */
    private static final float FACE_TEMPLATE_MAX_SHIFT = 12f;
    private static final float FACE_TEMPLATE_MAX_AVERAGE_SHIFT = 8f;

    private int pendingRotation;
    private long pendingTimestamp;
    private long faceHoldUntilMs;
    private boolean warmUpRequested;
    private int warmUpFrameCount;
    private float smoothedLatencyMs;
    private int lostFrames;
    private float[] sameFrameScratch;
    /**
     * Counts preview detections on non-repeated frames; reported as previewDetections in the owner
     * log.
     */
    private volatile long analyzedFrameCount;
    private int cachedLandmarksWidth;
    private BeautyEngine2.EngineResult lastResult;
    private int cachedLandmarksHeight;
    private float[] cachedFeatures;
    private int cachedFeaturesWidth;
    private int cachedFeaturesHeight;
    private float[] stabilityReference;
    private float[] stabilityLandmarks;
    private float[] stabilityScratch;
    private int stabilityWidth;
    private float[] chinCurve;
    private int stabilityHeight;
    private float[] mouthCurve;
    private float[] noseCurve;
    private boolean pendingQueued;
    private int copierIndex;
    private float[] browCurve;
    private int pendingWidth;
    private int pendingHeight;
    private long lastSubmitTime = -1L;
    private long lastLevelTime = -1L;
    private long cachedLandmarksTime = Long.MIN_VALUE;
    private long cachedFeaturesTime = Long.MIN_VALUE;
    private float[] contourHistory;
    private int slowFrameStreak;
    private int fastFrameStreak;
    private float[] lastLandmarks;
    private int lastFrameCount;
    private int frameHistoryCount;
    private boolean analysisActive;
    private float[] previewLandmarks;
    private float[] curveValues;
    private int previewWidth;
    private int previewHeight;
    private float[] candidateLandmarks;
    private int encodeIndex;
    private ByteBuffer scratchBuffer2;
    private long previewTimestamp = Long.MIN_VALUE;
    private long lastBlurMs = Long.MIN_VALUE;
    /**
     * cachedResult2, lastLandmarks, sourceWidth and frameHistoryCount form runPipelined's reuse
     * cache: the last result with a face, its 1201-value feature template, and the analysis width
     * and height it was built from.
     */
    private BeautyEngine2.EngineResult cachedResult2;
    private int sourceWidth;
    private boolean hasFace;
    private long faceLostUntil;
    private boolean hadFaceLandmarks;
    private boolean lastHadSmoothing;
    /**
     * Time of the last presented preview frame and an exponential average of the frame interval,
     * both maintained by onPreviewFramePresented.
     */
    private long lastFrameId = -1L;
    private float lastLevel = Float.NaN;
    /**
     * renderCameraPreview accumulators: queuedNanos is total time, lastDurationNanos the frame
     * count, lastSyncNanos detection time, lastCallNanos render time and accumulatedNanos
     * conversion time; all are averaged per frame, logged every 3 s and reset.
     */
    private long queuedNanos;
    private long lastDurationNanos;
    private long nextOwnerLogTime;
    private long lastSyncNanos;
    private long lastCallNanos;

    /**
     * Field defaults are set before the argument check so the object is consistent even when
     * construction fails. Inside the try, any RuntimeException or LinkageError calls close() and
     * rethrows; close null-checks every native node, so it handles a half-built instance. IMAGE
     * mode builds imageEngine synchronously, the VIDEO modes start a background init task, and
     * CAMERA and SAME_FRAME_CAMERA queue ensureEngine on the analysis executor.
     */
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
        if (context == null || mode == null) {
            throw new IllegalArgumentException("Context and mode are required");
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Set early so a background prewarm stops competing with this initialization.
        SDK_READY = true;
        Arrays.fill(appliedDetailLevels, Float.NaN);
        Arrays.fill(detailLevels, Float.NaN);
        this.context = context.getApplicationContext();
        // The thermal APIs are looked up reflectively so older platforms simply go without them.
        Method statusMethod = null;
        Object power;
        try {
            // Both reflective steps share one catch: if getCurrentThermalStatus cannot be found,
            // power also becomes null, which disables the headroom lookup below.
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
        if (mode != cameraMode && !sameFrame) {
            camera = false;
        } else {
            camera = true;
        }
        cameraInput = camera;
        try {
            GPUPixel.Init(context);
            File externalFilesDir = context.getExternalFilesDir(null);
            // Resources must be present in the external files directory before any native filter
            // is created; otherwise the constructor throws.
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
            // A native class id of 0 means creation failed for that node; any one failure aborts
            // construction and close() destroys what was created.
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
            // Starts with segmentation on, matching the segmentationEnabled cache, so
            // applyRenderChain only pushes changes.
            skinMaskFilter.SetProperty("use_segmentation", 1);
            segmentationEnabled = true;
            // Learned retouch, the DeviceProfile and hence the lite-GPU preference exist only in
            // 64-bit processes; on 32-bit, liteDevice is always false.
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
            if (mode == sameFrameVideo || mode == InputMode.VIDEO) {
                // Video engines are created on a background thread and awaited on first use.
                Context appContext = this.context;
                boolean notCamera = !camera;
                boolean noLite = !liteDevice;
                // Arguments map to createEngine's rtcInput = not camera and fullModel = not lite,
                // so VIDEO builds an RTC-input engine and SAME_FRAME_VIDEO a camera-style one.
                engineInitTask = new FutureTask<>(() -> createEngine(appContext, notCamera, noLite));
                Thread thread = new Thread(engineInitTask, "BeautyFaceInit");
                thread.setDaemon(true);
                thread.start();
            }
            boolean useLiteGpu;
            // Equals liteDevice, since liteDevice already requires a profile.
            if (deviceProfile != null && liteDevice) {
                useLiteGpu = true;
            } else {
                useLiteGpu = false;
            }
            beautyFilter.SetProperty("lite_gpu", useLiteGpu ? 1 : 0);
            beautyLiteGpu = useLiteGpu;
            skinEnhanceFilter.SetProperty("lite_gpu", useLiteGpu ? 1 : 0);
            skinLiteGpu = useLiteGpu;
            reshapeFilter.SetProperty("lite_gpu", useLiteGpu ? 1.0F : 0.0F);
            reshapeLiteGpu = useLiteGpu;
            this.reshapeFilter2.SetProperty("lite_gpu", useLiteGpu ? 1.0F : 0.0F);
            reshape2LiteGpu = useLiteGpu;
            // The thermal scheduler exists only for streaming modes; getFrameIntervalMs and
            // getTargetFps fall back to constants without it.
            if (streaming) {
                frameScheduler = new ThermalMonitor(liteDevice);
                liteGpu = useLiteGpu;
                schedulerActive = frameScheduler.isActive();
            }
            DeviceProfile prewarmProfile = deviceProfile;
            if (prewarmProfile != null && (prewarmProfile.needsNeutralPrewarm() || streaming && deviceProfile.needsVideoPrewarm())) {
                beautyFilter.SetProperty("prewarm_neutral", 1);
            }
            // Only IMAGE reaches the first branch (VIDEO has an init task, the others are camera
            // modes). SAME_FRAME_VIDEO falls through with nothing queued and gets its engine from
            // the init task.
            if (engineInitTask == null && !camera) {
                imageEngine = new BeautyEngine2(context, streaming, true, !liteDevice);
            } else {
                boolean noLiteDefault = true;
                if (camera && (mode == cameraMode || mode == InputMode.SAME_FRAME_CAMERA)) {
                    ensureExecutor();
                    BeautyProcessor processor = this;
                    boolean noLite = liteDevice ? false : noLiteDefault;
                    analysisExecutor.execute(() -> processor.ensureEngine(noLite));
                }
            }
            // Both reshapers start with no eye enlargement.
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
     * 384 while processCameraFrame2 has switched to low-power analysis, otherwise 512.
     */
    private int targetAnalysisSize() {
        return lowPowerAnalysis ? 384 : 512;
    }

    /**
     * asyncAnalysisEnabled, textureOutputEnabled, frameReuseEnabled, overlapSupported and
     * asyncReadbackSupported are used as keepGoing suppliers; each returns true, so frames on
     * those paths are never abandoned.
     */
    private static boolean asyncAnalysisEnabled() {
        return true;
    }

    // Replaces the width/height stored at indices 2 and 3 when they still hold the old frame size.
    static float[] replaceFrameSize(float[] values, int oldWidth, int oldHeight, int newWidth, int newHeight) {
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
     * Effects apply only when requested and the device is supported.
     */
    private boolean allowedOnDevice(boolean requested) {
        return requested && DeviceSupport.isSupported(context);
    }

    private static boolean frameReuseEnabled() {
        return true;
    }

    /**
     * Takes the init task under engineLock and clears the field, so only the first caller waits
     * and later callers get null. The wait keeps retrying after an interrupt, and an
     * ExecutionException is unwrapped to its RuntimeException or Error cause; a checked cause is
     * wrapped in IllegalStateException.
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
     * Posted to the engine executor by resetFilters, because videoEngine and the video result
     * fields are used on that thread.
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
     * Blocking counterpart of awaitDetection: keeps waiting across interrupts, restores the
     * interrupt flag at the end, and unwraps failures the same way as awaitEngineInit.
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

    /**
     * Posted to the analysis executor by resetFilters, where cameraEngine is used.
     */
    private void resetCameraEngine() {
        cameraEngineFrameTime = 0L;
        BeautyEngine2 engine = cameraEngine;
        if (engine != null) {
            engine.reset();
        }
    }

    /**
     * Scales the frame to outputWidth x outputHeight RGBA in analysisBytes. The byte array is
     * reallocated when its size changes, while the direct workspace only ever grows.
     */
    private byte[] convertScaledFrame(GPUPixel.CameraFrame frame, int outputWidth, int outputHeight) {
        int outSize = outputWidth * outputHeight * 4;
        if (analysisBytes == null || analysisBytes.length != outSize) {
            analysisBytes = new byte[outSize];
        }
        int scratchSize = frame.analysisWorkspaceBytes(outputWidth, outputHeight);
        if (analysisWorkspace == null || analysisWorkspace.capacity() < scratchSize) {
            analysisWorkspace = ByteBuffer.allocateDirect(scratchSize);
        }
        if (!frame.scaleToRgba(outputWidth, outputHeight, analysisWorkspace, analysisBytes)) {
            throw new IllegalStateException("Camera analysis conversion failed");
        }
        return analysisBytes;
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

    /**
     * Converts the whole frame at output size into rgbaFrameBuffer, which is reused across calls.
     * Scratch is allocated only when the frame asks for some; the conversion time is added to
     * accumulatedNanos and reported as convertMs.
     */
    private byte[] convertFrameToRgba(GPUPixel.CameraFrame frame) {
        int frameSize = frame.outputWidth() * frame.outputHeight() * 4;
        if (rgbaFrameBuffer == null || rgbaFrameBuffer.length != frameSize) {
            rgbaFrameBuffer = new byte[frameSize];
        }
        int scratchLen = frame.conversionScratchBytes();
        if (scratchLen > 0 && (conversionScratch == null || conversionScratch.length != scratchLen)) {
            conversionScratch = new byte[scratchLen];
        }
        long conversionStart = System.nanoTime();
        frame.convertToRgba(conversionScratch, rgbaFrameBuffer);
        accumulatedNanos += System.nanoTime() - conversionStart;
        return rgbaFrameBuffer;
    }

    /**
     * Same luma as sampleLuma, read from a direct buffer when no array is given; absolute get
     * leaves the buffer position untouched.
     */
    private static float sampleLumaBuffer(byte[] frameBytes, ByteBuffer frameBuffer, int width, int height, int x, int y) {
        if (frameBytes != null) {
            return sampleLuma(frameBytes, width, height, x, y);
        }
        int px = Math.max(0, Math.min(width - 1, x));
        int py = Math.max(0, Math.min(height - 1, y));
        int index = (py * width + px) * 4;
        return ((frameBuffer.get(index) & 0xff) * 77
                + (frameBuffer.get(index + 1) & 0xff) * 150
                + (frameBuffer.get(index + 2) & 0xff) * 29) / 256f;
    }

    /**
     * Guards every owner-only entry point: wrong thread or a closed processor throws
     * IllegalStateException.
     */
    private void assertUsable() {
        if (Thread.currentThread() != ownerThread) {
            throw new IllegalStateException("BeautyProcessor must be used on its creating thread");
        }
        if (closed) {
            throw new IllegalStateException("BeautyProcessor is closed");
        }
    }

    // The mask holds its width and height in the first two slots and the values from index 4 on.
    // Three rows between topMargin and bottomMargin are scanned; each yields a center, left and right point.
    private static float[] buildLandmarkFeatures(float[] landmarks, int topMargin, int bottomMargin) {
        // Example: a 64x48 mask must have exactly 64 * 48 + 4 = 3076 values; masks under 32 on a
        // side are rejected.
        int w = (int) landmarks[0];
        int h = (int) landmarks[1];
        if (w < 32 || h < 32 || (long) w * h + 4L != landmarks.length) {
            return null;
        }
        int bandHeight = bottomMargin - topMargin;
        // The scanned band must cover at least a fifth of the mask height.
        if (bandHeight < h / 5) {
            return null;
        }
        final float match = 0.65f;
        final float fillRatio = 0.70f;
        final float gapRatio = 0.18f;
        float[] result = new float[212];
        int prevMid = -1;
        for (int band = 0; band < 3; band++) {
            // Rows sit at 47%, 61% and 75% of the band; with topMargin 0 and bandHeight 100 they
            // are rows 47, 61 and 75.
            int sampleY = topMargin + (band * 14 + 47) * bandHeight / 100;
            int left = w;
            int right = -1;
            int maxGap = 0;
            int teeth = 0;
            for (int x = 0; x < w; x++) {
                // Cells of at least 0.65 count as inside. left and right track the outermost hits,
                // teeth counts hits and maxGap the widest run of misses between hits.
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
            // A row narrower than a quarter of the mask, filled below 70%, with a gap wider than
            // 18% of its span, touching both edges, or whose center moves more than a fifth of the
            // span from the previous row rejects the whole mask.
            if (span < w / 4) {
                return null;
            }
            if (teeth < fillRatio * span || maxGap > span * gapRatio ||
                    (left <= 1 && right >= w - 2) || (prevMid >= 0 && Math.abs(prevMid - mid) > span / 5)) {
                return null;
            }
            // Each row fills contour slot inset and its mirror 32 - inset on a 33-point contour,
            // plus center slot 44 + band; all coordinates are normalized to 0..1 at pixel centers.
            int inset = band == 0 ? 3 : band == 1 ? 7 : 10;
            float midX = (mid + 0.5f) / w;
            float rowY = (sampleY + 0.5f) / h;
            int centerIndex = (band + 44) * 2;
            int leftIndex = inset * 2;
            int rightIndex = (32 - inset) * 2;
            result[centerIndex] = midX;
            // A side touching the mask border is unreliable, so that point collapses onto the row
            // center.
            result[leftIndex] = left <= 1 ? midX : (left + 0.5f) / w;
            result[rightIndex] = right >= w - 2 ? midX : (right + 0.5f) / w;
            result[centerIndex + 1] = rowY;
            result[rightIndex + 1] = rowY;
            result[leftIndex + 1] = rowY;
            prevMid = mid;
        }
        return result;
    }

    /**
     * Clears tracking state, template, curves and the detector result cache, then the analysis
     * caches; it does not touch the filters or the pipelined slots.
     */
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
        lastDetectTime = Long.MIN_VALUE;
        frameLandmarks = null;
        faceLostFrames = 0;
        faceHoldFrames = 0;
        candidateFaceFrames = 0;
        eyeWarp = 0.0f;
        edgeScore = 0.0f;
        fadeIn = 1.0f;
        faceTracker.invalidateTemplate();
        resetAnalysisState();
    }

    /**
     * Chooses the RGBA for the retouch session: starts from a scale capping the longer side at
     * 960, then lowers it so the normalized face box fits 1.5 map sizes. Example: 1920x1080 with a
     * box 0.25 wide and a 256 map needs 480 px, giving min(0.5, 384 / 480 = 0.8) = 0.5, so
     * analysis runs at 960x540 unless a large enough export copy exists.
     */
    private byte[] prepareAnalysisPixels(AnalysisRequest request, GPUPixel.CameraFrame frame, float[] box, int width, int height) {
        float boxWidth = box[2] - box[0];
        float boxHeight = box[3] - box[1];
        float needed = Math.max(boxWidth * width, boxHeight * height);
        int sizeCap = Math.max(width, height);
        float scale = sizeCap > 960 ? 960.0f / sizeCap : 1.0f;
        if (needed > 0) {
            scale = Math.min(scale, analysisSession.getMapSize() * 1.5f / needed);
        }
        // Scales of 0.9 or more are treated as full size.
        analysisScale = scale >= 0.9f ? 1.0f : scale;

        // An export copy made in parallel is reused when its width reaches at least two thirds of
        // the wanted width (width * scale / 1.5).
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
        if (scaledAnalysisBytes == null || scaledAnalysisBytes.length != dw * dh * 4) {
            scaledAnalysisBytes = new byte[dw * dh * 4];
        }
        int scratchSize = frame.analysisWorkspaceBytes(dw, dh);
        if (scaledAnalysisWorkspace == null || scaledAnalysisWorkspace.capacity() < scratchSize) {
            scaledAnalysisWorkspace = ByteBuffer.allocateDirect(scratchSize);
        }
        // If scaling fails, full-size conversion is used instead.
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

    /**
     * cameraEngine is cleared even when close throws.
     */
    private void closeDetector() {
        try {
            if (cameraEngine != null) {
                cameraEngine.close();
            }
        } finally {
            cameraEngine = null;
        }
    }

    /**
     * True when any effect is active: slimming, big eye, detail shape, lip, blush, a needed face
     * mask, smoothing, skin enhancement, or white balance away from its neutral 50.
     */
    private static boolean needsBeauty(SkinSettings base, ShapeSettings shape, float slim,
                                       float bigEye, float lip, float blush, boolean needsFaceMask,
                                       boolean smoothing) {
        return slim > 0
                || bigEye > 0
                || shape.needsDetails()
                || lip > 0
                || blush > 0
                || needsFaceMask
                || smoothing
                || base.needsEnhancement()
                || base.progress(SkinSettings.BALANCE) != 50;
    }

    /**
     * videoEngine is cleared even when close throws.
     */
    private void closeQueuedDetector() {
        try {
            if (videoEngine != null) {
                videoEngine.close();
            }
        } finally {
            videoEngine = null;
        }
    }

    // Cheap content hash that samples at most about 65536 bytes.
    private static int hashPixels(byte[] pixels) {
        // Example: a 1280x720 RGBA frame of 3686400 bytes samples every 56th byte, about 65829
        // samples; seeding with the length makes equal samples of different-sized buffers hash
        // differently.
        int step = Math.max(1, pixels.length / 65536);
        int hash = pixels.length;
        for (int i = 0; i < pixels.length; i += step) {
            hash = hash * 31 + pixels[i];
        }
        return hash;
    }

    /**
     * Builds a log string with the bounding box of the first 106 points and the distance between
     * points 74 and 77 in pixels divided by the width.
     */
    private static String describeFace(float[] landmarks, int width, int height) {
        if (landmarks == null || landmarks.length < 212) {
            return "face=none";
        }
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
        float eyeDistance = (float) Math.hypot((landmarks[154] - landmarks[148]) * width,
                (landmarks[155] - landmarks[149]) * height) / width;
        return String.format(Locale.US, "eyeSpanW=%.3f box=[%.2f,%.2f,%.2f,%.2f] eyes=[%.2f,%.2f %.2f,%.2f]",
                eyeDistance, minX, minY, maxX, maxY,
                landmarks[148], landmarks[149], landmarks[154], landmarks[155]);
    }

    /**
     * Reuse requires the very same array object, unchanged size and lite flag, and an equal
     * sampled hash; a new array with identical content does not match.
     */
    private boolean isSameInput(byte[] bytes, int width, int height, boolean liteMode) {
        return bytes != null
                && bytes == lastInputBytes
                && width == lastInputWidth
                && height == lastInputHeight
                && liteMode == lastInputLite
                && hashPixels(bytes) == lastInputHash;
    }

    /**
     * Resolves imageEngine lazily: adopts the background init result first, otherwise builds one
     * with the full model unless the retouch session is compact. Any failure is stored in
     * detectorError so later calls throw at once instead of retrying, and the full-model flag is
     * refreshed on every call.
     */
    private BeautyEngine2 getDetector() {
        if (engineInitTask != null) {
            try {
                imageEngine = awaitEngineInit();
            } catch (RuntimeException | Error throwable) {
                detectorError = throwable;
                throw throwable;
            }
        }
        if (imageEngine == null && detectorError == null) {
            try {
                AbpnRetouchEngine session = analysisSession;
                imageEngine = new BeautyEngine2(context, true, !cameraInput,
                        session == null || !session.isCompactSize());
            } catch (RuntimeException | Error throwable) {
                detectorError = throwable;
                throw throwable;
            }
        }
        if (imageEngine == null) {
            throw new IllegalStateException("人脸检测初始化失败", detectorError);
        }
        AbpnRetouchEngine session = analysisSession;
        imageEngine.setFullModel(session == null || !session.isCompactSize());
        // Warms up once, after 60 processed frames, and only with sameFrameInput.
        if (sameFrameInput && !detectorWarmed && processedFrames >= 60 && !imageEngine.isReady()) {
            imageEngine.prepare();
            detectorWarmed = true;
        }
        return imageEngine;
    }

    /**
     * Bounded wait: a timeout returns null, an interrupt returns null with the flag restored, and
     * an execution failure is unwrapped and rethrown.
     */
    private static BeautyEngine2.EngineResult awaitDetection(Future<BeautyEngine2.EngineResult> task, long timeoutMs) {
        if (task == null) {
            return null;
        }
        try {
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
        // Synchronized because the owner thread, the analysis executor and the engine thread all
        // call it. At most one reflective call is made per 2000 ms; failures and non-Integer
        // results count as status 0.
        if (thermalStatusMethod == null || powerManager == null) {
            return 0;
        }
        if (now < nextNativeQueryTime) {
            return cachedNativeValue;
        }
        nextNativeQueryTime = now + 2000L;
        try {
            Object value = thermalStatusMethod.invoke(powerManager);
            cachedNativeValue = value instanceof Integer ? (int) value : 0;
        } catch (Throwable ignored) {
            cachedNativeValue = 0;
        }
        return cachedNativeValue;
    }

    // Extrapolates the cached landmarks by their mean shift when the face moves little between detections.
    private float[] predictLandmarks(long frameNumber, int width, int height) {
        // Treats cachedResult.skinMask as the current point set and previousLandmarks as the one
        // before; both need the same length and at least 222 values, and results must be 1 to 3
        // frames apart.
        float[] current = cachedResult.skinMask;
        float[] previous = previousLandmarks;
        long elapsedFrames = resultFrame - previousResultFrame;
        if (previous == null || previous.length != current.length || current.length < 222
                || elapsedFrames < 1 || elapsedFrames > LANDMARK_PIXEL_REUSE_MAX_FRAME_GAP) {
            return null;
        }
        // Pixel distance between points 74 and 77 is the face scale; per-point drift is measured
        // in that unit per frame.
        float faceWidth = (float) Math.hypot((current[154] - current[148]) * width,
                (current[155] - current[149]) * height);
        if (!(faceWidth > 0)) {
            return null;
        }
        float mouthDrift = 0;
        float meanDrift = 0;
        for (int i = 0; i < 106; i++) {
            float dx = (current[2 * i] - previous[2 * i]) * width;
            float dy = (current[2 * i + 1] - previous[2 * i + 1]) * height;
            float drift = (float) Math.hypot(dx, dy) / elapsedFrames / faceWidth;
            meanDrift += drift / (float) 106;
            if (i >= 84 && i <= 95) {
                mouthDrift = Math.max(mouthDrift, drift);
            }
        }
        // Motion is the larger of the mean drift over 106 points and the worst drift among points
        // 84 to 95.
        float motion = Math.max(mouthDrift, meanDrift);
        if (!(motion <= DETECT_PREDICT_MAX_WEIGHT)) {
            return null;
        }
        if (motion < DETECT_PREDICT_MIN_WEIGHT) {
            return current;
        }
        // Extrapolates the mean shift by the frames passed since the last result. Example: results
        // 2 frames apart, requested one frame after the last, mean x shift 0.01 gives an offset of
        // 0.005 added to every x.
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
        for (int i = 0; i + 1 < current.length; i += 2) {
            result[i] = current[i] + offsetX;
            result[i + 1] = current[i + 1] + offsetY;
        }
        // An odd trailing value is not a coordinate and is copied as is.
        if ((current.length & 1) != 0) {
            result[current.length - 1] = current[current.length - 1];
        }
        return result;
    }

    /**
     * Single worker named BeautyPreviewAnalysis, run at display priority by
     * runWithDisplayPriority.
     */
    private void ensureExecutor() {
        if (analysisExecutor == null) {
            analysisExecutor = Executors.newSingleThreadExecutor(BeautyProcessor::createPreviewThread);
        }
    }

    /**
     * Single worker named BeautyRtcAnalysis for the pipelined RTC analysis; close posts
     * releaseOwnerResources to it.
     */
    private void ensureExecutor2() {
        if (this.engineExecutor != null) {
            return;
        }
        this.engineExecutor = Executors.newSingleThreadExecutor(BeautyProcessor::createRtcThread);
    }

    /**
     * Pipelined RTC path. Copies this frame's I420 planes into a free slot and queues its
     * analysis, then renders the slot kept from the previous call (or this one if none was kept)
     * with its result, so output can lag input by one call while the new analysis runs. In
     * asyncPbo mode the render kept in rawYuvSink is first read into the caller's planes and the
     * new render only refreshes the sink; otherwise the frame is rendered and read back directly,
     * and may be rendered once more into the sink for the next call.
     */
    private boolean processRtcI420(ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, int width, int height,
            int yStride, int uStride, int vStride, boolean beautyEnabled, SkinSettings skinSettings, float slim,
            float bigEye, float lip, float blush, ShapeSettings shapeSettings,
            FilterCatalog.Selection selection, boolean trackFaces, BeautyConfig config) {
        long nowMs = SystemClock.elapsedRealtime();
        long startNanos = SystemClock.elapsedRealtimeNanos();
        // Picks up an analysis the worker has finished, so the checks below see its result; this
        // is repeated after the slot setup and before the shown result is read.
        collectPendingResult();
        // The shown slot is kept only while it matches the frame and is at most 500 ms old.
        PendingFrame current = this.currentPendingFrame;
        if (current != null) {
            boolean reusable = current.generation == engineGeneration
                    && current.frameWidth == width && current.frameHeight == height
                    && nowMs - current.timestamp <= 500L && nowMs >= current.timestamp;
            if (!reusable) {
                // A slot the worker still holds is not reset, so the worker's writes are not
                // disturbed; it is only dropped from view.
                if (!current.busy) {
                    current.reset();
                }
                this.currentPendingFrame = null;
            }
        }
        FaceTracker tracker = landmarkTracker;
        boolean lowPower = tracker != null && tracker.isLowPower();
        ThermalMonitor monitor = frameScheduler;
        boolean asyncPbo;
        // Async readback follows the monitor's skin-boost state, or the tracker's low-power flag
        // when there is no monitor.
        if (monitor != null) {
            asyncPbo = monitor.isSkinBoostActive();
        } else {
            asyncPbo = lowPower;
        }
        asyncPboMode = asyncPbo;
        ThermalMonitor liteMonitor = frameScheduler;
        if (liteMonitor != null) {
            schedulerActive = liteMonitor.isActive();
        }
        // A previous RTC readback stays valid only for the same frame setup within 220 ms.
        if (rtcReadbackReady) {
            boolean keep = asyncPbo && rtcGeneration == engineGeneration && rtcWidth == width && rtcHeight == height
                    && nowMs - rtcFrameTime <= 220L && nowMs >= rtcFrameTime && rawYuvSink != null && !cameraYuvFailed;
            if (!keep) {
                rtcReadbackReady = false;
                GPUPixelSinkRawYuv yuvSink = rawYuvSink;
                if (yuvSink != null) {
                    yuvSink.resetFrame();
                }
            }
        }
        // Reset before the copy, so stale results from the slot's previous use cannot leak into
        // this frame.
        PendingFrame slot = acquireFreeSlot();
        slot.reset();
        slot.frame.copyI420(yBuffer, uBuffer, vBuffer, width, height, yStride, uStride, vStride);
        int sizeCap = lowPower ? 384 : 512;
        ThermalMonitor sizeMonitor = frameScheduler;
        // The limit is the smallest of the power cap (384 in low power, otherwise 512), the
        // monitor's input size and analysisSizeLimit.
        int limit = Math.min(sizeCap, Math.min(sizeMonitor != null ? sizeMonitor.getInputSize() : analysisSizeLimit, analysisSizeLimit));
        int analysisWidth;
        // Example: 1280x720 with a limit of 512 scales by 0.4 to 512x288; frames whose longer side
        // is within the limit are analyzed at full size.
        if (Math.max(width, height) > limit) {
            analysisWidth = scaledDimension(width, width, height, limit);
        } else {
            analysisWidth = width;
        }
        int analysisHeight;
        if (Math.max(width, height) > limit) {
            analysisHeight = scaledDimension(height, width, height, limit);
        } else {
            analysisHeight = height;
        }
        int rgbaBytes = analysisWidth * analysisHeight * 4;
        Buffer slotBuffer = slot.buffer;
        if (slotBuffer == null || slotBuffer.capacity() != rgbaBytes) {
            slot.buffer = ByteBuffer.allocateDirect(rgbaBytes);
        }
        slot.frameWidth = width;
        slot.frameHeight = height;
        slot.analysisWidth = analysisWidth;
        slot.analysisHeight = analysisHeight;
        slot.generation = engineGeneration;
        slot.timestamp = nowMs;
        collectPendingResult();
        // In asyncPbo mode a second analysis is not queued while one is outstanding; a slot shown
        // without a future renders with an EMPTY result.
        if (!asyncPbo || nextPendingFrame == null) {
            ensureExecutor2();
            int generation = slot.generation;
            ThermalMonitor throttleMonitor = frameScheduler;
            boolean throttled = throttleMonitor != null && throttleMonitor.isTier2Plus();
            ThermalMonitor qualityMonitor = frameScheduler;
            boolean fullAnalysis = qualityMonitor != null ? qualityMonitor.isBaseline() : !lowPower;
            ResultCopier copier = slot.copier;
            ByteBuffer analysisBuffer = slot.buffer;
            slot.cachedResult = null;
            // busy is set before submit, so acquireFreeSlot and collectPendingResult leave the
            // slot alone until runPipelined's finally clears it.
            slot.busy = true;
            Future future = engineExecutor.submit(new ProcessTask(this, generation, slot, analysisWidth, analysisHeight,
                    analysisBuffer, lowPower, fullAnalysis, throttled, trackFaces, width, height, copier));
            slot.future = future;
            analysisFuture = future;
            nextPendingFrame = slot;
        }
        boolean readBack;
        // Reads the output rendered during the previous call into the caller's planes, only when
        // the sink still has this frame's size.
        if (asyncPbo && rtcReadbackReady) {
            rtcReadbackReady = false;
            long readStartNanos = SystemClock.elapsedRealtimeNanos();
            readBack = rawYuvSink.getWidth() == width && rawYuvSink.getHeight() == height
                    && nativeReadRtcI420(rawYuvSink.getNativeClassID(), yBuffer, uBuffer, vBuffer, width, height, yStride,
                            uStride, vStride);
            lastReadbackNanos = SystemClock.elapsedRealtimeNanos() - readStartNanos;
        } else {
            readBack = false;
        }
        // The new slot always becomes the one kept for the next call; shown stays the previous
        // slot when one was kept, and fresh marks that the new slot is shown.
        PendingFrame shown = this.currentPendingFrame;
        boolean fresh;
        if (shown != null) {
            this.currentPendingFrame = slot;
            fresh = false;
        } else {
            this.currentPendingFrame = slot;
            shown = slot;
            fresh = true;
        }
        collectPendingResult();
        BeautyEngine2.EngineResult result = shown.result;
        if (result == null) {
            result = shown.cachedResult;
        }
        if (result == null) {
            Future<BeautyEngine2.EngineResult> pending = shown.future;
            if (pending != null) {
                // With a readback already done, waits at most 12 ms for the previous slot's
                // analysis and renders without a face if it is late; otherwise blocks until the
                // analysis finishes.
                if (asyncPbo && !fresh && readBack) {
                    // With a finished readback only wait briefly for the analysis result.
                    result = awaitDetection(pending, 12L);
                    if (result != null) {
                        shown.future = null;
                        shown.result = result;
                        if (shown == nextPendingFrame) {
                            analysisFuture = null;
                            nextPendingFrame = null;
                        }
                    } else {
                        result = BeautyEngine2.EngineResult.EMPTY;
                    }
                } else {
                    result = awaitResult(pending);
                    shown.future = null;
                    shown.result = result;
                    if (shown == nextPendingFrame) {
                        analysisFuture = null;
                        nextPendingFrame = null;
                    }
                }
            } else {
                result = BeautyEngine2.EngineResult.EMPTY;
            }
        } else if (shown.result == null) {
            shown.result = result;
            shown.future = null;
        }
        // Fills the shown slot's buffer with scaled RGBA once, only when the worker is not using
        // it, so the request can carry the analysis pixels.
        if (!shown.pending && shown.buffer != null && !shown.busy) {
            int workspaceBytes = shown.frame.analysisWorkspaceBytes(shown.analysisWidth, shown.analysisHeight);
            Buffer workspace = this.workspaceBuffer;
            if (workspace == null || workspace.capacity() < workspaceBytes) {
                this.workspaceBuffer = ByteBuffer.allocateDirect(workspaceBytes);
            }
            if (shown.frame.scaleToRgbaBuffer(shown.analysisWidth, shown.analysisHeight, this.workspaceBuffer, shown.buffer)) {
                shown.pending = true;
            }
        }
        AnalysisRequest request = new AnalysisRequest(shown.frame, null, shown.pending ? shown.buffer : null,
                shown.analysisWidth, shown.analysisHeight, result);
        // Async pass: the caller's planes already hold the readback, so this render only goes into
        // the YUV sink and marks it ready for the next call.
        if (asyncPbo && readBack) {
            inRtcPass = true;
            try {
                ProcessedFrame processed = processFrame(null, shown.frame, request, true, width, height, beautyEnabled,
                        skinSettings, slim, bigEye, lip, blush, shapeSettings, selection, true,
                        () -> asyncReadbackSupported());
                if (processed != null && processed.width == width && processed.height == height && rawYuvSink != null
                        && !cameraYuvFailed) {
                    rtcReadbackReady = true;
                    rtcWidth = width;
                    rtcHeight = height;
                    rtcGeneration = engineGeneration;
                    rtcFrameTime = SystemClock.elapsedRealtime();
                }
            } finally {
                inRtcPass = false;
            }
            reportThermal(startNanos, SystemClock.elapsedRealtime());
            return true;
        }
        ProcessedFrame processed = processFrame(null, shown.frame, request, true, width, height, beautyEnabled,
                skinSettings, slim, bigEye, lip, blush, shapeSettings, selection, true,
                () -> overlapSupported());
        boolean rendered = processed != null && processed.width == width && processed.height == height;
        // The extra pass needs even dimensions and camera-YUV support, the same conditions
        // applyRenderChain uses for the YUV sink.
        if (rendered && asyncPbo && !cameraYuvFailed && rawYuvSink != null && (width & 1) == 0 && (height & 1) == 0
                && GPUPixel.supportsCameraYuv()) {
            // Render once more into the YUV sink so the next frame can read it back.
            inRtcPass = true;
            try {
                ProcessedFrame rtcProcessed = processFrame(null, shown.frame, request, true, width, height,
                        beautyEnabled, skinSettings, slim, bigEye, lip, blush, shapeSettings,
                        selection, true, () -> textureOutputEnabled());
                if (rtcProcessed != null && rtcProcessed.width == width && rtcProcessed.height == height
                        && rawYuvSink != null && !cameraYuvFailed) {
                    rtcReadbackReady = true;
                    rtcWidth = width;
                    rtcHeight = height;
                    rtcGeneration = engineGeneration;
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
        // Reads as (streamingInput && prefersGpuInput()) || hasGpuInput(), so hasGpuInput()
        // alone selects the GPU path even when GPU detection is disabled.
        return streamingInput && landmarkTracker.prefersGpuInput() || landmarkTracker.hasGpuInput()
                ? landmarkTracker.detectFromGpu(width, height, landmarks)
                : landmarkTracker.detectFromBytes(bytes, width, height, landmarks);
    }

    /**
     * Samples luma on landmark-bounded grids: values 0 to 255 cover points 0 to 105, then four
     * 36-value blocks cover points 52 to 57, 58 to 63, 46 to 51 and 84 to 95. With gradients,
     * values 400 to 799 hold horizontal and 800 to 1199 vertical central differences at step d
     * scaled by 0.5 / d, and value 1200 holds the face span; strideY is used as the image width.
     */
    private static float[] extractFeatures(byte[] bytes, ByteBuffer bBuf, int strideY, int height, float[] landmarks, float[] output, boolean includeGradients) {
        if ((bytes == null && bBuf == null) || landmarks == null || landmarks.length < 212) {
            return null;
        }
        float faceW = (landmarks[154] - landmarks[148]) * (float) strideY;
        float faceH = (landmarks[155] - landmarks[149]) * (float) height;
        float faceSpan = (float) Math.hypot(faceW, faceH);
        // A zero or non-finite span between points 74 and 77 means no usable face.
        if (faceSpan <= 0.0f || !Float.isFinite(faceSpan)) {
            return null;
        }
        // Example: a 100 px span gives a step of 4 px, a gradient scale of 0.125 and 4 px of
        // padding around each subregion.
        float delta = faceSpan * STABLE_RENDER_SCALE;
        int d = Math.max(1, Math.round(delta));
        float gradScale = 0.5f / (float) d;
        float[] result = output;
        // A supplied array is reused as is; callers pass 400 values without gradients or 1201 with
        // them.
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
            // Only the whole-face box is clamped to the image; subregion samples outside it are
            // clamped per pixel by sampleLumaBuffer.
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
            float boxH = fMaxY - fMinY;
            // Boxes under 2 px on a side cannot be sampled, so the features are rejected.
            if (!(boxW >= 2.0f) || !(boxH >= 2.0f)) {
                return null;
            }
            float sx = boxW / (float) grid;
            float sy = boxH / (float) grid;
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
        // Reports movement whenever there is no template, the landmark array is a different
        // object, or the size changed.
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
        // The template's last value is its face span, so the budgets scale with face size.
        float stableBound = this.faceTemplate[this.faceTemplate.length - 1];
        float brightnessDiff = 0.0f;
        // Removes a global brightness change first: per-cell differences are clamped to 12, their
        // mean to 8, and that offset is subtracted before the edge error is measured.
        for (int i = 0; i < 256; i++) {
            brightnessDiff += Math.max(-12.0f, Math.min(12.0f, feat[i] - this.faceTemplate[i]));
        }
        float brightnessOffset = Math.max(-8.0f, Math.min(8.0f, brightnessDiff / 256));
        if (!(computeEdgeError(this.faceTemplate, feat, 0, 256, brightnessOffset) <= SETTLED_RELATIVE_EDGE_BUDGET * stableBound + threshold)) {
            return true;
        }
        // Each of the four 36-value subregions must also stay within 1% of the span plus
        // threshold.
        for (int r = 0; r < 4; r++) {
            if (!(computeEdgeError(this.faceTemplate, feat, 256 + r * 36, 36, brightnessOffset) <= 0.01f * stableBound + threshold)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasMovedSince(byte[] bytes, ByteBuffer buf, int strideY, int height, int mstride, int mheight, float[] landmarks, boolean settled, long nowMs) {
        // Same idea as hasMoved but without subregion checks; after the first second it also
        // compares the 16x16 whole-frame grid and reports movement when its mean error exceeds 25.
        if (this.faceTemplate == null || this.frameLandmarks != landmarks || this.cachedWidth != mstride || this.cachedHeight != mheight) {
            return true;
        }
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
        // A settled face tolerates 14% of the span, otherwise 28%.
        float edgeThreshold = (settled ? STABLE_RELATIVE_EDGE_BUDGET : 0.28f) * stableBound;
        return !(computeEdgeError(this.faceTemplate, feat, 0, 256, brightnessOffset) <= edgeThreshold);
    }

    private void reportThermal(long startNanos, long nowMs) {
        if (frameScheduler == null) {
            return;
        }
        // Feeds each frame's time since startNanos and the smoothed face analysis time to the
        // scheduler, then at most once per second re-evaluates the tier from thermal status and
        // headroom.
        long ellNanos = SystemClock.elapsedRealtimeNanos();
        float pureMs = (ellNanos - startNanos) / 1E06F;
        // NaN tells the scheduler there is no face timing yet.
        float faceMs = faceAnalysisMs > 0.0f ? faceAnalysisMs : Float.NaN;
        frameScheduler.addSample(pureMs, faceMs, nowMs);
        if (nowMs < nextThermalCheckMs) {
            return;
        }
        nextThermalCheckMs = nowMs + 1_000L;
        int status = queryNativeStatus(nowMs);
        Method method = thermalHeadroomMethod;
        if (method != null && nowMs >= nextHeadroomQueryMs) {
            // Headroom is queried with a 10-second forecast at most every 10 s; a failure or
            // non-Float result becomes NaN.
            nextHeadroomQueryMs = nowMs + 10_000L;
            try {
                Object h = method.invoke(powerManager, 10);
                lastHeadroom = h instanceof Float ? (Float) h : Float.NaN;
            } catch (ReflectiveOperationException | RuntimeException e) {
                lastHeadroom = Float.NaN;
            }
        }
        int tierBefore = frameScheduler.getTier();
        if (frameScheduler.updateTier(status, lastHeadroom, nowMs)) {
            // analysisSizeLimit follows the monitor only when the tier changes.
            analysisSizeLimit = frameScheduler.getInputSize();
            logger.log(String.format(
                    Locale.US,
                    "[RtcThermal] level=L%d->L%d status=%d headroom=%.2f renderEma=%.1fms faceEma=%.1fms liteGpu=%d asyncPbo=%d limit=%d recFps=%d recBitrate=%d",
                    tierBefore,
                    frameScheduler.getTier(),
                    status,
                    Float.isFinite(lastHeadroom) ? lastHeadroom : -1.0f,
                    Float.isNaN(frameScheduler.getSmoothedFace()) ? -1.0f : frameScheduler.getSmoothedFace(),
                    Float.isNaN(frameScheduler.getSmoothedSkin()) ? -1.0f : frameScheduler.getSmoothedSkin(),
                    frameScheduler.isActive() ? 1 : 0,
                    frameScheduler.isSkinBoostActive() ? 1 : 0,
                    frameScheduler.getInputSize(),
                    frameScheduler.getSmoothRadius(),
                    frameScheduler.getResolution()
            ));
        }
    }

    // Packs the enabled features into a bit mask; the input index goes into the upper 32 bits.
    static long buildFeatureMask(
        boolean enhance,
        SkinSettings skin,
        ShapeSettings shape,
        float brightness,
        float contrast,
        float outputSharpen,
        float ai,
        int inputImage,
        boolean outputImage
    ) {
        // Disabled enhancement yields 0 regardless of the settings.
        if (!enhance) return 0;
        // inputImage + 1 keeps the upper half non-zero even for input 0. Example: input 0 with
        // only brightness set gives (1 << 32) | (1 << 13).
        long mask = (inputImage + 1L) << 32;
        for (int j = 0; j < SkinSettings.TITLES.length; j++) {
            // Setting 10 is neutral at 50, the others at 0.
            boolean active = j == 10 ? skin.progress(j) != 50 : skin.progress(j) > 0;
            if (active) mask |= 1L << j;
        }
        if (brightness > 0) mask |= 1L << 13;
        if (contrast > 0) mask |= 1L << 14;
        // Shape detail strengths start at index 2 and map to bits from 15 upward.
        for (int j = 0; j < ShapeSettings.DETAIL_KEYS.length; j++) {
            if (shape.strength(j + 2) != 0) mask |= 1L << (15 + j);
        }
        if (outputSharpen > 0) mask |= 1L << 20;
        if (ai > 0) mask |= 1L << 21;
        if (outputImage) mask |= 1L << 22;
        return mask;
    }

    // The map holds its column and row counts in the first two slots; cells start at index 4.
    static float[] findFaceRegion(float[] clusterMap, int width, int height) {
        // Here labels is the row count and pixelCount the column count.
        if (clusterMap == null || clusterMap.length < 4) return null;
        int labels = (int) clusterMap[1];
        int pixelCount = (int) clusterMap[0];
        if (labels <= 0 || pixelCount <= 0 || clusterMap.length != labels * pixelCount + 4) return null;

        int minX = pixelCount;
        int maxX = -1;
        int minY = labels;
        int maxY = -1;
        for (int y = 0; y < labels; y++) {
            int rowOffset = y * pixelCount + 4;
            for (int x = 0; x < pixelCount; x++) {
                if (!(clusterMap[rowOffset + x] > 0.1f)) continue;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
            }
        }
        if (maxX < minX || maxY < minY) return null;

        // Builds a square 1.2 times the larger side of the cells above 0.1, clamps it to the image
        // and normalizes it. Example: on a 64x64 map for a 640x640 image, cells x 16 to 47 and y
        // 20 to 51 give center 320,360 and side 384, so the region is 0.2, 0.2625, 0.8, 0.8625.
        float centerX = (minX + maxX + 1) * 0.5f / pixelCount * width;
        float centerY = (minY + maxY + 1) * 0.5f / labels * height;
        float regionWidth = (maxX - minX + 1f) / pixelCount * width;
        float regionHeight = (maxY - minY + 1f) / labels * height;
        float side = Math.max(regionWidth, regionHeight) * 1.2f;
        float x0 = Math.max(0, centerX - side * 0.5f) / width;
        float y0 = Math.max(0, centerY - side * 0.5f) / height;
        float x1 = Math.min(width, centerX + side * 0.5f) / width;
        float y1 = Math.min(height, centerY + side * 0.5f) / height;
        // Regions smaller than 16 pixels on a side are rejected.
        if ((x1 - x0) * width < 16f || (y1 - y0) * height < 16f) return null;

        // Only the first four of the 13 values are filled; the rest stay 0.
        float[] region = new float[13];
        region[0] = x0;
        region[1] = y0;
        region[2] = x1;
        region[3] = y1;
        return region;
    }

    /**
     * segmask is the template and must carry gradients at +400 and +800, semantic holds the
     * current features, labels is the start index, pixelCount the count and faceWeight the
     * brightness offset. Each cell tolerates a difference of 3.
     */
    private static float computeEdgeError(float[] segmask, float[] semantic, int labels, int pixelCount, float faceWeight) {
        float errors = 0f;
        float edgeCoverage = 0f;
        for (int i = labels; i < labels + pixelCount; i++) {
            float d = Math.abs(semantic[i] - segmask[i] - faceWeight);
            errors += Math.max(0f, d - 3f);
            edgeCoverage += Math.abs(segmask[i + 400]) + Math.abs(segmask[i + 800]);
        }

        // Small errors (at most 0.75 per cell) count as no change; a template with under 0.5
        // gradient energy per cell cannot be judged and counts as infinite. Example over 36 cells:
        // errors 54 and gradient energy 72 give 1.5.
        if (errors <= 0.75f * pixelCount) return 0f;
        if (edgeCoverage < 0.5f * pixelCount) return Float.POSITIVE_INFINITY;
        return 2f * errors / edgeCoverage;
    }

    /**
     * Aligns eyeCurve onto current using cheekCurve as the reference. jawCurve is the output
     * buffer; it is refreshed from the candidate only while enabled is true, and enabled is then
     * cleared so later calls start from the last aligned result.
     */
    private float[] trackLandmarks(float[] current, int imageWidth, int imageHeight) {
        float[] previousPoints = cheekCurve;
        float[] candidatePoints = eyeCurve;
        if (previousPoints == null || candidatePoints == null
            || current.length < 212
            || previousPoints.length < 212) {
            return null;
        }

        if (jawCurve == null || jawCurve.length != candidatePoints.length) {
            jawCurve = candidatePoints.clone();
        } else if (enabled) {
            System.arraycopy(candidatePoints, 0, jawCurve, 0, candidatePoints.length);
        }
        enabled = false;
        return FaceAligner.alignFace(candidatePoints, previousPoints, current, imageWidth, imageHeight, jawCurve) ? jawCurve : null;
    }

    /**
     * Checks only the first expectedLength values; a shorter or null array fails.
     */
    private static boolean isFiniteArray(float[] value, int expectedLength) {
        if (value == null || value.length < expectedLength) return false;
        for (int i = 0; i < expectedLength; i++) {
            if (Float.isNaN(value[i]) || Float.isInfinite(value[i])) return false;
        }
        return true;
    }

    /**
     * Records what isSameInput compares next time; a null input also drops the cached result.
     * Landmark and blend caches are cleared because they belong to the previous input.
     */
    private void setSource(byte[] data, int width, int height, boolean landscape, BeautyEngine2.EngineResult result) {
        lastInputBytes = data;
        lastInputWidth = width;
        lastInputHeight = height;
        lastInputLite = landscape;
        lastInputHash = data == null ? 0 : hashPixels(data);
        cachedResult = data == null ? null : result;
        cachedLandmarks = null;
        blendWeights = null;
    }

    /**
     * Pushes per-frame properties to the native filters, rebuilds the graph only when the chain
     * flags or effect index change, renders one frame through rawSource and reads the output to
     * the destination the mode selects: texture sink, YUV sink into the I420 planes, RGBA to I420,
     * a direct outputBuffer, or a new byte[] in result.data. isRtc receives processFrame's
     * readback flag, so it is also true for forced and IMAGE frames, and sinks attached for the
     * frame are detached in the inner finally.
     */
    private void applyRenderChain(
            GPUPixel.CameraFrame externalFrame, byte[] rgbaBytes, int width, int height,
            boolean applyEffect, SkinSettings skinSettings, ShapeSettings shapeSettings,
            float lipStrength, float blushStrength, float jawStrength, float eyeZoomStrength,
            FilterCatalog.Selection requestedEffect,
            boolean isRtc, boolean forceSkinMask, float keypointClearance, float beautifyClearance,
            float eyeStrength, float[] faceBox, float[] eyeStrengths, float lipBlendLevel, float blushBlendLevel,
            float[] lipLandmarks, float[] blushLandmarks, float extendedEyeScale,
            float extendedBeautifyClearance, float extendedEyeStrength, float[] faceBox212,
            float[] retouchMap, float[] retouchLandmarks, BeautyEngine2.EngineResult faceResult,
            float[] neuralMask, boolean useNeuralMask, float[] fallbackRetouchMap,
            boolean captureTimings, FrameResult result) {
        try {
            // ===== Per-frame geometry and processing size =====
            boolean compactGate = isRtc && inputBuffer == null && outputBuffer == null;
            boolean thermalDownscale = !isRtc && thermalCheckEnabled && thermalLevel() >= 2;
            // Downscaling applies only to streamed input under backoff or thermal level 2 or more,
            // never to the RTC path without buffers, and only for sizes isSupportedResolution
            // accepts.
            boolean sourceDownscale = streamingInput && (backoffState.isActive() || thermalDownscale)
                    && !compactGate && isSupportedResolution(width, height);

            // Downscaled processing runs at two thirds of the input size; 0 means full size.
            int procW = sourceDownscale ? (width / 3) * 2 : width;
            int procH = sourceDownscale ? (height / 3) * 2 : height;
            // Example: 1920x1080 is processed at 1280x720; 0 asks rawSource for full size, and the
            // size is pushed only when it changes.
            int newProcW = sourceDownscale ? procW : 0;
            int newProcH = sourceDownscale ? procH : 0;
            if (newProcW != mCachedProcW || newProcH != mCachedProcH) {
                rawSource.setProcessSize(newProcW, newProcH);
                mCachedProcW = newProcW;
                mCachedProcH = newProcH;
            }

            // Masks whose header still names the input size are relabeled to the process size.
            float[] uploadNeuralMask = replaceFrameSize(neuralMask, width, height, procW, procH);
            float[] uploadFallbackRetouchMap = replaceFrameSize(fallbackRetouchMap, width, height, procW, procH);
            float[] uploadRetouchMap = replaceFrameSize(retouchMap, width, height, procW, procH);

            // Properties are only pushed to the native filters when they change.
            if (!Arrays.equals(faceBox, mCachedFaceBox)) reshapeFilter.SetProperty("face_landmark", faceBox);
            // The cache keeps the array reference but comparison is by content, so a new array
            // with equal values is not sent again.
            mCachedFaceBox = faceBox;
            if (!Arrays.equals(eyeStrengths, mCachedEyeSource)) skinEnhanceFilter.SetProperty("face_landmark", eyeStrengths);
            mCachedEyeSource = eyeStrengths;

            if (Float.compare(keypointClearance, appliedSlimLevel) != 0) {
                reshapeFilter.SetProperty("thin_face", keypointClearance);
                appliedSlimLevel = keypointClearance;
            }
            // Big-eye strength is the requested zoom times the face-derived eye weight.
            float thinA = eyeZoomStrength * eyeStrength;
            if (Float.compare(thinA, appliedEyeLevel) != 0) {
                reshapeFilter.SetProperty("big_eye", thinA);
                appliedEyeLevel = thinA;
            }

            AbpnRetouchEngine segmentationSession = analysisSession;
            // Despite its name, this only drives the reshapers' lite_gpu flag: lite when the
            // retouch session is compact or degraded is set.
            boolean activeSegmentation = segmentationSession != null && segmentationSession.isCompactSize() || degraded;

            if (activeSegmentation != reshapeLiteGpu) {
                reshapeFilter.SetProperty("lite_gpu", activeSegmentation ? 1.0f : 0.0f);
                reshapeLiteGpu = activeSegmentation;
            }

            // ===== Detail shape slots =====
            for (int i = 0; i < ShapeSettings.DETAIL_KEYS.length; i++) {
                // Detail strengths come from shape indices 2 onward, scaled by the face's
                // partial-shape weight, or 0 when effects are off.
                float v = applyEffect ? shapeSettings.strength(i + 2) * beautifyClearance : 0f;
                if (Float.compare(v, appliedDetailLevels[i]) != 0) {
                    reshapeFilter.SetProperty(ShapeSettings.DETAIL_KEYS[i], v);
                    appliedDetailLevels[i] = v;
                }
            }

            // ===== Makeup slots (lip / blush) =====
            if (!Arrays.equals(lipLandmarks, lipstickColor)) lipstickFilter.SetProperty("face_landmark", lipLandmarks);
            lipstickColor = lipLandmarks;
            if (!Arrays.equals(blushLandmarks, blusherColor)) blusherFilter.SetProperty("face_landmark", blushLandmarks);
            blusherColor = blushLandmarks;
            if (Float.compare(lipBlendLevel, lipstickLevel) != 0) { lipstickFilter.SetProperty("blend_level", lipBlendLevel); lipstickLevel = lipBlendLevel; }
            if (Float.compare(blushBlendLevel, blusherLevel) != 0) { blusherFilter.SetProperty("blend_level", blushBlendLevel); blusherLevel = blushBlendLevel; }

            // ===== Effect filter lifecycle =====
            // A selection whose filter failed to be created falls back to the one currently applied.
            FilterCatalog.Selection sel = (requestedEffect == filterSelection) ? appliedFilterSelection : requestedEffect;
            // With effects off the index stays mFilter, so the effect filter is kept alive but
            // left out of the chain.
            int targetIndex = applyEffect && sel != null ? sel.index : mFilter;
            boolean actuallyChanged = targetIndex != mFilter;
            GPUPixelFilter newEffectFilter = null;
            // Index 0 means no effect filter. newEffectFilter then stays null and replaces
            // lutFilter during rewiring.
            if (actuallyChanged && targetIndex != 0) {
                // The new filter is created before any rewiring; if creation fails it is destroyed
                // and the exception is thrown with the graph untouched.
                newEffectFilter = GPUPixelFilter.Create(FilterCatalog.EFFECTS[targetIndex].nativeName);
                if (newEffectFilter.getNativeClassID() == 0) {
                    newEffectFilter.Destroy();
                    filterSelection = requestedEffect;
                    throw new IllegalStateException("该滤镜无法创建");
                }
            }

            // ===== Extended 212-point shape slots =====
            boolean eye212Active = applyEffect && faceBox212.length >= 212;
            // The block runs while the extended reshape is active and once more afterwards,
            // pushing empty landmarks and zero strengths before shapeValues returns to the
            // sentinel.
            if (eye212Active || shapeValues != EMPTY_FLOATS) {
                if (!Arrays.equals(faceBox212, shapeValues)) reshapeFilter2.SetProperty("face_landmark", faceBox212);
                shapeValues = faceBox212;
                if (Float.compare(extendedEyeScale, lastSlimLevel) != 0) {
                    reshapeFilter2.SetProperty("thin_face", extendedEyeScale);
                    lastSlimLevel = extendedEyeScale;
                }
                float newBigEye = eyeZoomStrength * extendedEyeStrength;
                if (Float.compare(newBigEye, lastEyeLevel) != 0) {
                    reshapeFilter2.SetProperty("big_eye", newBigEye);
                    lastEyeLevel = newBigEye;
                }
                if (activeSegmentation != reshape2LiteGpu) {
                    reshapeFilter2.SetProperty("lite_gpu", activeSegmentation ? 1.0f : 0.0f);
                    reshape2LiteGpu = activeSegmentation;
                }
                for (int i = 0; i < ShapeSettings.DETAIL_KEYS.length; i++) {
                    float v = eye212Active ? shapeSettings.strength(i + 2) * extendedBeautifyClearance : 0f;
                    if (Float.compare(v, detailLevels[i]) != 0) {
                        reshapeFilter2.SetProperty(ShapeSettings.DETAIL_KEYS[i], v);
                        detailLevels[i] = v;
                    }
                }
            }

            // ===== Chain wiring =====
            // Flag bits: 1 base chain, 2 lip, 4 blush, 8 skin enhancement, 16 color temperature,
            // 32 face outline mask, 64 extended 212-point reshape.
            boolean needReface = skinSettings.needsFaceOutlineMask() || forceSkinMask;
            // Example: effects on with only lipstick and neutral balance gives 1 | 2 = 3; effects
            // off give 0.
            int newChainFlags = 0;
            if (applyEffect) {
                newChainFlags = 1
                        | (lipStrength > 0f ? 2 : 0)
                        | (blushStrength > 0f ? 4 : 0)
                        | (skinSettings.needsEnhancement() ? 8 : 0)
                        | (skinSettings.progress(SkinSettings.BALANCE) != 50 ? 16 : 0)
                        | ((skinSettings.needsEnhancement() || skinSettings.progress(SkinSettings.BALANCE) != 50) && needReface ? 32 : 0)
                        | (eye212Active ? 64 : 0);
            }
            if (newChainFlags != appliedChain || actuallyChanged) {
                // 1. Detach everything.
                rawSource.RemoveAllSinks();
                beautyFilter.RemoveAllSinks();
                reshapeFilter.RemoveAllSinks();
                reshapeFilter2.RemoveAllSinks();
                lipstickFilter.RemoveAllSinks();
                blusherFilter.RemoveAllSinks();
                skinEnhanceFilter.RemoveAllSinks();
                whiteBalanceFilter.RemoveAllSinks();
                skinMaskFilter.RemoveAllSinks();
                // skinMaskFilter can have two inputs, so its input list is cleared along with its
                // sinks.
                skinMaskFilter.SetProperty("reset_inputs", 1);
                if (lutFilter != null) {
                    lutFilter.RemoveAllSinks();
                }

                // The old effect filter is destroyed only after every sink link to it has been
                // removed above. Clearing appliedFilterSelection makes the parameter block below run for
                // the new filter.
                if (actuallyChanged) {
                    if (lutFilter != null) {
                        lutFilter.Destroy();
                    }
                    lutFilter = newEffectFilter;
                    mFilter = targetIndex;
                    appliedFilterSelection = null;
                }

                // 2. Rebuild the sink graph.
                GPUPixelSource terminator = rawSource;
                // Example: flags 0x7F wire raw, beauty, white balance, skin enhance, skin mask
                // (also fed directly by beauty), lipstick, blusher, reshape, reshape2, effect,
                // then the surface when attached.
                if (applyEffect) {
                    terminator.AddSink(beautyFilter);
                    GPUPixelSource cur = beautyFilter;
                    // 0x18 is enhancement or color temperature; only then can the mask filter join
                    // the chain.
                    if ((newChainFlags & 0x18) != 0) {
                        boolean outlineMask = (newChainFlags & 0x20) != 0;
                        // The outline filter also takes the unenhanced frame as an input.
                        if (outlineMask) {
                            cur.AddSink(skinMaskFilter);
                        }
                        if ((newChainFlags & 0x10) != 0) {
                            cur.AddSink(whiteBalanceFilter);
                            cur = whiteBalanceFilter;
                        }
                        if ((newChainFlags & 8) != 0) {
                            cur.AddSink(skinEnhanceFilter);
                            cur = skinEnhanceFilter;
                        }
                        if (outlineMask) {
                            cur.AddSink(skinMaskFilter);
                            cur = skinMaskFilter;
                        }
                    }
                    if (lipStrength > 0f) {
                        cur.AddSink(lipstickFilter);
                        cur = lipstickFilter;
                    }
                    if (blushStrength > 0f) {
                        cur.AddSink(blusherFilter);
                        cur = blusherFilter;
                    }
                    cur.AddSink(reshapeFilter);
                    terminator = reshapeFilter;
                    if ((newChainFlags & 0x40) != 0) {
                        terminator.AddSink(reshapeFilter2);
                        terminator = reshapeFilter2;
                    }
                }
                if (applyEffect && lutFilter != null) {
                    terminator.AddSink(lutFilter);
                    terminator = lutFilter;
                }
                if (debugEnabled) {
                    terminator.AddSink(surfaceSink);
                }

                // 3. Publish the new end of the chain.
                inputSource = terminator;
                mEnableSmooth = applyEffect;
                appliedChain = newChainFlags;
                new StringBuilder().append("Configured render chain: enabled=")
                        .append(applyEffect).append(" chain=").append(newChainFlags)
                        .append(" filter=").append(applyEffect ? targetIndex : 0);
            }

            // ===== Face outline mask selection =====
            boolean hasOutlineMask = (newChainFlags & 0x20) != 0;
            if (hasOutlineMask) {
                // Segmentation is used when forced or when a neural mask is supplied.
                boolean wantSegmentation = forceSkinMask || uploadNeuralMask != null;
                if (wantSegmentation != segmentationEnabled) {
                    skinMaskFilter.SetProperty("use_segmentation", wantSegmentation ? 1 : 0);
                    segmentationEnabled = wantSegmentation;
                }
                // Landmarks and the mask for the outline filter are pushed every frame, not
                // cached.
                skinMaskFilter.SetProperty("face_landmark", eyeStrengths);
                skinMaskFilter.SetProperty("skin_mask", uploadNeuralMask != null ? uploadNeuralMask
                        : replaceFrameSize(faceResult.skinMask, width, height, procW, procH));
            }

            // Scissoring is used only when the outline mask runs without segmentation.
            int wantScissor = hasOutlineMask && !segmentationEnabled ? 1 : 0;
            if (wantScissor != mCachedEyeCtrl) {
                skinEnhanceFilter.SetProperty("use_scissor", wantScissor);
                mCachedEyeCtrl = wantScissor;
            }

            // ===== Lite vs full GPU path =====
            AbpnRetouchEngine session = analysisSession;
            boolean compactSession = session != null && session.isCompactSize();
            boolean thermalLite = !isRtc && thermalCheckEnabled && thermalLevel() >= 2;
            RtcPerformanceMonitor monitor = rtcPerformanceMonitor;
            // Beauty and skin enhance go lite for a compact session, degraded mode, thermal level
            // 2 or more outside the readback path, or when the RTC monitor asks for it.
            boolean liteGpuDesired = compactSession || degraded || thermalLite
                    || isRtc && monitor != null && monitor.prefersLite();
            liteGpu = liteGpuDesired;
            if (liteGpuDesired != beautyLiteGpu) {
                beautyFilter.SetProperty("lite_gpu", liteGpuDesired ? 1 : 0);
                beautyLiteGpu = liteGpuDesired;
            }
            if (liteGpuDesired != skinLiteGpu) {
                skinEnhanceFilter.SetProperty("lite_gpu", liteGpuDesired ? 1 : 0);
                skinLiteGpu = liteGpuDesired;
            }

            // ===== In-place rendering per filter =====
            boolean smoothOrWhiten = applyEffect && (skinSettings.progress(SkinSettings.SMOOTH) > 0 || skinSettings.progress(SkinSettings.WHITE) > 0);
            // The in_place flags are derived from which earlier stages are active; each is pushed
            // only when it changes.
            int cheekInPlace = applyEffect && hasOutlineMask && !segmentationEnabled && smoothOrWhiten ? 1 : 0;
            if (cheekInPlace != mNeedAdjustColorAndBrightness) {
                skinMaskFilter.SetProperty("in_place", cheekInPlace);
                mNeedAdjustColorAndBrightness = cheekInPlace;
            }
            int eyeInPlace = applyEffect && (newChainFlags & 8) != 0 && !hasOutlineMask
                    && (smoothOrWhiten || (newChainFlags & 0x10) != 0) ? 1 : 0;
            if (eyeInPlace != mCachedEyeInPlace) {
                skinEnhanceFilter.SetProperty("in_place", eyeInPlace);
                mCachedEyeInPlace = eyeInPlace;
            }

            // True when smoothing, whitening, sharpening, enhancement or color temperature changes
            // the image before the makeup stages.
            boolean surfaceChanged = applyEffect
                    && (smoothOrWhiten || skinSettings.progress(SkinSettings.SHARPEN) > 0 || (newChainFlags & 0x18) != 0);
            int lipInPlace = applyEffect && (newChainFlags & 2) != 0 && surfaceChanged ? 1 : 0;
            if (lipInPlace != mNeedAdjustWarmth) {
                lipstickFilter.SetProperty("in_place", lipInPlace);
                mNeedAdjustWarmth = lipInPlace;
            }
            int blushInPlace = applyEffect && (newChainFlags & 4) != 0
                    && (surfaceChanged || (newChainFlags & 2) != 0 && lipBlendLevel > 0f) ? 1 : 0;
            if (blushInPlace != mNeedAdjustContrast) {
                blusherFilter.SetProperty("in_place", blushInPlace);
                mNeedAdjustContrast = blushInPlace;
            }
            GPUPixelSinkRawData nativeOutput = null;
            int reshapeInPlace = applyEffect && (smoothOrWhiten || (newChainFlags & 0x18) != 0
                    || (newChainFlags & 2) != 0 && lipBlendLevel > 0f
                    || (newChainFlags & 4) != 0 && blushBlendLevel > 0f) ? 1 : 0;
            if (reshapeInPlace != mNeedProcessSkin) {
                reshapeFilter.SetProperty("in_place", reshapeInPlace);
                mNeedProcessSkin = reshapeInPlace;
            }
            int reshape2InPlace = eye212Active && (reshapeInPlace != 0 || faceBox.length >= 212) ? 1 : 0;
            if (reshape2InPlace != mNeedProcessFaces) {
                reshapeFilter2.SetProperty("in_place", reshape2InPlace);
                mNeedProcessFaces = reshape2InPlace;
            }

            // ===== Skin mask mode: 0 none, 1 fallback mask, 2 neural mask =====
            int newMaskMode;
            if (uploadNeuralMask == null) {
                newMaskMode = 0;
            } else if (useNeuralMask) {
                newMaskMode = 2;
            } else {
                newMaskMode = 1;
            }
            if (newMaskMode != lastSkinTone) {
                // The cache is invalidated before pushing, so if a SetProperty throws the next
                // frame pushes again.
                lastSkinTone = -1;
                skinEnhanceFilter.SetProperty("skin_fallback", newMaskMode == 1 ? 1 : 0);
                beautyFilter.SetProperty("skin_fallback", newMaskMode);
                lastSkinTone = newMaskMode;
            }

            // ===== Mask and retouch uploads (per frame) =====
            beautyFilter.SetProperty("skin_mask", uploadNeuralMask == null
                    ? replaceFrameSize(faceResult.skinAndBodyMask, width, height, procW, procH) : uploadNeuralMask);
            // Retouch landmarks are sent only when a retouch map exists; otherwise an empty array
            // clears them.
            beautyFilter.SetProperty("retouch_landmarks",
                    uploadRetouchMap.length > 0 ? retouchLandmarks : EMPTY_FLOATS);
            // prepareNanos measures only the retouch uploads below.
            long prepareStart = captureTimings ? SystemClock.elapsedRealtimeNanos() : 0L;
            // A 17-value array is texture retouch geometry; anything else is a retouch map.
            beautyFilter.SetProperty(uploadRetouchMap.length == 17 ? "texture_retouch_geometry" : "retouch_map", uploadRetouchMap);

            if (uploadFallbackRetouchMap.length > 0) {
                beautyFilter.SetProperty("fallback_retouch_map", uploadFallbackRetouchMap);
            }

            result.prepareNanos = captureTimings ? SystemClock.elapsedRealtimeNanos() - prepareStart : 0L;

            // Only parameters that differ from the applied selection are pushed, integer ones
            // rounded; a null appliedFilterSelection, set after a filter swap, makes all of them
            // differ.
            if (applyEffect && lutFilter != null && sel != null && appliedFilterSelection != sel) {
                FilterCatalog.Parameter[] updaters = FilterCatalog.EFFECTS[targetIndex].parameters;
                for (int i = 0; i < updaters.length; i++) {
                    if (sel.needsParameterUpdate(appliedFilterSelection, i)) {
                        FilterCatalog.Parameter u = updaters[i];
                        if (u.integer) {
                            lutFilter.SetProperty(u.key, Math.round(sel.values[i]));
                        } else {
                            lutFilter.SetProperty(u.key, sel.values[i]);
                        }
                    }
                }
                appliedFilterSelection = sel;
            }

            // Each skin property is pushed when its progress differs from the baseline instance,
            // or always when there is none. The baseline is the previous instance itself, so
            // changes are detected only when a different SkinSettings object is passed; an
            // instance changed in place compares equal to itself.
            if (mEnableSmooth) {
                SkinSettings baseline = mCachedAppliedBaseProgress;
                boolean anyBaseChanged = baseline == null;
                if (!anyBaseChanged && baseline != skinSettings) {
                    for (int i = 0; i < SkinSettings.TITLES.length && !anyBaseChanged; i++) {
                        if (baseline.progress(i) != skinSettings.progress(i)) anyBaseChanged = true;
                    }
                }

                if (baseline == null || baseline.progress(SkinSettings.SMOOTH) != skinSettings.progress(SkinSettings.SMOOTH)) {
                    // Beauty smoothing is scaled by 0.48 and whiteness below by 0.7.
                    beautyFilter.SetProperty("skin_smoothing", skinSettings.strength(SkinSettings.SMOOTH) * 0.48f);
                    skinEnhanceFilter.SetProperty("smoothing", skinSettings.strength(SkinSettings.SMOOTH));
                }
                if (baseline == null || baseline.progress(SkinSettings.WHITE) != skinSettings.progress(SkinSettings.WHITE)) {
                    beautyFilter.SetProperty("whiteness", skinSettings.strength(SkinSettings.WHITE) * 0.7f);
                }
                if (baseline == null || baseline.progress(SkinSettings.SHARPEN) != skinSettings.progress(SkinSettings.SHARPEN)) {
                    skinEnhanceFilter.SetProperty("sharpen", skinSettings.strength(SkinSettings.SHARPEN));
                }
                if (baseline == null || baseline.progress(SkinSettings.BALANCE) != skinSettings.progress(SkinSettings.BALANCE)) {
                    whiteBalanceFilter.SetProperty("temperature", skinSettings.temperature());
                }
                if (baseline == null || baseline.progress(SkinSettings.ROSY) != skinSettings.progress(SkinSettings.ROSY)) {
                    skinEnhanceFilter.SetProperty("rosy", skinSettings.strength(SkinSettings.ROSY));
                }
                if (baseline == null || baseline.progress(SkinSettings.CLARITY) != skinSettings.progress(SkinSettings.CLARITY)) {
                    skinEnhanceFilter.SetProperty("clarity", skinSettings.strength(SkinSettings.CLARITY));
                }
                if (baseline == null || baseline.progress(SkinSettings.CONTOUR) != skinSettings.progress(SkinSettings.CONTOUR)) {
                    skinEnhanceFilter.SetProperty("contour", skinSettings.strength(SkinSettings.CONTOUR));
                }
                if (baseline == null || baseline.progress(SkinSettings.EYES) != skinSettings.progress(SkinSettings.EYES)) {
                    skinEnhanceFilter.SetProperty("bright_eyes", skinSettings.strength(SkinSettings.EYES));
                }
                if (baseline == null || baseline.progress(SkinSettings.TEETH) != skinSettings.progress(SkinSettings.TEETH)) {
                    skinEnhanceFilter.SetProperty("white_teeth", skinSettings.strength(SkinSettings.TEETH));
                }
                if (baseline == null || baseline.progress(SkinSettings.CIRCLES) != skinSettings.progress(SkinSettings.CIRCLES)) {
                    skinEnhanceFilter.SetProperty("dark_circles", skinSettings.strength(SkinSettings.CIRCLES));
                }
                if (baseline == null || baseline.progress(SkinSettings.FOLDS) != skinSettings.progress(SkinSettings.FOLDS)) {
                    skinEnhanceFilter.SetProperty("nasolabial", skinSettings.strength(SkinSettings.FOLDS));
                }
                if (baseline == null || baseline.progress(SkinSettings.SHADOWS) != skinSettings.progress(SkinSettings.SHADOWS)) {
                    skinEnhanceFilter.SetProperty("shadow_lift", skinSettings.strength(SkinSettings.SHADOWS));
                }
                if (baseline == null || baseline.progress(SkinSettings.HIGHLIGHTS) != skinSettings.progress(SkinSettings.HIGHLIGHTS)) {
                    skinEnhanceFilter.SetProperty("highlight_compression", skinSettings.strength(SkinSettings.HIGHLIGHTS));
                }
                if (anyBaseChanged) {
                    new StringBuilder().append("Render settings: skin=").append(Arrays.toString(skinSettings.copy()))
                            .append(" shape=").append(Arrays.toString(shapeSettings.copy())).append(" thin=").append(jawStrength)
                            .append(" eye=").append(eyeZoomStrength).append(" lip=").append(lipStrength).append(" blush=").append(blushStrength);
                }
                mCachedAppliedBaseProgress = skinSettings;
            }

            // ===== Run the chain and read the result back =====
            GPUPixelSource finalSource = inputSource;
            GPUPixelSinkTexture exportedTexture = null;
            GPUPixelSinkRawYuv yuvSink = null;
            try {
                // Textures are exported only for frames without readback, with a listener and a
                // live sink.
                if (!isRtc && textureListener != null) {
                    GPUPixelSinkTexture textureOutput = textureSink;
                    if (textureOutput != null && textureOutput.getNativeClassID() != 0L) {
                        int maxSide = maxInputSize;
                        if (maxSide != lastFaceIndex) {
                            textureSink.setMaxLongEdge(maxSide);
                            lastFaceIndex = maxSide;
                        }
                        textureSink.resetFrame();
                        inputSource.AddSink(textureSink);
                        exportedTexture = textureSink;
                    }
                }
                // A CopyFilter at framebuffer scale 1.5 restores the two-thirds process size to
                // full size, e.g. 1280x720 back to 1920x1080.
                if (isRtc && sourceDownscale) {
                    // Scales the downscaled chain output back up to the input size.
                    if (outputFilter == null) {
                        GPUPixelFilter flip = GPUPixelFilter.Create("CopyFilter");
                        if (flip.getNativeClassID() == 0L) {
                            flip.Destroy();
                            throw new IllegalStateException("RTC output scaler unavailable");
                        }
                        flip.SetFramebufferScale(1.5f);
                        outputFilter = flip;
                    }
                    inputSource.AddSink(outputFilter);
                    finalSource = outputFilter;
                }
                if (isRtc) {
                    // The YUV sink needs I420 planes or an RTC pass, even dimensions, camera-YUV
                    // support, and no earlier camera-YUV failure.
                    boolean useCameraYuvPath = (inputBuffer != null || inRtcPass)
                            && !cameraYuvFailed && (width & 1) == 0 && (height & 1) == 0
                            && GPUPixel.supportsCameraYuv();
                    if (useCameraYuvPath) {
                        if (rawYuvSink == null) {
                            GPUPixelSinkRawYuv s = GPUPixelSinkRawYuv.create();
                            // A sink is kept only when its native creation succeeded; otherwise
                            // the RGBA readback below is used.
                            if (s.getNativeClassID() != 0L) rawYuvSink = s;
                            else s.destroy();
                        }
                        yuvSink = rawYuvSink;
                        if (yuvSink != null) {
                            yuvSink.resetFrame();
                            finalSource.AddSink(yuvSink);
                        }
                    }
                    result.exported = yuvSink != null;
                    if (yuvSink == null) {
                        // An RTC pass without a YUV sink has nowhere to leave its output, so
                        // nothing is rendered.
                        if (inRtcPass) {
                            return;
                        }
                        if (rawDataSink == null) {
                            GPUPixelSinkRawData created = GPUPixelSinkRawData.Create();
                            if (created.getNativeClassID() == 0L) {
                                created.Destroy();
                                throw new IllegalStateException("拍照输出初始化失败");
                            }
                            rawDataSink = created;
                        }
                        nativeOutput = rawDataSink;
                        nativeOutput.ResetFrame();
                        finalSource.AddSink(nativeOutput);
                    }
                }

                long processStart = captureTimings ? SystemClock.elapsedRealtimeNanos() : 0L;
                // Camera frames go in as YUV; a failure sets cameraYuvFailed for good and skips
                // this frame, and later frames take the RGBA path.
                if (externalFrame != null && !cameraYuvFailed) {
                    if (!rawSource.processCameraYuv(externalFrame)) {
                        // Camera YUV input failed; later frames go through the RGBA path.
                        cameraYuvFailed = true;
                        return;
                    }
                } else {
                    // RGBA rows are tightly packed, so the stride is width * 4.
                    rawSource.ProcessData(rgbaBytes, width, height, width << 2, 0);
                }
                if (captureTimings) result.endNanos = SystemClock.elapsedRealtimeNanos() - processStart;

                if (exportedTexture != null) {
                    result.exportedTexture = exportedTexture.takeExported();
                }

                // An RTC pass leaves its output in the sink for the next call's readback;
                // otherwise it is read into the caller's I420 planes now.
                if (yuvSink != null) {
                    if (inRtcPass) {
                        return;
                    }
                    long yuvReadStart = captureTimings ? SystemClock.elapsedRealtimeNanos() : 0L;
                    int w = yuvSink.getWidth(), h = yuvSink.getHeight();
                    if (w != width || h != height || !nativeReadRtcI420(yuvSink.getNativeClassID(),
                            inputBuffer, rtcStagingFlipU, rtcStagingFlipV,
                            width, height, frameStrideY, frameStrideUV, pixelStride)) {
                        throw new IllegalStateException("RTC I420 readback failed");
                    }
                    if (captureTimings) result.readbackNanos = SystemClock.elapsedRealtimeNanos() - yuvReadStart;
                    return;
                }
                if (nativeOutput == null) {
                    return;
                }
                long rawReadbackStart = captureTimings ? SystemClock.elapsedRealtimeNanos() : 0L;
                int w = nativeOutput.GetWidth(), h = nativeOutput.GetHeight();
                // Without a YUV sink, I420 planes are filled by converting the RGBA output.
                if (inputBuffer != null) {
                    if (w != width || h != height || !nativeReadRtcRgbaToI420(nativeOutput.getNativeClassID(),
                            inputBuffer, rtcStagingFlipU, rtcStagingFlipV,
                            width, height, frameStrideY, frameStrideUV, pixelStride)) {
                        throw new IllegalStateException("RTC RGBA-to-I420 readback failed");
                    }
                    if (captureTimings) result.readbackNanos = SystemClock.elapsedRealtimeNanos() - rawReadbackStart;
                    return;
                }
                // The byte[] path validates the returned size, since this is where processRgba and
                // image mode get their pixels.
                if (outputBuffer == null) {
                    byte[] rgba = nativeOutput.GetRgbaBuffer();
                    if (captureTimings) result.readbackNanos = SystemClock.elapsedRealtimeNanos() - rawReadbackStart;
                    if (w <= 0 || h <= 0 || rgba == null || rgba.length != (long) w * h * 4L) {
                        throw new IllegalStateException("拍照输出不完整");
                    }
                    result.data = rgba;
                    result.width = w;
                    result.height = h;
                    return;
                }
                if (w != width || h != height || !nativeReadRtcRgba(nativeOutput.getNativeClassID(), outputBuffer, width, height)) {
                    throw new IllegalStateException("RTC current-frame readback failed");
                }
                if (captureTimings) result.readbackNanos = SystemClock.elapsedRealtimeNanos() - rawReadbackStart;
            } finally {
                // Per-frame sinks are removed so the wired graph is unchanged for the next call.
                if (exportedTexture != null) inputSource.RemoveSink(exportedTexture);
                if (yuvSink != null) finalSource.RemoveSink(yuvSink);
                if (nativeOutput != null) finalSource.RemoveSink(nativeOutput);
                if (finalSource != inputSource) {
                    inputSource.RemoveSink(outputFilter);
                }
            }
        } catch (Throwable t) {
            // Checked exceptions from the native calls propagate unchecked.
            throw rethrowUnchecked(t);
        }
    }

    private void resetAnalysisState() {
        cachedLandmarks = null;
        cachedLandmarksWidth = 0;
        cachedLandmarksHeight = 0;
        cachedLandmarksTime = Long.MIN_VALUE;
        cachedFeatures = null;
        cachedFeaturesWidth = 0;
        cachedFeaturesHeight = 0;
        cachedFeaturesTime = Long.MIN_VALUE;
    }

    private void resetSmoothing() {
        beautyLevel = 0f;
        lastLevelTime = -1L;
    }

    /**
     * Invalidates all in-flight analysis: bumps engineGeneration, waits for the tracked future and
     * for every slot's future (ignoring errors) so no worker still writes a slot being reset, then
     * posts engine resets to the executors that own those engines.
     */
    private void resetFilters() {
        BeautyEngine2 detector = imageEngine;
        if (detector != null) {
            detector.reset();
        }
        engineGeneration++;
        currentPendingFrame = null;
        Future<BeautyEngine2.EngineResult> task = analysisFuture;
        if (task != null) {
            try {
                awaitResult(task);
            } catch (RuntimeException | Error ignored) {
            }
            analysisFuture = null;
            nextPendingFrame = null;
        }
        pendingQueued = false;
        pendingRotation = 0;
        pendingHeight = 0;
        pendingWidth = 0;
        pendingTimestamp = 0L;
        GPUPixelSinkRawYuv readback = rawYuvSink;
        if (readback != null) {
            readback.resetFrame();
        }
        lastSubmitTime = -1L;
        for (PendingFrame slot : pendingFrames) {
            Future<BeautyEngine2.EngineResult> slotTask = slot.future;
            if (slotTask != null) {
                try {
                    awaitResult(slotTask);
                } catch (RuntimeException | Error ignored) {
                }
            }
            slot.reset();
        }
        Executor executor = analysisExecutor;
        if (executor != null) {
            Runnable resetTask = this::resetCameraEngine;
            executor.execute(resetTask);
        }
        executor = engineExecutor;
        if (executor != null) {
            Runnable resetTask = this::resetVideoEngine;
            executor.execute(resetTask);
        }
    }

    /**
     * Moves a finished analysis from nextPendingFrame into its result, returning early while the
     * worker still holds the slot. cachedResult, written before busy is cleared, is used first,
     * and the future is awaited only without it. The value is stored only when the slot's
     * generation is current and its future is the tracked one; the tracking fields are cleared
     * either way.
     */
    private void collectPendingResult() {
        PendingFrame target = nextPendingFrame;
        if (target == null || target.busy) {
            return;
        }
        Future<BeautyEngine2.EngineResult> task = analysisFuture;
        PendingFrame freed = nextPendingFrame;
        analysisFuture = null;
        nextPendingFrame = null;
        BeautyEngine2.EngineResult result = freed.cachedResult;
        if (result == null && task != null) {
            try {
                result = awaitResult(task);
            } catch (RuntimeException | Error ignored) {
            }
        }
        if (result != null
                && freed.generation == engineGeneration
                && freed.future == task) {
            freed.result = result;
            freed.future = null;
        }
    }

    /**
     * Takes the shortest pixel distance among nine contour-to-center point pairs, clamps distance
     * / 1.5 to 1 and applies smoothstep. Example: a shortest distance of 0.75 px gives 0.5, which
     * smoothstep leaves at 0.5; any degenerate pair gives 0.
     */
    private static float computeSharpness(float[] points, int width, int height) {
        if (!isFiniteArray(points, 212) || width <= 0 || height <= 0) {
            return 0f;
        }
        final int[] pairs = {3, 44, 29, 44, 7, 45, 25, 45, 10, 46, 22, 46, 14, 49, 18, 49, 16, 49};
        float minSide = Float.POSITIVE_INFINITY;
        for (int i = 0; i < pairs.length; i += 2) {
            int a = pairs[i] * 2;
            int b = pairs[i + 1] * 2;
            float dx = points[a] - points[b];
            float dy = points[a + 1] - points[b + 1];
            float ratio = dx * dx + dy * dy;
            if (ratio <= 0f || Float.isInfinite(ratio)) {
                return 0f;
            }
            minSide = Math.min(minSide, (float) Math.hypot(dx * width, dy * height));
        }
        float normalized = Math.min(1.0f, minSide / 1.5f);
        return normalized * normalized * (3f - 2f * normalized);
    }

    /**
     * True when any of the first 106 points lies more than 10% outside the normalized frame.
     */
    private static boolean hasOutOfBoundsLandmarks(float[] points) {
        if (points == null || points.length < 212) {
            return false;
        }
        for (int i = 0; i < 106; i++) {
            float x = points[i * 2];
            float y = points[i * 2 + 1];
            if (x < -0.1f || x > 1.1f || y < -0.1f || y > 1.1f) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prefers the camera engine, then the video engine, then the image engine.
     */
    private String describeRetryStats() {
        BeautyEngine2 detector = cameraEngine;
        if (detector == null) {
            detector = videoEngine != null ? videoEngine : imageEngine;
        }
        return detector == null ? "" : " sameFrameRetries=" + detector.sameFrameRetries
                + " sameFrameRecovered=" + detector.sameFrameRecovered;
    }

    /**
     * Static bridge for worker code; checked exceptions from detection are rethrown unchecked.
     */
    public static BeautyEngine2.EngineResult trackFrame(BeautyProcessor processor,
            BeautyEngine2 engine, byte[] rgba, int width, int height) {
        try {
            return processor.analyzeBytes(engine, rgba, width, height);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Returns 0 when the frame matches the stored reference, 1 when only the inner region moved, 2 otherwise.
    private int evaluateFrameStability(byte[] rgba, ByteBuffer rgbaBuffer, int width, int height,
            int workWidth, int workHeight, float[] points) {
        // Needs a reference built from the same landmark array and work size; anything else counts
        // as moved.
        if (stabilityReference == null
                || stabilityLandmarks != points
                || stabilityWidth != workWidth
                || stabilityHeight != workHeight) {
            return 2;
        }
        if (stabilityScratch == null) {
            stabilityScratch = new float[400];
        }
        float[] landmarks = extractFeatures(
                rgba, rgbaBuffer, width, height, points, stabilityScratch, false);
        if (landmarks == null) {
            return 2;
        }
        float[] divergences = stabilityReference;
        float alignScale = divergences[divergences.length - 1];
        float divergenceSum = 0f;
        for (int i = 0; i < 256; i++) {
            float direction = landmarks[i] - divergences[i];
            divergenceSum += Math.max(-12f, Math.min(12f, direction));
        }
        float centerDivergence = Math.max(-8f, Math.min(8f, divergenceSum / 256));
        float faceDivergence = computeEdgeError(
                divergences, landmarks, 0, 256, centerDivergence);
        // The whole face must stay within 3% of the reference face span.
        if (!(faceDivergence <= 0.03f * alignScale)) {
            return 2;
        }
        boolean inScreen = true;
        float minXMeasure = Float.MAX_VALUE;
        float maxXMeasure = -Float.MAX_VALUE;
        float minYMeasure = Float.MAX_VALUE;
        float maxYMeasure = -Float.MAX_VALUE;
        for (int i = 84; i <= 95; i++) {
            float x = width * points[i * 2];
            float y = points[i * 2 + 1] * height;
            minXMeasure = Math.min(minXMeasure, x);
            maxXMeasure = Math.max(maxXMeasure, x);
            minYMeasure = Math.min(minYMeasure, y);
            maxYMeasure = Math.max(maxYMeasure, y);
        }
        if (minXMeasure < 0f
                || maxXMeasure > width - 1
                || minYMeasure < 0f
                || maxYMeasure > height - 1) {
            inScreen = false;
        }
        // The mouth region (values 364 to 399) is compared only when points 84 to 95 all lie
        // inside the frame; otherwise the frame counts as unchanged.
        if (inScreen && !(computeEdgeError(divergences, landmarks, 364, 36, centerDivergence) <= alignScale * 0.025f)) {
            return 1;
        }
        return 0;
    }

    /**
     * The two-thirds process size must be even and the frame at least 1600x900. Example: 1920x1080
     * passes with 1280x720, while 1600x900 fails because 1600 is not divisible by 3.
     */
    static boolean isSupportedResolution(int w, int h) {
        return w % 3 == 0 && h % 3 == 0
                && (w / 3 * 2) % 2 == 0 && (h / 3 * 2) % 2 == 0
                && Math.max(w, h) >= 1600
                && Math.min(w, h) >= 900;
    }

    /**
     * Static bridge into processCameraFrame2 for worker code.
     */
    public static void processFrame(BeautyProcessor processor, GPUPixel.CameraFrame frame,
            int analysisSize, float exportScale, boolean exportEnabled, ExecutorService exportExecutor,
            boolean effectActive, float effectStrength, long holdUntilMs,
            boolean trackingHint, boolean repeatedFrame, BiConsumer callback) {
        processor.processCameraFrame2(frame, analysisSize, exportScale, exportEnabled, exportExecutor, effectActive,
                effectStrength, holdUntilMs, trackingHint, repeatedFrame, callback);
    }

    private void clearCachedArrays() {
        eyeCurve = null;
        noseCurve = null;
        mouthCurve = null;
        chinCurve = null;
        browCurve = null;
        boxHistory = contourHistory = EMPTY_FLOATS;
    }

    /**
     * Mean absolute difference after removing the mean offset, clamped to 30. Example: actual
     * equal to expected plus 40 everywhere gives a clamped shift of 30 and an error of 10.
     */
    static float computeLandmarkError(float[] expected, float[] actual) {
        int count = expected.length;
        float expectedMean = 0f;
        for (int i = 0; i < count; i++) {
            expectedMean += actual[i] - expected[i];
        }
        float meanShift = Math.max(-30f, Math.min(30f, expectedMean / count));
        float error = 0f;
        for (int i = 0; i < count; i++) {
            error += Math.abs(actual[i] - expected[i] - meanShift);
        }
        return error / count;
    }

    /**
     * True when the queried thermal status is 2 or higher.
     */
    private boolean isTrackingStable(long now) {
        int status = queryNativeStatus(now);
        return status >= 2;
    }

    static float[] computeFeatureVector(byte[] rgba, int width, int height, float[] output) {
        return computeFeatureGrid(rgba, null, width, height, output);
    }

    // Average luma of a 16x16 grid, each cell sampled at 3x3 points.
    static float[] computeFeatureGrid(byte[] rgba, ByteBuffer rgbaBuffer, int width, int height,
            float[] output) {
        float[] features = output == null
                ? new float[256]
                : output;
        // Example: for a 640 px width, cell 0 samples columns 6, 20 and 33.
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                float luma = 0f;
                for (int py = 0; py < 3; py++) {
                    for (int px = 0; px < 3; px++) {
                        int sampleX = (int) ((x + (px + 0.5f) / 3f) * width / 16f);
                        int sampleY = (int) ((y + (py + 0.5f) / 3f) * height / 16f);
                        luma += sampleLumaBuffer(rgba, rgbaBuffer, width, height, sampleX, sampleY);
                    }
                }
                features[y * 16 + x] = luma / 9f;
            }
        }
        return features;
    }

    private boolean isSameFrame(ByteBuffer rgbaBuffer, int width, int height,
            float[] landmarks, float[] feature) {
        // Compares features sampled from the current buffer at the cached landmarks with the
        // 1201-value template runPipelined stored; missing input or unusable features count as a
        // different frame.
        if (rgbaBuffer == null || landmarks == null || feature == null) {
            return false;
        }
        if (sameFrameScratch == null) {
            sameFrameScratch = new float[400];
        }
        float[] previous = extractFeatures(
                null, rgbaBuffer, width, height, landmarks, sameFrameScratch, false);
        if (previous == null) {
            return false;
        }
        float alignScale = feature[feature.length - 1];
        float expectedMean = 0f;
        for (int i = 0; i < 256; i++) {
            expectedMean += Math.max(-FACE_TEMPLATE_MAX_SHIFT,
                    Math.min(FACE_TEMPLATE_MAX_SHIFT, previous[i] - feature[i]));
        }
        float meanShift = Math.max(-FACE_TEMPLATE_MAX_AVERAGE_SHIFT,
                Math.min(FACE_TEMPLATE_MAX_AVERAGE_SHIFT, expectedMean / 256));
        // The whole face must stay within 2% of the template span and each subregion within 0.8%.
        if (!(computeEdgeError(feature, previous, 0, 256, meanShift) <= 0.02f * alignScale)) {
            return false;
        }
        for (int section = 0; section < 4; section++) {
            if (!(computeEdgeError(
                    feature, previous, section * 36 + 256, 36, meanShift) <= 0.008f * alignScale)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs one preview analysis: creates cameraEngine lazily, scales the frame into the current
     * copier, optionally converts an export-size copy on exportExecutor in parallel, detects,
     * updates the low-power hysteresis, and passes an AnalysisRequest or the error to callback.
     */
    private void processCameraFrame2(GPUPixel.CameraFrame frame, int analysisSize, float exportScale,
            boolean exportEnabled, ExecutorService exportExecutor, boolean effectActive,
            float effectStrength, long holdUntilMs, boolean trackingHint,
            boolean repeatedFrame, BiConsumer callback) {
        long processStartNanos = SystemClock.elapsedRealtimeNanos();
        AnalysisRequest request;
        try {
            BeautyEngine2 current = cameraEngine;
            if (current == null) {
                AbpnRetouchEngine session = analysisSession;
                boolean compact = session != null && session.isCompactSize();
                // A new engine starts with cleared warm-up and latency state and full-size
                // analysis.
                cameraEngine = new BeautyEngine2(context, true, false, !compact);
                cameraEngine.setFullModel(!compact);
                warmUpRequested = false;
                warmUpFrameCount = 0;
                smoothedLatencyMs = 0f;
                lostFrames = 0;
                fastFrameCount = 0;
                slowFrameCount = 0;
                lowPowerAnalysis = false;
            } else if (sameFrameInput && !warmUpRequested
                    && (++warmUpFrameCount) >= 60
                    && !current.isReady()) {
                cameraEngine.prepare();
                warmUpRequested = true;
            }

            int cW = frame.outputWidth();
            int cH = frame.outputHeight();
            int cropW = scaledDimension(cW, cW, cH, analysisSize);
            int cropH = scaledDimension(cH, cW, cH, analysisSize);
            int cropSize = cropW * cropH * 4;
            ResultCopier resultCopier = resultCopiers[copierIndex];
            // Alternates the two copiers, so the result returned last time keeps its arrays while
            // this call writes the other one.
            copierIndex ^= 1;
            final int scaledWidth = Math.max(1, Math.round(cW * exportScale));
            final int scaledHeight = Math.max(1, Math.round(cH * exportScale));
            final ResultCopier exportCopier = resultCopier;
            final GPUPixel.CameraFrame exportFrame = frame;
            Future<Boolean> exportTask = null;
            // A rejected export task just means no export copy for this frame.
            if (exportEnabled && exportExecutor != null) {
                try {
                    exportTask = exportExecutor.submit(() ->
                            convertFrameToRgba(exportCopier, scaledWidth, scaledHeight, exportFrame));
                } catch (RejectedExecutionException ignored) {
                    exportTask = null;
                }
            }

            if (resultCopier.frameBytes == null || resultCopier.frameBytes.length != cropSize) {
                resultCopier.frameBytes = new byte[cropSize];
            }
            int requiredWorkspace = frame.analysisWorkspaceBytes(cropW, cropH);
            if (analysisWorkspace == null || analysisWorkspace.capacity() < requiredWorkspace) {
                analysisWorkspace = ByteBuffer.allocateDirect(requiredWorkspace);
            }
            if (!frame.scaleToRgba(
                    cropW, cropH, analysisWorkspace, resultCopier.frameBytes)) {
                throw new IllegalStateException("Camera preview analysis conversion failed");
            }
            // Detection is told a reset is recent while a face was seen less than 400 ms ago in
            // same-frame mode, or until the caller's holdUntilMs.
            boolean recentReset = sameFrameInput
                    && (effectActive || effectStrength > 0f)
                    && SystemClock.elapsedRealtime() < Math.max(faceHoldUntilMs, holdUntilMs);

            BeautyEngine2.EngineResult result = cameraEngine.detect(resultCopier.frameBytes, cropW, cropH,
                    trackingHint, recentReset, streamingInput);
            // Repeated frames are analyzed but not counted.
            if (!repeatedFrame) {
                analyzedFrameCount += 1L;
            }

            boolean hasFace = result.facePoints.length >= 212;
            if (hasFace) {
                if (sameFrameInput) {
                    faceHoldUntilMs = SystemClock.elapsedRealtime() + 400L;
                }
                lostFrames = 0;
                // Hysteresis runs only while the engine reports not ready.
                if (!cameraEngine.isReady()) {
                    int trackingState = queryNativeStatus(SystemClock.elapsedRealtime());
                    BeautyEngine2 timing = cameraEngine;
                    float latencyMs = Math.max(0f,
                            timing.detectEndNanos - timing.detectStartNanos) / 1_000_000f;
                    if (smoothedLatencyMs != 0f) {
                        latencyMs = latencyMs * 0.15f + smoothedLatencyMs * 0.85f;
                    }
                    smoothedLatencyMs = latencyMs;
                    // Switch to slow mode after 30 slow frames, back after 60 fast ones.
                    boolean slowFrame = trackingState >= 3 && latencyMs > 35f;
                    if (!lowPowerAnalysis) {
                        if (slowFrame) {
                            slowFrameCount++;
                            if (slowFrameCount >= 30) {
                                lowPowerAnalysis = true;
                                fastFrameCount = 0;
                                slowFrameCount = 0;
                            }
                        } else {
                            slowFrameCount = 0;
                        }
                    } else if (trackingState >= 2
                            && (trackingState >= 3 || !(smoothedLatencyMs < 20f))) {
                        fastFrameCount = 0;
                    } else {
                        fastFrameCount++;
                        if (fastFrameCount >= 60) {
                            lowPowerAnalysis = false;
                            slowFrameCount = 0;
                            fastFrameCount = 0;
                        }
                    }
                }
            } else if (lowPowerAnalysis) {
                // In low-power mode, 45 consecutive frames without a face switch back to full
                // size.
                lostFrames++;
                if (lostFrames >= 45) {
                    lowPowerAnalysis = false;
                    fastFrameCount = 0;
                    slowFrameCount = 0;
                    lostFrames = 0;
                }
            }
            request = new AnalysisRequest(frame, resultCopier.frameBytes,
                    cropW, cropH, resultCopier.copyResult(result));
            request.label = cameraEngine.modelLabel;
            if (exportTask != null) {
                boolean exportOk;
                try {
                    // Waits for the export copy; a failed or interrupted export leaves scaledBytes
                    // null.
                    exportOk = Boolean.TRUE.equals(exportTask.get());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    exportOk = false;
                } catch (ExecutionException e) {
                    exportOk = false;
                }
                if (exportOk) {
                    request.scaledBytes = resultCopier.frameBytesCopy;
                    request.scaledWidth = scaledWidth;
                    request.scaledHeight = scaledHeight;
                }
            }
        } catch (RuntimeException | LinkageError | OutOfMemoryError e) {
            callback.accept(null, e);
            return;
        }
        request.elapsedMs = (SystemClock.elapsedRealtimeNanos() - processStartNanos) / 1_000_000f;
        callback.accept(request, null);
    }

    /**
     * Overwrites the size header at indices 2 and 3 in place.
     */
    private static void setImageSize(float[] features, int width, int height) {
        if (features.length >= 4) {
            features[2] = width;
            features[3] = height;
        }
    }

    private static Thread newFaceThread(Runnable task) {
        Thread thread = new Thread(task, "BeautyModelInput");
        thread.setDaemon(true);
        return thread;
    }

    /**
     * 预览关键点稳定：整体小幅位移按死区跟随，局部点按距离混合；
     * 位移过大或尺寸 / 时间不连续时直接采用新点。
     */
    private float[] stabilizeLandmarks(float[] l, int w, int h, long ts) {
        // Input needs at least 212 finite values and a valid size; otherwise the caches are
        // cleared and the input is returned as is.
        if (l == null || l.length < 106 * 2 || w <= 0 || h <= 0 || !isFiniteArray(l, l.length)) {
            resetAnalysisState(); return l;
        }
        // The same array seen again within 300 ms returns the previous output unchanged.
        if (l == previewLandmarks && previewWidth == w && previewHeight == h
                && ts >= previewTimestamp && ts - previewTimestamp <= 300L) {
            previewTimestamp = ts; return previewLandmarks;
        }
        float ipd = (float) Math.hypot((l[154] - l[148]) * w, (l[155] - l[149]) * h);
        // A new size, a time gap over 300 ms or a degenerate eye distance restarts from the raw
        // points.
        if (previewLandmarks == null || previewLandmarks.length != l.length
                || previewWidth != w || previewHeight != h
                || ts < previewTimestamp || ts - previewTimestamp > 300L
                || !Float.isFinite(ipd) || ipd <= 0.0001f) {
            previewLandmarks = l; previewWidth = w; previewHeight = h; previewTimestamp = ts;
            return l;
        }
        if (curveValues == null || curveValues.length != l.length) curveValues = new float[l.length];
        int pt = l.length / 2;
        float dx = 0f, dy = 0f, md = 0f;
        for (int i = 0; i < 106; i++) {
            int x = i * 2, y = x + 1;
            float a = (l[x] - previewLandmarks[x]) * w, b = (l[y] - previewLandmarks[y]) * h;
            dx += a; md += (float) Math.hypot(a, b); dy += b;
        }
        md /= 106f;
        // Mean motion above 4.5% of the eye distance is taken as real movement and the raw points
        // are used.
        if (md > ipd * 0.045f) { previewLandmarks = l; previewTimestamp = ts; return l; }
        float gx = dx / 106f, gy = dy / 106f, gm = (float) Math.hypot(gx, gy);
        float lo = ipd * .003f, hi = ipd * .018f;
        // Global shift gets a dead zone: under 0.3% of the eye distance it is ignored, above 1.8%
        // followed fully, and in between weighted 0.5 to 1 by smoothstep. Example: a 100 px eye
        // distance and a 1.05 px shift give weight 0.75.
        float w2 = gm <= lo ? 0f : gm >= hi ? 1f
                : (gm - lo) / Math.max(hi - lo, 1e-5f);
        float gw = gm <= lo ? 0f : gm >= hi ? 1f
                : w2 * .5f * w2 * (3f - w2 * 2f) + .5f;
        gx = gx * gw / w; gy = gy * gw / h;
        boolean changed = gw > 0f;
        float mLo = ipd * .006f, mHi = ipd * .035f;
        float mInv = 1f / Math.max(mHi - mLo, 1e-5f);
        float eHi = ipd * .02f;
        float eInv = 1f / Math.max(eHi - lo, 1e-5f);

        for (int p = 0; p < pt; p++) {
            int x = p * 2, y = x + 1;
            // Points 84 to 103 and 106 pass through unfiltered.
            if ((p >= 84 && p <= 103) || p == 106) {
                if (l[x] != previewLandmarks[x] || l[y] != previewLandmarks[y]) changed = true;
                curveValues[x] = l[x]; curveValues[y] = l[y]; continue;
            }
            // 先跟随整体运动
            float cx = previewLandmarks[x] + gx, cy = previewLandmarks[y] + gy;
            float dx2 = (l[x] - cx) * w, dy2 = (l[y] - cy) * h;
            float totalMd = (float) Math.hypot(dx2, dy2);
            // Points 52 to 77, 109 and 110 use a tighter band (0.3% to 2%) and a minimum mix of
            // 0.45; others use 0.6% to 3.5% with 0.25. Example: an ordinary point 2.05 px off with
            // a 100 px eye distance mixes 0.625 toward the new position.
            boolean ultra = (p >= 52 && p <= 77) || p == 109 || p == 110;
            float dl = ultra ? lo : mLo, dh = ultra ? eHi : mHi;
            float di = ultra ? eInv : mInv;
            float mw = ultra ? .45f : .25f;
            float mix = totalMd <= dl ? 0f : totalMd >= dh ? 1f
                    : mw + (1f - mw) * ((totalMd - dl) * di) * ((totalMd - dl) * di)
                    * (3f - 2f * (totalMd - dl) * di);
            if (mix > 0f) changed = true;
            curveValues[x] = cx + (l[x] - cx) * mix;
            curveValues[y] = cy + (l[y] - cy) * mix;
        }
        // Unchanged input returns the previous array object, so the reference stays stable while
        // the face is still.
        if (!changed) { previewTimestamp = ts; return previewLandmarks; }
        if ((l.length & 1) != 0) curveValues[l.length - 1] = l[l.length - 1];
        previewLandmarks = curveValues.clone(); previewTimestamp = ts;
        return previewLandmarks;
    }

    /**
     * Converts the export-size copy into the copier's frameBytesCopy using the copier's own
     * workspace, so it can run beside the analysis conversion; returns the scaling success.
     */
    private static Boolean convertFrameToRgba(ResultCopier d, int w, int h, GPUPixel.CameraFrame f) throws Exception {
        if (d.frameBytesCopy == null || d.frameBytesCopy.length != w * h * 4)
            d.frameBytesCopy = new byte[w * h * 4];
        int sz = f.analysisWorkspaceBytes(w, h);
        if (d.buffer == null || d.buffer.capacity() < sz)
            d.buffer = ByteBuffer.allocateDirect(sz);
        return f.scaleToRgba(w, h, d.buffer, d.frameBytesCopy);
    }

    /**
     * Same filter as stabilizeLandmarks with separate state: candidateLandmarks, frameCount and
     * encodeIndex as width and height, and lastBlurMs as the time. It has no same-instance
     * shortcut and shares the curveValues scratch array.
     */
    private float[] stabilizeLandmarksWithHistory(float[] l, int w, int h, long t) {
        if (l == null || l.length < 106 * 2 || w <= 0 || h <= 0 || !isFiniteArray(l, l.length)) {
            candidateLandmarks = null; lastBlurMs = Long.MIN_VALUE; return l;
        }
        float ipd = (float) Math.hypot((l[154] - l[148]) * w, (l[155] - l[149]) * h);
        if (candidateLandmarks == null || candidateLandmarks.length != l.length
                || frameCount != w || encodeIndex != h
                || t < lastBlurMs || t - lastBlurMs > 300L
                || !Float.isFinite(ipd) || ipd <= 0.0001f) {
            candidateLandmarks = l; frameCount = w; encodeIndex = h; lastBlurMs = t;
            return l;
        }
        if (curveValues == null || curveValues.length != l.length) curveValues = new float[l.length];
        int pt = l.length / 2;
        float dx = 0f, dy = 0f, md2 = 0f;
        for (int i = 0; i < 106; i++) {
            int x = i * 2, y = x + 1;
            float a = (l[x] - candidateLandmarks[x]) * w, b = (l[y] - candidateLandmarks[y]) * h;
            dx += a; dy += b; md2 += (float) Math.hypot(a, b);
        }
        md2 /= 106f;
        if (md2 > ipd * 0.045f) { candidateLandmarks = l; lastBlurMs = t; return l; }
        float gx = dx / 106f, gy = dy / 106f, gm = (float) Math.hypot(gx, gy);
        float lo = ipd * .003f, hi = ipd * .018f;
        float w2 = gm <= lo ? 0f : gm >= hi ? 1f
                : (gm - lo) / Math.max(hi - lo, 1e-5f);
        float gw = gm <= lo ? 0f : gm >= hi ? 1f
                : w2 * .5f * w2 * (3f - w2 * 2f) + .5f;
        gx = gx * gw / w; gy = gy * gw / h;
        boolean changed = gw > 0f;
        float mLo = ipd * .006f, mHi = ipd * .035f;
        float mInv = 1f / Math.max(mHi - mLo, 1e-5f);
        float eHi = ipd * .02f;
        float eInv = 1f / Math.max(eHi - lo, 1e-5f);

        for (int p = 0; p < pt; p++) {
            int x = p * 2, y = x + 1;
            if ((p >= 84 && p <= 103) || p == 106) {
                if (l[x] != candidateLandmarks[x] || l[y] != candidateLandmarks[y]) changed = true;
                curveValues[x] = l[x]; curveValues[y] = l[y]; continue;
            }
            float cx = candidateLandmarks[x] + gx, cy = candidateLandmarks[y] + gy;
            float dx2 = (l[x] - cx) * w, dy2 = (l[y] - cy) * h;
            float totalMd = (float) Math.hypot(dx2, dy2);
            boolean ultra = (p >= 52 && p <= 77) || p == 109 || p == 110;
            float dl = ultra ? lo : mLo, dh = ultra ? eHi : mHi;
            float di = ultra ? eInv : mInv;
            float mw = ultra ? .45f : .25f;
            float mix = totalMd <= dl ? 0f : totalMd >= dh ? 1f
                    : mw + (1f - mw) * ((totalMd - dl) * di) * ((totalMd - dl) * di)
                    * (3f - 2f * (totalMd - dl) * di);
            if (mix > 0f) changed = true;
            curveValues[x] = cx + (l[x] - cx) * mix;
            curveValues[y] = cy + (l[y] - cy) * mix;
        }
        if (!changed) { lastBlurMs = t; return candidateLandmarks; }
        if ((l.length & 1) != 0) curveValues[l.length - 1] = l[l.length - 1];
        candidateLandmarks = curveValues.clone(); lastBlurMs = t;
        return candidateLandmarks;
    }

    /**
     * Posted to the engine executor by close, so it runs after any queued analysis on that thread;
     * it closes videoEngine there and drops the slot and copier buffers.
     */
    private void releaseOwnerResources() {
        try {
            closeQueuedDetector();
        } finally {

            scratchBuffer2 = null;
            lastResult = null;
            lastLandmarks = null;
            landmarksB = null;
            frameHistoryCount = 0;
            lastFrameCount = 0;
            analysisActive = false;

            for (PendingFrame s : pendingFrames) {
                s.reset();
                s.buffer = null;
                s.copier.frameBytes = null;
                s.copier.frameBytesCopy = null;
                s.copier.buffer = null;
                s.copier.skinAndBodyMaskCopy = null;
                s.copier.skinMaskCopy = null;
            }
        }
    }


    private float smoothIntensity(float t, float applied, boolean en, long ts) {
        // Disabled, non-finite or non-positive input resets the state and yields 0; image mode
        // returns the clamped target directly.
        if (!en || !Float.isFinite(t) || !Float.isFinite(applied) || applied <= 0f) {
            resetSmoothing();
            return 0f;
        }
        float v = Math.max(0f, Math.min(t, applied));
        if (!streamingInput) {
            resetSmoothing();
            return v;
        }
        // 250ms 内强度下降时取与上次的均值，上升时立即生效
        float out = v;
        // Example: 0.8 then 0.4 within 250 ms yields 0.6; 0.4 is stored, so holding 0.4 yields 0.4
        // on the next frame.
        if (lastLevelTime >= 0L && ts - lastLevelTime >= 0L && ts - lastLevelTime <= 250L && v < beautyLevel)
            out = (beautyLevel + v) * 0.5f;
        beautyLevel = v;
        lastLevelTime = ts;
        return Math.max(0f, Math.min(out, applied));
    }

    private void releaseAnalysisResources() {
        try {
            closeDetector();
        } finally {
            analysisWorkspace = null;
            for (ResultCopier d : resultCopiers) {
                d.frameBytes = null;
                d.frameBytesCopy = null;
                d.buffer = null;
                d.skinAndBodyMaskCopy = null;
                d.skinMaskCopy = null;
            }
        }
    }

    /** 按平滑后的帧耗时与排队帧数自适应调整分析尺寸。 */
    private void adaptAnalysisSize(boolean lowLatency, float frameMs, int queuedFrames) {
        // The frame time is smoothed with weight 0.15 on the new sample and stored in
        // faceAnalysisMs. runPipelined passes the thermal status from queryNativeStatus as
        // queuedFrames.
        if (faceAnalysisMs != 0.0F) {
            frameMs = frameMs * 0.15F + faceAnalysisMs * 0.85F;
        }
        faceAnalysisMs = frameMs;
        int size = analysisSizeLimit;
        // Low latency works between 320 and 384: 12 consecutive slow frames (over 34 ms, or over
        // 28 ms with a value of 3 or more) drop to 320, 48 fast ones (under 20 ms, value under 3)
        // restore 384; the 384 cap applies only to these comparisons.
        if (lowLatency) {
            if (size > 384) {
                size = 384;
            }
            if (size > 320 && (frameMs > 34.0F || queuedFrames >= 3 && frameMs > 28.0F)) {
                if (++slowFrameStreak >= 12) {
                    analysisSizeLimit = 320;
                    fastFrameStreak = 0;
                    slowFrameStreak = 0;
                }
            } else if (size < 384 && queuedFrames < 3 && frameMs < 20.0F) {
                if (++fastFrameStreak >= 48) {
                    analysisSizeLimit = 384;
                    fastFrameStreak = 0;
                    slowFrameStreak = 0;
                }
            } else {
                slowFrameStreak = 0;
                fastFrameStreak = 0;
            }
            return;
        }
        // Otherwise the range is 448 to 512: 12 slow frames (over 26 ms with a value of 2 or more)
        // drop to 448, 48 fast ones (under 28 ms, value under 2) restore 512; any other frame
        // resets both streaks.
        if (size > 448 && queuedFrames >= 2 && frameMs > 26.0F) {
            if (++slowFrameStreak >= 12) {
                analysisSizeLimit = 448;
                fastFrameStreak = 0;
                slowFrameStreak = 0;
            }
        } else if (size < 512 && queuedFrames < 2 && frameMs < 28.0F) {
            if (++fastFrameStreak >= 48) {
                analysisSizeLimit = 512;
                fastFrameStreak = 0;
                slowFrameStreak = 0;
            }
        } else {
            slowFrameStreak = 0;
            fastFrameStreak = 0;
        }
    }

    /**
     * Daemon thread that raises its own priority before running the task.
     */
    private static Thread createPreviewThread(Runnable r) {
        Thread th = new Thread(() -> runWithDisplayPriority(r), "BeautyPreviewAnalysis");
        th.setDaemon(true);
        return th;
    }

    /**
     * Sets display priority on the worker thread itself before the task; failures are ignored and
     * the task still runs.
     */
    private static void runWithDisplayPriority(Runnable r) {
        try {
            Class.forName("android.os.Process")
                    .getMethod("setThreadPriority", int.class)
                    .invoke(null, android.os.Process.THREAD_PRIORITY_DISPLAY);
        } catch (Throwable ignored) {
        }
        r.run();
    }

    /** 人脸间距有效，且检查点离画面边缘足够远。 */
    private static boolean isFaceCentered(float[] l, int w, int h) {
        // Margin is the smaller of the eye distance and 12% of the shorter side. Example: 1280x720
        // with a 100 px distance gives 86.4 px.
        float ipd = Math.max(0f, (float) Math.hypot((l[154] - l[148]) * w, (l[155] - l[149]) * h));
        if (!(ipd > 0f)) return false;
        float margin = Math.min(ipd, 0.12f * Math.min(w, h));
        for (int i : CHECK_POINT_INDICES) {
            float x2 = l[i * 2] * w, y2 = l[i * 2 + 1] * h;
            if (Math.min(Math.min(x2, w - x2), Math.min(y2, h - y2)) < margin) return false;
        }
        return true;
    }

    /**
     * Static bridge for ProcessTask. runPipelined reads rotation as gen, mirrored as timingWindow,
     * frontCamera as trackingEnabled, lowLatency as reuseAllowed and detectOnly as forceDetect.
     */
    public static BeautyEngine2.EngineResult invokeProcess(BeautyProcessor processor, int rotation,
            PendingFrame slot, int width, int height, ByteBuffer data, boolean mirrored, boolean frontCamera,
            boolean lowLatency, boolean detectOnly, int analysisWidth, int analysisHeight, ResultCopier copier) {
        try {
            return processor.runPipelined(rotation, slot, width, height, data, mirrored, frontCamera, lowLatency,
                    detectOnly, analysisWidth, analysisHeight, copier);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Same as runWithDisplayPriority, for the RTC analysis thread.
     */
    private static void runWithRtcPriority(Runnable r) {
        try {
            Class.forName("android.os.Process")
                    .getMethod("setThreadPriority", int.class)
                    .invoke(null, android.os.Process.THREAD_PRIORITY_DISPLAY);
        } catch (Throwable ignored) {
        }
        r.run();
    }

    private static Thread createRtcThread(Runnable r) {
        Thread th = new Thread(() -> runWithRtcPriority(r), "BeautyRtcAnalysis");
        th.setDaemon(true);
        return th;
    }

    /** 在后台线程预热，仅执行一次。 */
    public static void prewarm(Context context) {
        // Null contexts are ignored, and compareAndSet lets only the first call start the thread.
        if (context == null || !PREWARMED.compareAndSet(false, true)) return;
        Context app = context.getApplicationContext();
        Thread warmup = new Thread(() -> runPrewarm(app), "FennonexPrewarm");
        warmup.setDaemon(true);
        warmup.start();
    }

    /**
     * Builds and prepares an engine off the owner thread; runs inside engineInitTask.
     */
    private static BeautyEngine2 createEngine(Context context, boolean rtcInput, boolean fullModel) throws Exception {
        BeautyEngine2 engine = new BeautyEngine2(context, true, rtcInput, fullModel);
        engine.prepare(fullModel);
        return engine;
    }

    /**
     * Queued on the analysis executor by the constructor; a no-op once an engine exists. The
     * engine is assigned before prepare, so a prepare failure still leaves it for
     * processCameraFrame2, and construction failures are swallowed.
     */
    private void ensureEngine(boolean fullModel) {
        if (cameraEngine != null) return;
        try {
            BeautyEngine2 engine = new BeautyEngine2(context, true, false, fullModel);
            cameraEngine = engine;
            engine.prepare(fullModel);
            warmUpRequested = false;
            warmUpFrameCount = 0;
            smoothedLatencyMs = 0f;
            fastFrameCount = lostFrames = slowFrameCount = 0;
            lowPowerAnalysis = false;
        } catch (RuntimeException | LinkageError ignored) {
        }
    }

    /**
     * Background prewarm: initializes the SDK, creates and destroys each filter type once
     * and preloads the face models on 64-bit devices. Stops early once SDK_READY is set.
     */
    private static void runPrewarm(Context context) {
        try {
            // Prewarm runs at background priority.
            Class.forName("android.os.Process").getMethod("setThreadPriority", int.class).invoke(null, android.os.Process.THREAD_PRIORITY_BACKGROUND);
        } catch (Throwable ignored) {}
        try {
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
            // Each filter type is created and destroyed once; only the skin beauty filter also
            // gets a neutral prewarm.
            for (String name : filterNames) {
                if (SDK_READY) {
                    return;
                }
                GPUPixelFilter filter = GPUPixelFilter.Create(name);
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
        thread.setDaemon(true);
        return thread;
    }

    /**
     * Analysis used by trackFrame; streaming follows the processor's mode.
     */
    private BeautyEngine2.EngineResult analyzeBytes(BeautyEngine2 detector, byte[] rgba,
                                                    int width, int height) throws Exception {
        return detector.detect(rgba, width, height, false, false, streamingInput);
    }

    /**
     * Forwards unchanged to applyRenderChain: faceNeeded becomes isRtc, maskNeeded forceSkinMask,
     * and the level and points arguments fill the weight and landmark slots in order.
     */
    private void analyzeFrame(GPUPixel.CameraFrame frame, byte[] rgba, int width, int height, boolean enabled,
                              SkinSettings skinSettings, ShapeSettings shapeSettings, float lip,
                              float blush, float slim, float bigEye,
                              FilterCatalog.Selection filterSelection, boolean faceNeeded, boolean maskNeeded,
                              float level1, float level2, float level3, float[] points1, float[] points2,
                              float level4, float level5, float[] points3, float[] points4, float level6,
                              float level7, float level8, float[] points5, float[] points6, float[] points7,
                              BeautyEngine2.EngineResult faceResult, float[] points8, boolean extraFlag,
                              float[] points9, boolean exportTexture, FrameResult frameResult) {
        applyRenderChain(frame, rgba, width, height, enabled, skinSettings, shapeSettings, lip, blush,
                slim, bigEye, filterSelection, faceNeeded, maskNeeded, level1, level2, level3,
                points1, points2, level4, level5, points3, points4, level6, level7, level8, points5, points6,
                points7, faceResult, points8, extraFlag, points9, exportTexture, frameResult);
    }

    /**
     * Same forwarding with no camera frame, so rawSource always takes the RGBA bytes.
     */
    private void analyzeRgba(byte[] rgba, int width, int height, boolean enabled, SkinSettings skinSettings,
                             ShapeSettings shapeSettings, float lip, float blush, float slim,
                             float bigEye, FilterCatalog.Selection filterSelection, boolean faceNeeded,
                             boolean maskNeeded, float level1, float level2, float level3, float[] points1,
                             float[] points2, float level4, float level5, float[] points3, float[] points4,
                             float level6, float level7, float level8, float[] points5, float[] points6,
                             float[] points7, BeautyEngine2.EngineResult faceResult, float[] points8,
                             boolean extraFlag, float[] points9, boolean exportTexture, FrameResult frameResult) {
        applyRenderChain(null, rgba, width, height, enabled, skinSettings, shapeSettings, lip, blush,
                slim, bigEye, filterSelection, faceNeeded, maskNeeded, level1, level2, level3,
                points1, points2, level4, level5, points3, points4, level6, level7, level8, points5, points6,
                points7, faceResult, points8, extraFlag, points9, exportTexture, frameResult);
    }

    private BeautyEngine2.EngineResult runPipelined(int gen, PendingFrame slot,
                                                    int inputWidth, int inputHeight,
                                                    ByteBuffer frameBuffer, boolean timingWindow,
                                                    boolean trackingEnabled, boolean reuseAllowed,
                                                    boolean forceDetect,
                                                    int outputWidth, int outputHeight,
                                                    ResultCopier copier) throws Exception {
        try {
            // A closed processor or older generation stores EMPTY in the slot, so the owner still
            // finds a result and moves on.
            if (closed || engineGeneration != gen) {
                slot.cachedResult = BeautyEngine2.EngineResult.EMPTY;
                return BeautyEngine2.EngineResult.EMPTY;
            }
            BeautyEngine2.EngineResult out;
            boolean cacheHit;
            // Resize the RTC input to the analysis size in one step.
            int needScratch = slot.frame.analysisWorkspaceBytes(inputWidth, inputHeight);
            ByteBuffer scratch = scratchBuffer2;
            if (scratch == null || scratch.capacity() < needScratch) {
                scratchBuffer2 = ByteBuffer.allocateDirect(needScratch);
            }
            // Writes into frameBuffer, which is the slot's own buffer.
            if (!slot.frame.scaleToRgbaBuffer(inputWidth, inputHeight, scratchBuffer2, frameBuffer)) {
                throw new IllegalStateException("RTC pipelined analysis resize failed");
            }
            // Tells the owner the slot already holds analysis pixels.
            slot.pending = true;
            // The engine is created lazily on the first call, adopting a pre-initialized one from
            // awaitEngineInit when available; the 3000 ms timeout applies either way.
            if (videoEngine == null) {
                BeautyEngine2 adopted = awaitEngineInit();
                videoEngine = adopted == null
                        ? new BeautyEngine2(context, true, true, !timingWindow) : adopted;
                videoEngine.setTimeoutMs(3000L);
            }
            videoEngine.setFaceEnabled(trackingEnabled);
            // With tracking off the engine is reset every frame.
            if (!trackingEnabled) {
                videoEngine.reset();
            }
            // Reuse the cached result when the frame matches the last analysed one.
            float[] template;
            // A hit needs reuse allowed, no forced detection, no hit on the previous call, an idle
            // engine, a cached face, the same analysis size and isSameFrame agreeing, so hits
            // alternate with real detections.
            if (reuseAllowed && !forceDetect && !analysisActive && !videoEngine.isBusy()
                    && (out = cachedResult2) != null
                    && out.facePoints.length >= 212
                    && (template = lastLandmarks) != null
                    && sourceWidth == inputWidth && frameHistoryCount == inputHeight
                    && isSameFrame(frameBuffer, inputWidth, inputHeight, out.facePoints, template)) {
                cacheHit = true;
            } else {
                cacheHit = false;
            }
            if (cacheHit) {
                out = cachedResult2;
                analysisActive = true;
                cacheKey += 1L;
            } else {
                out = videoEngine.detect(frameBuffer, inputWidth, inputHeight, forceDetect, false, true);
                analysisActive = false;
                // Size adaptation uses only real detections and only when the engine is idle.
                if (!videoEngine.isBusy()) {
                    adaptAnalysisSize(timingWindow,
                            Math.max(0.0F, videoEngine.detectEndNanos - videoEngine.detectStartNanos) / 1E06F,
                            queryNativeStatus(SystemClock.elapsedRealtime()));
                }
                // Update the cache so the next frame has a target to compare against.
                if (out.facePoints.length >= 212) {
                    lastLandmarks = extractFeatures(null, frameBuffer, inputWidth, inputHeight, out.facePoints, lastLandmarks, true);
                    sourceWidth = inputWidth;
                    frameHistoryCount = inputHeight;
                    float[] defaults = BeautyEngine2.EMPTY_FLOATS;
                    // Face points are cloned; both masks are replaced by EMPTY_FLOATS, and
                    // extendedPoints is cloned only when it has at least 212 entries.
                    cachedResult2 = new BeautyEngine2.EngineResult(
                            out.facePoints.clone(),
                            defaults,
                            defaults,
                            out.extendedPoints.length >= 212 ? out.extendedPoints.clone() : defaults);
                } else {
                    cachedResult2 = null;
                    lastLandmarks = null;
                }
            }
            // Rescale landmarks from analysis size to output size.
            if (inputWidth != outputWidth || inputHeight != outputHeight) {
                // Only the size header at indices 2 and 3 of each mask changes, on out's arrays
                // before the copy; cached results have empty masks and are left as is.
                setImageSize(out.skinMask, outputWidth, outputHeight);
                setImageSize(out.skinAndBodyMask, outputWidth, outputHeight);
            }
            // Copied into the slot's copier, so the owner gets arrays the engine will not reuse.
            out = copier.copyResult(out);
            slot.cachedResult = out;
            return out;
        } finally {
            // Cleared even on failure, so the slot can be reclaimed and the error reaches the
            // owner through the future.
            slot.busy = false;
        }
    }

    /**
     * Returns a slot that is neither active nor busy; otherwise waits for the first
     * non-active slot's pending analysis and returns that slot.
     */
    private PendingFrame acquireFreeSlot() {
        for (PendingFrame slot : pendingFrames) {
            if (slot != currentPendingFrame && !slot.busy) {
                return slot;
            }
        }
        // Waits on that slot's analysis so the owner does not reuse a slot the worker is writing.
        for (PendingFrame slot : pendingFrames) {
            if (slot != currentPendingFrame) {
                Future<BeautyEngine2.EngineResult> pending = slot.future;
                if (pending != null) {
                    try {
                        awaitResult(pending);
                    } catch (RuntimeException | Error ignored) {}
                }
                return slot;
            }
        }
        return pendingFrames[0];
    }

    private static boolean overlapSupported() {
        return true;
    }

    // Scales value so that the longer of width and height fits maxSide; never below 1.
    private static int scaledDimension(int value, int width, int height, int maxSide) {
        // Example: 1280 of 1280x720 at a 512 limit becomes 512, and 720 becomes 288.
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
        // input; this path also requires streamingInput.
        if (!streamingInput || !dest.isDirect() || dest.isReadOnly()
                || dest.position() != 0 || dest.capacity() != rgba.length) {
            throw new IllegalArgumentException("Invalid RTC destination");
        }
        // outputBuffer is set only for this call. processRgba forces readback, and with no I420
        // planes applyRenderChain then reads through the raw-data sink into dest.
        outputBuffer = dest;
        try {
            ProcessedFrame processed = processRgba(rgba, width, height,
                    config.getSkin(), config.getShape(), config.getLip(),
                    config.getBlush(), config.getFilter());
            return processed != null && processed.width == width
                    && processed.height == height;
        } finally {
            outputBuffer = null;
        }
    }

    /**
     * RTC path for I420 frames.
     */
    boolean processRtcI420(ByteBuffer y, ByteBuffer u, ByteBuffer v,
                           int width, int height, int strideY, int strideU, int strideV,
                           BeautyConfig config) {
        assertUsable();
        // Planes must be direct and writable, dimensions positive and even, and each stride at
        // least its plane's width.
        if (!streamingInput || y == null || u == null || v == null
                || !y.isDirect() || !u.isDirect() || !v.isDirect()
                || y.isReadOnly() || u.isReadOnly() || v.isReadOnly()
                || width <= 0 || height <= 0 || (width & 1) != 0 || (height & 1) != 0
                || strideY < width || strideU < width / 2 || strideV < width / 2) {
            throw new IllegalArgumentException("Invalid RTC I420 frame");
        }
        ShapeSettings shape = config.getShape();
        if (shape == null) {
            throw new IllegalArgumentException("Shape settings are required");
        }
        SkinSettings skin = config.getSkin();
        float slim = shape.strength(ShapeSettings.THIN);
        float bigEye = shape.strength(ShapeSettings.EYE);
        float lip = config.getLip();
        float blush = config.getBlush();
        boolean enabled = allowedOnDevice(config.isEnabled());
        boolean smoothing = enabled && skin.progress(SkinSettings.SMOOTH) > 0;
        // Smoothing in 32-bit processes needs a face mask, since learned retouch is only used on
        // 64-bit.
        boolean needsFaceMask = skin.needsFaceMask() || (smoothing && !is64Bit);
        boolean needsEffects = enabled && needsBeauty(skin, shape, slim, bigEye,
                lip, blush, needsFaceMask, smoothing);
        // Slices start at each buffer's current position, so the native reads and writes begin
        // there.
        ByteBuffer y2 = y.slice();
        ByteBuffer u2 = u.slice();
        ByteBuffer v2 = v.slice();
        // The planes and strides stay in fields only for this call; the finally block clears them.
        inputBuffer = y2;
        rtcStagingFlipU = u2;
        rtcStagingFlipV = v2;
        frameStrideY = strideY;
        frameStrideUV = strideU;
        pixelStride = strideV;
        try {
            // The synchronous path is taken when overlap is disabled, no effect is needed or
            // imageEngine is set; the YUV sink frame is reset once, when rtcReadbackReady is still set.
            if (cameraInput || !needsEffects || imageEngine != null) {
                currentPendingFrame = null;
                if (rtcReadbackReady) {
                    rtcReadbackReady = false;
                    GPUPixelSinkRawYuv yuv = rawYuvSink;
                    if (yuv != null) yuv.resetFrame();
                }
                // cameraFrame is the single owner-thread frame reused by this synchronous path.
                cameraFrame.wrapI420(y2, u2, v2, width, height, strideY, strideU, strideV);
                // Synchronous render with forced readback: applyRenderChain writes back into the
                // planes through the YUV sink or by RGBA-to-I420 conversion.
                ProcessedFrame processed = processFrame(null, cameraFrame, null, false,
                        width, height, enabled, skin, slim, bigEye, lip, blush, shape,
                        config.getFilter(), true, () -> asyncAnalysisEnabled());
                return processed != null && processed.width == width
                        && processed.height == height;
            }
            return processRtcI420(y2, u2, v2, width, height, strideY, strideU, strideV,
                    enabled, skin, slim, bigEye, lip, blush, shape,
                    config.getFilter(), needsFaceMask, config);
        } finally {
            rtcStagingFlipV = null;
            rtcStagingFlipU = null;
            inputBuffer = null;
            pixelStride = 0;
            frameStrideUV = 0;
            frameStrideY = 0;
        }
    }

    /**
     * Frame interval in milliseconds suggested by the thermal monitor.
     */
    int getFrameIntervalMs() {
        // Without a scheduler, 750 when reduced input is preferred, otherwise 1200;
        // prefersReducedInput asserts the owner thread.
        ThermalMonitor monitor = frameScheduler;
        return monitor != null ? monitor.getResolution() : (prefersReducedInput() ? 750 : 1200);
    }

    int getTargetFps() {
        ThermalMonitor m = frameScheduler;
        // Without a scheduler, 24 when reduced input is preferred, otherwise 30.
        return m != null ? m.getSmoothRadius() : (prefersReducedInput() ? 24 : 30);
    }

    String getStatusSummary() {
        if (frameScheduler == null) {
            return "";
        }
        return "thermal=L" + frameScheduler.getTier()
                + " liteGpu=" + (schedulerActive ? 1 : 0)
                + " asyncPbo=" + (asyncPboMode ? 1 : 0)
                + " faceSkip=" + cacheKey
                + " recFps=" + frameScheduler.getSmoothRadius();
    }

    int getThermalLevel() {
        ThermalMonitor m = frameScheduler;
        return m != null ? m.getTier() : 0;
    }

    /**
     * Processes one camera frame.
     */
    public boolean analyzeCameraPreview(GPUPixel.CameraFrame source,
                                        boolean enabled, SkinSettings skinSettings,
                                        float slim, float bigEye, float lipOpacity,
                                        float blushOpacity, ShapeSettings shapeSettings,
                                        BiConsumer<AnalysisRequest, Throwable> onResult) {
        // Forwards with forceGpuFace set to true.
        return analyzeCameraPreview(source, enabled, skinSettings, slim, bigEye,
                lipOpacity, blushOpacity, shapeSettings, true, onResult);
    }

    public void awaitReady() {
        assertUsable();
        // With sameFrameInput nothing is done here; otherwise getDetector runs on the calling
        // thread.
        if (sameFrameInput) {
            return;
        }
        getDetector();
    }

    /**
     * Cheap check whether camera frames can be analyzed with these settings.
     */
    public boolean canAnalyzeCameraFrame(boolean skinEnabled, SkinSettings skinSettings,
                                         float slim, float bigEye,
                                         float lipOpacity, float blushOpacity,
                                         ShapeSettings shapeSettings) {
        boolean smoothing = skinEnabled && skinSettings.progress(SkinSettings.SMOOTH) > 0;
        return streamingInput && skinEnabled && needsBeauty(skinSettings, shapeSettings,
                slim, bigEye, lipOpacity, blushOpacity,
                skinSettings.needsFaceMask() || (smoothing && !is64Bit), smoothing);
    }

    /**
     * Detaches the downstream surface.
     */
    public void clearOutputSurface() {
        assertUsable();
        GPUPixelSource pixelSource = inputSource;
        // Removes the surface from the chain end, releases it, and forces a rewire without it.
        if (pixelSource != null && debugEnabled) pixelSource.RemoveSink(surfaceSink);
        surfaceSink.ReleaseSurface();
        debugEnabled = false;
        appliedChain = -1;
    }

    @Override
    public void close() {
        if (Thread.currentThread() != this.ownerThread) {
            throw new IllegalStateException("Close on the creating thread");
        }
        // The closed flag makes a second close() a no-op.
        if (this.closed) {
            return;
        }
        // Set first, so a worker still running runPipelined returns EMPTY.
        this.closed = true;
        this.resetSmoothing();
        if (this.rawSource != null) {
            this.rawSource.RemoveAllSinks();
        }
        if (this.beautyFilter != null) {
            this.beautyFilter.RemoveAllSinks();
        }
        if (this.reshapeFilter != null) {
            this.reshapeFilter.RemoveAllSinks();
        }
        if (this.reshapeFilter2 != null) {
            this.reshapeFilter2.RemoveAllSinks();
        }
        if (this.lipstickFilter != null) {
            this.lipstickFilter.RemoveAllSinks();
        }
        if (this.blusherFilter != null) {
            this.blusherFilter.RemoveAllSinks();
        }
        if (this.skinEnhanceFilter != null) {
            this.skinEnhanceFilter.RemoveAllSinks();
        }
        if (this.whiteBalanceFilter != null) {
            this.whiteBalanceFilter.RemoveAllSinks();
        }
        if (this.skinMaskFilter != null) {
            this.skinMaskFilter.RemoveAllSinks();
        }
        if (this.lutFilter != null) {
            this.lutFilter.RemoveAllSinks();
        }
        if (this.rawDataSink != null) {
            this.rawDataSink.Destroy();
            this.rawDataSink = null;
        }
        if (this.rawYuvSink != null) {
            this.rawYuvSink.destroy();
            this.rawYuvSink = null;
        }
        if (this.outputFilter != null) {
            this.outputFilter.Destroy();
            this.outputFilter = null;
        }
        if (this.surfaceSink != null) {
            this.surfaceSink.Destroy();
            this.surfaceSink = null;
        }
        if (this.rawSource != null) {
            this.rawSource.Destroy();
            this.rawSource = null;
        }
        if (this.beautyFilter != null) {
            this.beautyFilter.Destroy();
            this.beautyFilter = null;
        }
        if (this.reshapeFilter != null) {
            this.reshapeFilter.Destroy();
            this.reshapeFilter = null;
        }
        if (this.reshapeFilter2 != null) {
            this.reshapeFilter2.Destroy();
            this.reshapeFilter2 = null;
        }
        if (this.lipstickFilter != null) {
            this.lipstickFilter.Destroy();
            this.lipstickFilter = null;
        }
        if (this.blusherFilter != null) {
            this.blusherFilter.Destroy();
            this.blusherFilter = null;
        }
        if (this.skinEnhanceFilter != null) {
            this.skinEnhanceFilter.Destroy();
            this.skinEnhanceFilter = null;
        }
        if (this.whiteBalanceFilter != null) {
            this.whiteBalanceFilter.Destroy();
            this.whiteBalanceFilter = null;
        }
        if (this.skinMaskFilter != null) {
            this.skinMaskFilter.Destroy();
            this.skinMaskFilter = null;
        }
        if (this.lutFilter != null) {
            this.lutFilter.Destroy();
            this.lutFilter = null;
        }
        this.textureListener = null;
        if (this.textureSink != null) {
            this.textureSink.destroy();
            this.textureSink = null;
        }
        this.lastFaceIndex = -1;
        this.sharedEglContext = null;
        this.inputSource = null;
        this.filterSelection = null;
        this.mCachedAppliedBaseProgress = null;
        this.appliedFilterSelection = null;
        this.conversionScratch = null;
        this.rgbaFrameBuffer = null;
        this.analysisBytes = null;
        this.analysisBuffer = null;
        if (this.analysisSession != null) {
            this.analysisSession.close();
            this.analysisSession = null;
        }
        if (this.readbackExecutor != null) {
            this.readbackExecutor.shutdown();
            this.readbackExecutor = null;
        }
        // Invalidates every slot and pending readback.
        this.engineGeneration++;
        this.currentPendingFrame = null;
        this.analysisFuture = null;
        this.nextPendingFrame = null;
        this.rtcReadbackReady = false;
        this.rtcGeneration = 0;
        this.rtcWidth = 0;
        this.rtcHeight = 0;
        this.rtcFrameTime = 0L;
        this.lastReadbackNanos = -1L;
        if (this.engineExecutor != null) {
            this.engineExecutor.execute(() -> this.releaseOwnerResources());
            this.engineExecutor.shutdown();
            try {
                this.engineExecutor.awaitTermination(300L, TimeUnit.MILLISECONDS);
            }
            catch (InterruptedException interrupted) {
                Thread.currentThread().interrupt();
            }
            this.engineExecutor = null;
        }
        if (this.engineInitTask != null) {
            // The init thread may still be building; this waits for it and closes what it built.
            try {
                BeautyEngine2 pending = this.awaitEngineInit();
                if (pending != null) {
                    pending.close();
                }
            }
            catch (RuntimeException | Error pending) {
                // Failures while releasing a pending engine are ignored during shutdown.
            }
        }
        if (this.imageEngine != null) {
            this.imageEngine.close();
            this.imageEngine = null;
        }
        if (this.analysisExecutor != null) {
            // Runs after queued preview work; the executor is shut down without waiting.
            this.analysisExecutor.execute(() -> this.releaseAnalysisResources());
            this.analysisExecutor.shutdown();
            this.analysisExecutor = null;
        }
        if (this.faceInitExecutor != null) {
            this.faceInitExecutor.shutdown();
            this.faceInitExecutor = null;
        }
        this.hasFace = false;
        this.debugEnabled = false;
    }

    public boolean isPreviewFpsLimited() {
        return this.thermalTracker.isThrottled();
    }

    public void onPreviewFramePresented() {
        this.assertUsable();
        if (!this.thermalCheckEnabled) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // Intervals under 1 s feed a 0.9/0.1 average, e.g. 33 ms and a new 43 ms give 34 ms; a gap
        // of 1 s or more, including the first call, resets it to NaN.
        if (this.lastFrameId >= 0L && now - this.lastFrameId > 0L && now - this.lastFrameId < 1000L) {
            this.lastLevel = Float.isNaN(this.lastLevel) ? (float)(now - this.lastFrameId) : this.lastLevel * 0.9f + (float)(now - this.lastFrameId) * 0.1f;
        } else if (now - this.lastFrameId >= 1000L) {
            this.lastLevel = Float.NaN;
        }
        this.lastFrameId = now;
        if (now < this.nextThermalCheckMs) {
            return;
        }
        // Thermal state is re-evaluated at most every 2 s and headroom every 10 s; a non-Float
        // result throws ClassCastException and becomes NaN.
        this.nextThermalCheckMs = now + 2000L;
        int nativeLevel = this.queryNativeStatus(now);
        if (this.thermalHeadroomMethod != null && now >= this.nextHeadroomQueryMs) {
            this.nextHeadroomQueryMs = now + 10000L;
            try {
                this.lastHeadroom = ((Float)this.thermalHeadroomMethod.invoke(this.powerManager, 10)).floatValue();
            }
            catch (ReflectiveOperationException | RuntimeException exception) {
                this.lastHeadroom = Float.NaN;
            }
        }
        int beforeLevel = this.thermalLevel();
        if (this.thermalTracker.update(nativeLevel, this.lastHeadroom, this.lastLevel, now)) {
            this.logger.log("Thermal level " + beforeLevel + "->" + this.thermalLevel() + " status=" + nativeLevel + " headroom=" + this.lastHeadroom + " frameMs=" + this.lastLevel + " workMs=" + this.thermalTracker.getAverageFrameMs() + " fpsLimited=" + this.isPreviewFpsLimited());
        }
    }

    public boolean prefersReducedInput() {
        this.assertUsable();
        return this.streamingInput && this.analysisSession != null && this.analysisSession.isCompactSize();
    }

    /**
     * Effects are gated by device support; no precomputed analysis is passed.
     */
    public ProcessedFrame process(byte[] rgba, int width, int height, boolean enabled, SkinSettings skin, float slim, float bigEye, float lip, float blush, ShapeSettings reshape, FilterCatalog.Selection filter, boolean forceGpuFace, BooleanSupplier keepGoing) {
        return this.processFrame(rgba, null, null, false, width, height, this.allowedOnDevice(enabled), skin, slim, bigEye, lip, blush, reshape, filter, forceGpuFace, keepGoing);
    }

    /**
     * Streamed camera input at the frame's output size.
     */
    public ProcessedFrame processCameraFrame(GPUPixel.CameraFrame frame, boolean enabled, SkinSettings skin, float slim, float bigEye, float lip, float blush, ShapeSettings reshape, FilterCatalog.Selection filter, boolean forceGpuFace, BooleanSupplier keepGoing) {
        return this.processFrame(null, frame, null, true, frame.outputWidth(), frame.outputHeight(), this.allowedOnDevice(enabled), skin, slim, bigEye, lip, blush, reshape, filter, forceGpuFace, keepGoing);
    }

    public ProcessedFrame processCameraRgba(byte[] rgba, int width, int height, boolean enabled, SkinSettings skin, float slim, float bigEye, float lip, float blush, ShapeSettings reshape, FilterCatalog.Selection filter, boolean forceGpuFace, BooleanSupplier keepGoing) {
        return this.processFrame(rgba, null, null, true, width, height, this.allowedOnDevice(enabled), skin, slim, bigEye, lip, blush, reshape, filter, forceGpuFace, keepGoing);
    }

    public ProcessedFrame processRgba(byte[] rgba, int width, int height, SkinSettings skin, ShapeSettings reshape, float lip, float blush, FilterCatalog.Selection filter) {
        if (reshape == null) {
            throw new IllegalArgumentException("Shape settings are required");
        }
        // Slim and big-eye come from reshape strengths 0 and 1; lip and blush are passed on as
        // given. GPU face use is forced on.
        return this.process(rgba, width, height, true, skin, reshape.strength(ShapeSettings.THIN), reshape.strength(ShapeSettings.EYE), lip, blush, reshape, filter, true, () -> BeautyProcessor.frameReuseEnabled());
    }

    public ProcessedFrame renderCameraPreview(GPUPixel.CameraFrame frame, AnalysisRequest analysis, boolean enabled, SkinSettings skin, float slim, float bigEye, float lip, float blush, ShapeSettings reshape, FilterCatalog.Selection filter, boolean forceGpuFace, BooleanSupplier keepGoing) {
        // The analysis must belong to exactly this frame object.
        if (analysis == null || analysis.frame != frame) {
            throw new IllegalArgumentException("Analysis frame mismatch");
        }
        long start = System.nanoTime();
        try {
            ProcessedFrame processedFrame = this.processFrame(null, frame, analysis, true, frame.outputWidth(), frame.outputHeight(), this.allowedOnDevice(enabled), skin, slim, bigEye, lip, blush, reshape, filter, forceGpuFace, keepGoing);
            return processedFrame;
        }
        finally {
            this.queuedNanos += System.nanoTime() - start;
            ++this.lastDurationNanos;
            long now = SystemClock.elapsedRealtime();
            // Every 3 s the accumulators are averaged per frame, logged and reset.
            if (now >= this.nextOwnerLogTime && this.lastDurationNanos > 0L) {
                this.nextOwnerLogTime = now + 3000L;
                this.logger.log(String.format(Locale.US, "Owner frame cost frames=%d totalMs=%.1f modelMs=%.1f convertMs=%.1f renderMs=%.1f", this.lastDurationNanos, (double)this.queuedNanos / 1000000.0 / (double)this.lastDurationNanos, (double)this.lastSyncNanos / 1000000.0 / (double)this.lastDurationNanos, (double)this.accumulatedNanos / 1000000.0 / (double)this.lastDurationNanos, (double)this.lastCallNanos / 1000000.0 / (double)this.lastDurationNanos) + " thermalLevel=" + this.thermalLevel() + " previewDetections=" + this.analyzedFrameCount + " skippedDetections=0 workMs=" + this.thermalTracker.getAverageFrameMs() + " fpsLimited=" + this.isPreviewFpsLimited());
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
        this.frameTiming.resetState();
        this.outputWidth = 0;
        this.outputHeight = 0;
        this.hasFace = false;
        this.clearCachedArrays();
        this.boxHistory = EMPTY_FLOATS;
        // Clears landmarks on six filters and both skin masks so no stale face is drawn before the
        // next analysis.
        GPUPixelFilter[] filters = new GPUPixelFilter[]{this.reshapeFilter, this.reshapeFilter2, this.lipstickFilter, this.blusherFilter, this.skinEnhanceFilter, this.skinMaskFilter};
        for (GPUPixelFilter filter : filters) {
            filter.SetProperty("face_landmark", EMPTY_FLOATS);
        }
        this.skinMaskFilter.SetProperty("skin_mask", new float[0]);
        this.beautyFilter.SetProperty("skin_mask", new float[0]);
        this.resetFilters();
    }

    /**
     * Resets smoothing, tracking and the pipeline but leaves filter properties in place.
     */
    public void resetTransition() {
        this.assertUsable();
        this.resetSmoothing();
        this.resetPipeline();
        this.resetFilters();
    }

    public void setExternalTextureOutput(TextureFrameListener frameListener, int maxFrameSize) {
        this.assertUsable();
        this.textureListener = frameListener;
        // Negative sizes become 0.
        this.maxInputSize = Math.max(0, maxFrameSize);
        if (frameListener != null) {
            // The sink is created once; a failed creation is destroyed and leaves texture export
            // off.
            if (this.textureSink == null) {
                GPUPixelSinkTexture sink = GPUPixelSinkTexture.create();
                if (sink.getNativeClassID() != 0L) {
                    this.textureSink = sink;
                    this.lastFaceIndex = -1;
                } else {
                    sink.destroy();
                }
            }
            // The shared context is captured once and replaced only when missing.
            if (this.sharedEglContext == null || this.sharedEglContext == EGL14.EGL_NO_CONTEXT) {
                this.sharedEglContext = GPUPixel.getSharedEglContext();
            }
        }
    }

    public void setMirror(boolean value) {
        this.assertUsable();
        this.surfaceSink.SetMirror(value);
    }

    public void setOutputFillMode(int fillMode) {
        this.assertUsable();
        // Stored so setOutputSurface reapplies it to each new surface.
        this.frameStep = fillMode;
        if (this.surfaceSink != null) {
            this.surfaceSink.SetFillMode(fillMode);
        }
    }

    public void setOutputSurface(Surface surface, int width, int height) {
        this.assertUsable();
        if (surface == null || width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Invalid output surface");
        }
        this.surfaceSink.SetFillMode(this.frameStep);
        this.surfaceSink.SetSurface(surface, width, height);
        // A surface that was not attached forces a rewire that adds it at the chain end.
        if (!this.debugEnabled) {
            this.appliedChain = -1;
        }
        this.debugEnabled = true;
    }

    public void setThermalAdaptation(boolean enabled) {
        this.assertUsable();
        this.thermalCheckEnabled = enabled;
        // Toggling restarts the tracker and frame timing so old samples do not carry over.
        this.thermalTracker.reset();
        if (!enabled) {
            this.frameTiming.clearMultiFace();
        }
        this.lastFrameId = -1L;
        this.lastLevel = Float.NaN;
        this.nextThermalCheckMs = 0L;
    }

    /**
     * Does not assert the thread.
     */
    public int thermalLevel() {
        return this.thermalTracker.getLevel();
    }

    public boolean analyzeCameraPreview(GPUPixel.CameraFrame frame, boolean enabled, SkinSettings skin, float slim, float bigEye, float lip, float blush, ShapeSettings reshape, boolean forceGpuFace, BiConsumer<AnalysisRequest, Throwable> done) {
        this.assertUsable();
        // RGBA is needed only when enabled with a positive skin progress. On 32-bit processes it
        // is always prepared on the worker, and so is anything that needs a face mask.
        boolean needsRgba = enabled && skin.progress(SkinSettings.SMOOTH) > 0;
        boolean prepareRgbaOnWorker = skin.needsFaceMask() || needsRgba && !this.is64Bit;
        if (!this.canAnalyzeCameraFrame(enabled, skin, slim, bigEye, lip, blush, reshape)) {
            return false;
        }
        // Learned retouch is prepared on its own thread only with smoothing in 64-bit, a non-GPU
        // session, a thermal level below 2 unless forced, and a face recently present.
        boolean useRemoteFace = (forceGpuFace || this.thermalLevel() < 2) && needsRgba && this.is64Bit && this.analysisSession != null && !this.analysisSession.isGpuBackend() && (this.hadFaceLandmarks || this.lastHadSmoothing || this.faceTracker.isTracking());
        float colorTemp = this.colorTemp;
        if (useRemoteFace && this.faceInitExecutor == null) {
            this.faceInitExecutor = Executors.newSingleThreadExecutor(runnable -> BeautyProcessor.newFaceThread(runnable));
        }
        ExecutorService preparationExecutor = this.faceInitExecutor;
        this.ensureExecutor();
        long capturedFaceLostUntil = this.faceLostUntil;
        // The analysis size is capped by the thermal tracker unless forceGpuFace is set.
        int maxEdge = forceGpuFace ? this.targetAnalysisSize() : this.thermalTracker.clampSize(this.targetAnalysisSize());
        // Returns once the task is queued; the result or error arrives through done.
        this.analysisExecutor.execute(new AnalysisTask(this, frame, maxEdge, colorTemp, useRemoteFace, preparationExecutor, needsRgba, slim, capturedFaceLostUntil, prepareRgbaOnWorker, forceGpuFace, done));
        return true;
    }

    /**
     * Native readbacks return false on failure; callers throw or skip the frame.
     */
    private static native boolean nativeReadRtcI420(long handle, ByteBuffer yPlane, ByteBuffer uPlane, ByteBuffer vPlane, int width, int height, int yStride, int uStride, int vStride);

    private static native boolean nativeReadRtcRgba(long handle, ByteBuffer rgba, int width, int height);

    private static native boolean nativeReadRtcRgbaToI420(long handle, ByteBuffer yPlane, ByteBuffer uPlane, ByteBuffer vPlane, int width, int height, int yStride, int uStride, int vStride);

    // Throws any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Renders one frame. The analysis comes from the request, or runs here on the owner thread's
     * engine and is reused while the same input comes again; streamed face points are stabilized,
     * then weighted into the render chain's values. Returns null once keepGoing says the frame is no
     * longer wanted.
     */
    private ProcessedFrame processFrame(byte[] rgba, GPUPixel.CameraFrame frame, AnalysisRequest request,
                                        boolean streamed, int width, int height, boolean enabled,
                                        SkinSettings skin, float slim, float bigEye, float lip, float blush,
                                        ShapeSettings shape, FilterCatalog.Selection filter, boolean forceFace,
                                        BooleanSupplier keepGoing) {
        assertUsable();
        // Counts every call; getDetector uses it to warm up after 60 frames.
        processedFrames++;
        long now = SystemClock.elapsedRealtime();
        BeautyEngine2.EngineResult result = request != null ? request.result : BeautyEngine2.EngineResult.EMPTY;
        boolean cached = false;
        byte[] pixels = rgba;
        // The detector runs here only without a request, with effects on and something needing a
        // face.
        if (request == null && enabled && (forceFace || skin.needsFace() || shape.needsFace() || lip > 0f
                || blush > 0f)) {
            // A converted camera frame always lands in the same rgbaFrameBuffer, so isSameInput
            // then relies on the sampled hash to tell frames apart.
            pixels = rgba != null ? rgba : convertFrameToRgba(frame);
            boolean lite = analysisSession != null && analysisSession.isCompactSize();
            if (cachedResult != null && isSameInput(pixels, width, height, lite)) {
                result = cachedResult;
                cached = true;
            } else {
                long analysisStart = System.nanoTime();
                result = getDetector().detect(pixels, width, height, false, false, streamingInput);
                lastSyncNanos += System.nanoTime() - analysisStart;
                setSource(pixels, width, height, lite, result);
            }
        }
        // Checked after analysis and before rendering, so an abandoned frame still updates the
        // detector cache.
        if (!keepGoing.getAsBoolean()) {
            return null;
        }
        float[] points = result.facePoints;
        // A face needs at least 222 values, not just the 212 coordinates.
        boolean face = enabled && points.length >= 222;
        if (face && streamed) {
            points = stabilizeLandmarks(points, width, height, now);
        }
        hasFace = face;
        hadFaceLandmarks = face;
        float[] facePoints = face ? points : EMPTY_FLOATS;
        float[] second = enabled && result.extendedPoints.length >= 222 ? result.extendedPoints : EMPTY_FLOATS;
        float[] retouchMap = EMPTY_FLOATS;
        // Learned retouch needs a face, a 64-bit process, smoothing and pixels; after one failed
        // creation it is not tried again.
        if (face && is64Bit && skin.progress(SkinSettings.SMOOTH) > 0 && pixels != null) {
            if (analysisSession == null && maskFailures == 0 && AbpnRetouchEngine.hasAbpnAsset(context)) {
                try {
                    analysisSession = new AbpnRetouchEngine(context, streamingInput);
                } catch (RuntimeException | LinkageError error) {
                    maskFailures++;
                    logger.logError("Learned retouch unavailable", error);
                }
            }
            if (analysisSession != null) {
                float[] roi = AbpnRetouchEngine.computeFaceRoi(points, width, height);
                // A texture-only session yields geometry parameters, which applyRenderChain
                // distinguishes by their 17-value length.
                retouchMap = analysisSession.isTextureOnly() ? analysisSession.buildTextureParams(width, height, roi)
                        : analysisSession.retouchFrameSameSize(pixels, width, height, roi);
            }
        }
        boolean rtc = inputBuffer != null || outputBuffer != null || inRtcPass;
        // Pixels are read back for the RTC buffers and whenever the caller takes them: a forced frame (a
        // capture, processRgba's byte[]) or IMAGE mode. Other frames go to the surface or exported texture.
        boolean readback = rtc || forceFace || !streamingInput;
        frameResult.reset(width, height);
        long renderStart = System.nanoTime();
        // Without pixels and after a camera-YUV failure, the frame is converted to RGBA so
        // rawSource has input.
        analyzeFrame(frame, pixels != null || !cameraYuvFailed ? pixels : convertFrameToRgba(frame), width, height,
                enabled, skin, shape, lip, blush, slim, bigEye, filter, readback, result.skinMask.length > 4,
                face ? FaceShapeWeights.forFace(slim, points, width, height) : 0f,
                face ? FaceShapeWeights.partialShapeWeight(points, width, height) : 0f,
                face ? FaceShapeWeights.eyeShapeWeight(points, width, height) : 0f, facePoints, facePoints,
                face ? lip * FaceShapeWeights.makeupWeight(points, width, height, true) : 0f,
                face ? blush * FaceShapeWeights.makeupWeight(points, width, height, false) : 0f,
                face && lip > 0f ? points : EMPTY_FLOATS, face && blush > 0f ? points : EMPTY_FLOATS,
                second.length > 0 ? FaceShapeWeights.forFace(slim, second, width, height) : 0f,
                second.length > 0 ? FaceShapeWeights.partialShapeWeight(second, width, height) : 0f,
                second.length > 0 ? FaceShapeWeights.eyeShapeWeight(second, width, height) : 0f, second,
                retouchMap, facePoints, result, null, false, EMPTY_FLOATS, logger.isEnabled(), frameResult);
        long renderNanos = System.nanoTime() - renderStart;
        lastCallNanos += renderNanos;
        // Every render feeds the backoff, which can enable downscaling on later frames.
        backoffState.onFrame(renderNanos / 1_000_000f, MAX_FRAME_MS, now);
        if (rtc) {
            if (rtcPerformanceMonitor == null) {
                rtcPerformanceMonitor = new RtcPerformanceMonitor();
            }
            rtcPerformanceMonitor.addSample(renderNanos / 1_000_000f);
        }
        GPUPixelSinkTexture.ExportedTexture texture = frameResult.exportedTexture;
        TextureFrameListener listener = textureListener;
        // An exported texture is always released: by the listener through its callback, or right
        // here when none is set.
        if (texture != null) {
            if (listener != null) {
                listener.onTextureFrame(sharedEglContext, texture.textureId, texture.width, texture.height,
                        SystemClock.elapsedRealtimeNanos(), renderNanos, texture.releaseCallback);
            } else {
                texture.releaseCallback.run();
            }
        }
        return new ProcessedFrame(frameResult.data, frameResult.width, frameResult.height, face, cached);
    }
}
