package com.fennonex.beauty.core;

import android.content.Context;
import android.os.SystemClock;

import com.fennonex.render.GPUPixel;
import com.fennonex.render.GPUPixelFilter;
import com.fennonex.render.GPUPixelSinkRawYuv;
import com.fennonex.render.GPUPixelSource;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.BiConsumer;

public final class BeautyProcessor implements AutoCloseable {
  private static final float FACE_TEMPLATE_MAX_SHIFT = 12f;
  private static final float FACE_TEMPLATE_MAX_AVERAGE_SHIFT = 8f;
  private static final float[] EMPTY_FLOATS = new float[0];

  private int pendingRotation;
  private GPUPixelSinkRawYuv rawYuvSink;
  private long pendingTimestamp;
  private ExecutorService modelExecutor;
  private BeautyEngine2 engine;
  private long faceHoldUntilMs;
  private boolean warmUpRequested;
  private volatile float effectLevel;
  private int warmUpFrameCount;
  private volatile boolean slowMode;
  private int outputRotation;
  private float smoothedLatencyMs;
  private float beautyLevel;
  private int slowFrameCount;
  private int fastFrameCount;
  private int lostFrames;
  private GPUPixelSource source;
  private float[] sameFrameScratch;
  private int rotation;
  private ExecutorService decodeExecutor;
  private volatile long analyzedFrameCount;
  private long lastFrameNanos;
  private long lastRenderNanos;
  private float[] cachedLandmarks;
  private long renderCount;
  private long droppedCount;
  private int cachedLandmarksWidth;
  private BeautyEngine2.EngineResult lastResult;
  private int cachedLandmarksHeight;
  private long lastLogNanos;
  private long frameCounter;
  private float[] cachedFeatures;
  private float[] referenceFeatures;
  private float pendingStrength;
  private int cachedFeaturesWidth;
  private byte[] rgbaScratch;
  private long lastAnalysisNanos;
  private int cachedFeaturesHeight;
  long frameSequence;
  private long startTimeNanos;
  private float[] stabilityReference;
  private ByteBuffer rgbaDirectBuffer;
  private float[] stabilityLandmarks;
  private boolean closed;
  private float[] stabilityScratch;
  private ByteBuffer yuvBuffer;
  private int stabilityWidth;
  private float[] chinCurve;
  private int stabilityHeight;
  private float[] mouthCurve;
  private ExecutorService renderExecutor;
  private float[] noseCurve;
  private volatile BeautyEngine2 activeProcessor;
  private float[] eyeCurve;
  private volatile int generation;
  private ByteBuffer outputBuffer;
  private PendingFrame currentFrame;
  private PendingFrame pendingFrame;
  private Future<BeautyEngine2.EngineResult> pendingResult;
  private boolean pendingQueued;
  private int copierIndex;
  private float[] browCurve;
  private int pendingWidth;
  private ByteBuffer analysisWorkspace;
  private int pendingHeight;
  private final Thread ownerThread = Thread.currentThread();
  private int inputTextureId = -1;
  private int inputWidth = -1;
  private int inputHeight = -1;
  private int inputRotation = -1;
  private final PendingFrame[] frameSlots = {new PendingFrame(), new PendingFrame(), new PendingFrame()};
  private long lastSubmitTime = -1L;
  private boolean firstFrame = true;
  private final ResultCopier[] analysisSlots = {new ResultCopier(), new ResultCopier()};
  private long lastLevelTime = -1L;
  /**
   * Long.MIN_VALUE marks that no landmarks are cached.
   */
  private long cachedLandmarksTime = Long.MIN_VALUE;
  private long cachedFeaturesTime = Long.MIN_VALUE;
  private float[] faceOutline;
  private float[] boxHistory;
  private float[] contourHistory;
  private final Context context;
  private final boolean downscaleEnabled;
  private final boolean autoWarm;
  private final boolean cameraMode;
  private GPUPixelFilter cheekFilter;
  private AbpnRetouchEngine retouchEngine;
  private BeautyEngine2 activeDetector;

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
    volatile BeautyEngine2.EngineResult cachedResult;
    volatile boolean busy;
    final GPUPixel.CameraFrame frame = new GPUPixel.CameraFrame();
    final ResultCopier copier = new ResultCopier();

    private PendingFrame() {}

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
    byte[] scaledBytes;
    ByteBuffer buffer;
    float[] featuresCopy;
    float[] extraFeaturesCopy;

    private ResultCopier() {}

    /**
     * A new array is allocated only when the target is missing or has a different length.
     */
    private static float[] copyInto(float[] source, float[] target) {
      if (target == null || target.length != source.length) {
        target = new float[source.length];
      }
      System.arraycopy(source, 0, target, 0, source.length);
      return target;
    }

    // Copies the result arrays into buffers owned by this slot; a shared array stays shared.
    BeautyEngine2.EngineResult copyResult(BeautyEngine2.EngineResult result) {
      float[] features = result.features;
      float[] extraFeatures = result.extraFeatures;
      if (features.length != 0) {
        features = copyInto(features, featuresCopy);
        featuresCopy = features;
      }
      if (extraFeatures == result.features) {
        extraFeatures = features;
      } else if (extraFeatures.length != 0) {
        extraFeatures = copyInto(extraFeatures, extraFeaturesCopy);
        extraFeaturesCopy = extraFeatures;
      }
      return new BeautyEngine2.EngineResult(result.landmarks, features, extraFeatures, result.info);
    }
  }

  public static final class AnalysisRequest {
    private String label;
    private float elapsedMs;
    private byte[] outputBytes;
    private int width2;
    private int height2;
    private final GPUPixel.CameraFrame frame;
    private final byte[] frameBytes;
    private final ByteBuffer frameBuffer;
    private final int width;
    private final int height;
    private final BeautyEngine2.EngineResult result;

    private AnalysisRequest(GPUPixel.CameraFrame frame, byte[] frameBytes, int width, int height,
        BeautyEngine2.EngineResult result) {
      this(frame, frameBytes, null, width, height, result);
    }

    private AnalysisRequest(GPUPixel.CameraFrame frame, byte[] frameBytes, ByteBuffer frameBuffer,
        int width, int height, BeautyEngine2.EngineResult result) {
      this.frame = frame;
      this.frameBytes = frameBytes;
      this.frameBuffer = frameBuffer;
      this.width = width;
      this.height = height;
      this.result = result;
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
   * Bumping the generation first makes collectPendingResult drop any result from work started
   * before this reset, even if it finishes later.
   */
  private void resetFilters() {
    BeautyEngine2 detector = activeDetector;
    if (detector != null) {
      detector.resetTracking();
    }
    generation++;
    currentFrame = null;
    Future<BeautyEngine2.EngineResult> task = pendingResult;
    if (task != null) {
      // Waits for the in-flight analysis so the slot is not cleared while a worker may still fill
      // it; its failure is ignored because the result would be discarded anyway.
      try {
        awaitResult(task);
      } catch (RuntimeException | Error ignored) {
      }
      pendingResult = null;
      pendingFrame = null;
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
    // Each slot's task is awaited before reset() so no worker writes into a slot that has just
    // been cleared.
    for (PendingFrame slot : frameSlots) {
      Future<BeautyEngine2.EngineResult> slotTask = slot.pending;
      if (slotTask != null) {
        try {
          awaitResult(slotTask);
        } catch (RuntimeException | Error ignored) {
        }
      }
      slot.reset();
    }
    // The cached result and the processor are reset on their own executors rather than on this
    // thread.
    Executor executor = renderExecutor;
    if (executor != null) {
      Runnable resetTask = this::resetCachedResult;
      executor.execute(resetTask);
    }
    executor = modelExecutor;
    if (executor != null) {
      Runnable resetTask = this::resetProcessor;
      executor.execute(resetTask);
    }
  }

  private void collectPendingResult() {
    PendingFrame target = pendingFrame;
    // A busy slot is left alone and collected on a later call.
    if (target == null || target.busy) {
      return;
    }
    Future<BeautyEngine2.EngineResult> task = pendingResult;
    PendingFrame freed = pendingFrame;
    pendingResult = null;
    pendingFrame = null;
    // A result already stored on the slot is used first, so the future is only waited on when none
    // was stored.
    BeautyEngine2.EngineResult result = freed.cachedResult;
    if (result == null && task != null) {
      try {
        result = awaitResult(task);
      } catch (RuntimeException | Error ignored) {
      }
    }
    // The result is kept only if no reset happened since submission and the slot still holds this
    // same task.
    if (result != null
        && freed.generation == generation
        && freed.pending == task) {
      freed.result = result;
      freed.pending = null;
    }
  }

  /**
   * Points are normalised coordinates, 106 x/y pairs in 212 floats. The shortest pixel distance
   * over the listed pairs is scaled by 1.5 px and passed through a smoothstep curve; a distance of
   * 0.75 px gives 0.5. A coinciding or infinite pair gives 0.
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
   * A 10% margin outside the [0, 1] range is tolerated; a null or short array counts as in bounds.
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

  private String describeRetryStats() {
    BeautyEngine2 detector = engine;
    if (detector == null) {
      detector = activeProcessor != null ? activeProcessor : activeDetector;
    }
    return detector == null ? "" : " sameFrameRetries=" + detector.sameFrameRetries
        + " sameFrameRecovered=" + detector.sameFrameRecovered;
  }

  public static BeautyEngine2.EngineResult trackFrame(BeautyProcessor processor,
      BeautyEngine2 engine, byte[] rgba, int width, int height) {
    try {
      return processor.analyzeBytes(engine, rgba, width, height);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Returns 0 when the frame matches the stored reference, 1 when only the inner region moved, 2 otherwise.
  private int evaluateFrameStability(byte[] rgba, ByteBuffer rgbaBuffer, int width, int height,
      int workWidth, int workHeight, float[] points) {
    if (stabilityReference == null
        || stabilityLandmarks != points
        || stabilityWidth != workWidth
        || stabilityHeight != workHeight) {
      return 2;
    }
    if (stabilityScratch == null) {
      stabilityScratch = new float[400];
    }
    float[] landmarks = extractLandmarks(
        rgba, rgbaBuffer, width, height, points, stabilityScratch, false);
    if (landmarks == null) {
      return 2;
    }
    float[] divergences = stabilityReference;
    float alignScale = divergences[divergences.length - 1];
    float divergenceSum = 0f;
    // Each difference is clamped to ±12 and the mean to ±8, so an even brightness change shifts
    // the baseline instead of counting as movement.
    for (int i = 0; i < 256; i++) {
      float direction = landmarks[i] - divergences[i];
      divergenceSum += Math.max(-12f, Math.min(12f, direction));
    }
    float centerDivergence = Math.max(-8f, Math.min(8f, divergenceSum / 256));
    float faceDivergence = computeEdgeError(
        divergences, landmarks, 0, 256, centerDivergence);
    // Written as a negated <= so a NaN error returns 2.
    if (!(faceDivergence <= 0.03f * alignScale)) {
      return 2;
    }
    boolean inScreen = true;
    float minXMeasure = Float.MAX_VALUE;
    float maxXMeasure = -Float.MAX_VALUE;
    float minYMeasure = Float.MAX_VALUE;
    float maxYMeasure = -Float.MAX_VALUE;
    // The pixel bounding box of points 84 to 95; the inner check runs only when this box lies
    // fully inside the frame.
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
    // Compares the 36 values from index 364 against a tighter 2.5% of the scale held in the last
    // reference element.
    if (inScreen && !(computeEdgeError(divergences, landmarks, 364, 36, centerDivergence) <= alignScale * 0.025f)) {
      return 1;
    }
    return 0;
  }

  /**
   * Both sides must be divisible by 3, the long side at least 1600 and the short side at least
   * 900. For example, 1920x1080 is supported and 1600x900 is not, because 1600 is not divisible by
   * 3.
   */
  static boolean isSupportedResolution(int w, int h) {
    return w % 3 == 0 && h % 3 == 0
        && (w / 3 * 2) % 2 == 0 && (h / 3 * 2) % 2 == 0
        && Math.max(w, h) >= 1600
        && Math.min(w, h) >= 900;
  }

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
   * The mean offset is clamped to ±30 before it is removed. For example, expected {0, 0} and
   * actual {40, 40} give an error of 10. actual must be at least as long as expected, and an empty
   * expected gives NaN.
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

  private boolean isTrackingStable(long now) {
    int status = trackingStatus(now);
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
    if (rgbaBuffer == null || landmarks == null || feature == null) {
      return false;
    }
    if (sameFrameScratch == null) {
      sameFrameScratch = new float[400];
    }
    float[] previous = extractLandmarks(
        null, rgbaBuffer, width, height, landmarks, sameFrameScratch, false);
    if (previous == null) {
      return false;
    }
    // The last element of the feature array is the scale both thresholds are taken from; the array
    // must hold at least 400 values.
    float alignScale = feature[feature.length - 1];
    float expectedMean = 0f;
    for (int i = 0; i < 256; i++) {
      expectedMean += Math.max(-FACE_TEMPLATE_MAX_SHIFT,
          Math.min(FACE_TEMPLATE_MAX_SHIFT, previous[i] - feature[i]));
    }
    float meanShift = Math.max(-FACE_TEMPLATE_MAX_AVERAGE_SHIFT,
        Math.min(FACE_TEMPLATE_MAX_AVERAGE_SHIFT, expectedMean / 256));
    // The whole grid must be within 2% of the scale, then each of the four 36-value sections from
    // index 256 within 0.8%; a NaN error fails either check.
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

  private void processCameraFrame2(GPUPixel.CameraFrame frame, int analysisSize, float exportScale,
      boolean exportEnabled, ExecutorService exportExecutor, boolean effectActive,
      float effectStrength, long holdUntilMs, boolean trackingHint,
      boolean repeatedFrame, BiConsumer callback) {
    long processStartNanos = SystemClock.elapsedRealtimeNanos();
    AnalysisRequest request;
    try {
      BeautyEngine2 current = engine;
      if (current == null) {
        AbpnRetouchEngine session = retouchEngine;
        boolean compact = session != null && session.isCompactSize();
        engine = new BeautyEngine2(context, true, false, !compact);
        engine.setFullModel(!compact);
        warmUpRequested = false;
        warmUpFrameCount = 0;
        smoothedLatencyMs = 0f;
        lostFrames = 0;
        fastFrameCount = 0;
        slowFrameCount = 0;
        slowMode = false;
      } else if (autoWarm && !warmUpRequested
          && (++warmUpFrameCount) >= 60
          && !current.isReady()) {
        engine.prepare();
        warmUpRequested = true;
      }

      int cW = frame.outputWidth();
      int cH = frame.outputHeight();
      int cropW = scaleDimension(cW, cW, cH, analysisSize);
      int cropH = scaleDimension(cH, cW, cH, analysisSize);
      int cropSize = cropW * cropH * 4;
      // The two copiers alternate, so the buffers handed out with one request are not overwritten
      // by the next frame.
      ResultCopier resultCopier = analysisSlots[copierIndex];
      copierIndex ^= 1;
      final int scaledWidth = Math.max(1, Math.round(cW * exportScale));
      final int scaledHeight = Math.max(1, Math.round(cH * exportScale));
      final ResultCopier exportCopier = resultCopier;
      final GPUPixel.CameraFrame exportFrame = frame;
      Future<Boolean> exportTask = null;
      // Export conversion runs on its own executor while detection runs here; both use the same
      // copier but fill different arrays.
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
      // True only while the later of the two hold times has not passed and the effect is on or has
      // a positive strength.
      boolean recentReset = autoWarm
          && (effectActive || effectStrength > 0f)
          && SystemClock.elapsedRealtime() < Math.max(faceHoldUntilMs, holdUntilMs);

      BeautyEngine2.EngineResult result = engine.detect(resultCopier.frameBytes, cropW, cropH,
          trackingHint, recentReset, downscaleEnabled);
      // Repeated frames are analysed but not counted.
      if (!repeatedFrame) {
        analyzedFrameCount += 1L;
      }

      boolean hasFace = result.landmarks.length >= 212;
      if (hasFace) {
        if (autoWarm) {
          // Each frame with a face extends the hold by 400 ms.
          faceHoldUntilMs = SystemClock.elapsedRealtime() + 400L;
        }
        lostFrames = 0;
        if (!engine.isReady()) {
          int trackingState = trackingStatus(SystemClock.elapsedRealtime());
          BeautyEngine2 timing = engine;
          float latencyMs = Math.max(0f,
              timing.detectEndNanos - timing.detectStartNanos) / 1_000_000f;
          // Exponential average with 15% weight on the new frame, e.g. 40 ms smoothed and 20 ms
          // measured gives 37 ms. A zero average is taken as unset and replaced by the raw value.
          if (smoothedLatencyMs != 0f) {
            latencyMs = latencyMs * 0.15f + smoothedLatencyMs * 0.85f;
          }
          smoothedLatencyMs = latencyMs;
          // Switch to slow mode after 30 slow frames, back after 60 fast ones.
          boolean slowFrame = trackingState >= 3 && latencyMs > 35f;
          if (!slowMode) {
            if (slowFrame) {
              slowFrameCount++;
              if (slowFrameCount >= 30) {
                slowMode = true;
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
              slowMode = false;
              slowFrameCount = 0;
              fastFrameCount = 0;
            }
          }
        }
      } else if (slowMode) {
        // 45 consecutive frames without a face also leave slow mode and clear all counters.
        lostFrames++;
        if (lostFrames >= 45) {
          slowMode = false;
          fastFrameCount = 0;
          slowFrameCount = 0;
          lostFrames = 0;
        }
      }
      request = new AnalysisRequest(frame, resultCopier.frameBytes,
          cropW, cropH, resultCopier.copyResult(result));
      request.label = engine.modelLabel;
      if (exportTask != null) {
        boolean exportOk;
        // The export result is awaited only after detection; a failure or interrupt just leaves
        // the scaled output out of the request.
        try {
          exportOk = Boolean.TRUE.equals(exportTask.get());
        } catch (InterruptedException e) {
          // Restores the interrupt flag that get() cleared.
          Thread.currentThread().interrupt();
          exportOk = false;
        } catch (ExecutionException e) {
          exportOk = false;
        }
        if (exportOk) {
          request.outputBytes = resultCopier.scaledBytes;
          request.width2 = scaledWidth;
          request.height2 = scaledHeight;
        }
      }
    } catch (RuntimeException | LinkageError | OutOfMemoryError e) {
      callback.accept(null, e);
      return;
    }
    // Set only on success and includes the time spent waiting for the export.
    request.elapsedMs = (SystemClock.elapsedRealtimeNanos() - processStartNanos) / 1_000_000f;
    callback.accept(request, null);
  }

  /**
   * Arrays shorter than 4 are left unchanged.
   */
  private static void setImageSize(float[] features, int width, int height) {
    if (features.length >= 4) {
      features[2] = width;
      features[3] = height;
    }
  }

  private static Thread newFaceThread(Runnable task) {
    Thread thread = new Thread(task, "BeautyModelInput");
    // Daemon so this thread alone does not keep the process alive.
    thread.setDaemon(true);
    return thread;
  }

}
