package com.fennonex.beauty.core;

import android.content.Context;

import com.fennonex.render.GPUPixel;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 美颜处理器。
 */
public final class BeautyProcessor implements AutoCloseable {

    private static final int[] CHECK_POINT_INDICES = {74, 77, 46};
    private static final AtomicBoolean PREWARMED = new AtomicBoolean();
    private BeautyEngine2 engine;
    private boolean faceLost;
    /** 平滑后的每帧耗时（毫秒）。 */
    private volatile float averageFrameMs;
    private int bufferIndex;
    private volatile boolean closed;
    private int slowFrameStreak;
    private float eyeScale;
    private int fastFrameStreak;
    private float smoothAmount;
    private int exposureIndex;
    private volatile TextureFrameListener listener;
    private int lostFrames;
    private int faceIndex;
    private BeautyEngine2.FaceResult lastResult;
    private float[] lastLandmarks;
    private float[] landmarksB;
    private int lastFrameCount;
    private int frameHistoryCount;
    private boolean analysisActive;
    private long previewFrameTime;
    private long rtcFrameTime;
    private float[] previewLandmarks;
    private float[] curveValues;
    private long analysisStartTime;
    private int previewWidth;
    private int previewHeight;
    private float[] candidateLandmarks;
    private float[] renderLandmarks;
    private float beautyLevel;
    private int frameCount;
    private byte[] rgbaBytes;
    private int encodeIndex;
    private long frameSequence;
    private float[] historyLandmarksA;
    private ByteBuffer rgbaBuffer;
    private float[] historyLandmarksB;
    private float[] historyLandmarksC;
    private int lastTextureWidth;
    private int frameRotation;
    private int lastTextureHeight;
    private ByteBuffer outputBuffer;
    private Throwable lastError;
    private ExecutorService analysisExecutor;
    /** 供异步线程访问的 processor 快照。 */
    private volatile BeautyEngine2 activeProcessor;
    private volatile int frameGeneration;
    private ByteBuffer scratchBuffer2;
    private boolean initialized;
    private ByteBuffer analysisBuffer3;
    private volatile int maxInputSize = 1280;
    private int inputTextureId = -1;
    private int outputTextureId = -1;
    private final Object lock = new Object();
    // 3 个帧槽
    private final PendingFrame[] frameSlots = {new PendingFrame(), new PendingFrame(), new PendingFrame()};
    /**
     * Moves only among 320, 384, 448 and 512 via adaptAnalysisSize.
     */
    private volatile int analysisSize = 512;
    private boolean enabled = true;
    private final ResultCopier[] analysisSlots = {new ResultCopier(), new ResultCopier()};
    /**
     * -1 means no earlier intensity sample.
     */
    private long lastLevelTime = -1L;
    private long previewTimestamp = Long.MIN_VALUE;
    private long lastBlurMs = Long.MIN_VALUE;
    private float[] stableLandmarks;
    private final Context context;
    private final boolean downscaleEnabled;
    private FutureTask<BeautyEngine2> engineTask;
    private boolean engineLoading;
    private boolean engineReady;

    /**
     * 预览关键点稳定：整体小幅位移按死区跟随，局部点按距离混合；
     * 位移过大或尺寸 / 时间不连续时直接采用新点。
     */
    private float[] stabilizeLandmarks(float[] l, int w, int h, long ts) {
        // Fewer than 106 points, a non-positive size or any non-finite value makes the input
        // unusable, so state is dropped and the input is returned unchanged.
        if (l == null || l.length < 106 * 2 || w <= 0 || h <= 0 || !isFiniteArray(l, l.length)) {
            resetAnalysisState(); return l;
        }
        // The same array passed again within 300 ms gives back the stored points untouched; only
        // the timestamp moves forward.
        if (l == previewLandmarks && previewWidth == w && previewHeight == h
                && ts >= previewTimestamp && ts - previewTimestamp <= 300L) {
            previewTimestamp = ts; return previewLandmarks;
        }
        // Pixel distance between points 74 and 77 scales every threshold below. With a distance of
        // 100 px, a mean jump over 4.5 px resets to the new points.
        float ipd = (float) Math.hypot((l[154] - l[148]) * w, (l[155] - l[149]) * h);
        // A new size, a timestamp going backwards, a gap over 300 ms or a degenerate distance
        // adopts the new points as the baseline without smoothing.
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
        // Only the first 106 points feed the overall shift and mean distance, even when the array
        // holds more.
        for (int i = 0; i < 106; i++) {
            int x = i * 2, y = x + 1;
            float a = (l[x] - previewLandmarks[x]) * w, b = (l[y] - previewLandmarks[y]) * h;
            dx += a; md += (float) Math.hypot(a, b); dy += b;
        }
        md /= 106f;
        if (md > ipd * 0.045f) { previewLandmarks = l; previewTimestamp = ts; return l; }
        float gx = dx / 106f, gy = dy / 106f, gm = (float) Math.hypot(gx, gy);
        float lo = ipd * .003f, hi = ipd * .018f;
        // The overall shift is ignored below 0.3% of the distance. Between that and 1.8% the
        // weight rises along a smoothstep from 0.5 to 1. At distance 100 and shift 1.05 px, w2 =
        // 0.5 and gw = 0.75.
        float w2 = gm <= lo ? 0f : gm >= hi ? 1f
                : (gm - lo) / Math.max(hi - lo, 1e-5f);
        float gw = gm <= lo ? 0f : gm >= hi ? 1f
                : w2 * .5f * w2 * (3f - w2 * 2f) + .5f;
        // Turns the weighted pixel shift back into normalized units so it can be added to the
        // stored points.
        gx = gx * gw / w; gy = gy * gw / h;
        boolean changed = gw > 0f;
        float mLo = ipd * .006f, mHi = ipd * .035f;
        float mInv = 1f / Math.max(mHi - mLo, 1e-5f);
        float eHi = ipd * .02f;
        float eInv = 1f / Math.max(eHi - lo, 1e-5f);

        for (int p = 0; p < pt; p++) {
            int x = p * 2, y = x + 1;
            // Points 84 to 103 and point 106 are passed through unsmoothed, but any change still
            // counts. Point 106 exists only in arrays longer than 106 points.
            if ((p >= 84 && p <= 103) || p == 106) {
                if (l[x] != previewLandmarks[x] || l[y] != previewLandmarks[y]) changed = true;
                curveValues[x] = l[x]; curveValues[y] = l[y]; continue;
            }
            // 先跟随整体运动
            float cx = previewLandmarks[x] + gx, cy = previewLandmarks[y] + gy;
            float dx2 = (l[x] - cx) * w, dy2 = (l[y] - cy) * h;
            float totalMd = (float) Math.hypot(dx2, dy2);
            // Points 52 to 77, 109 and 110 use tighter thresholds and a higher minimum blend of
            // 0.45.
            boolean ultra = (p >= 52 && p <= 77) || p == 109 || p == 110;
            float dl = ultra ? lo : mLo, dh = ultra ? eHi : mHi;
            float di = ultra ? eInv : mInv;
            float mw = ultra ? .45f : .25f;
            // Below dl the point stays at the shifted old position. Above dh it takes the new
            // value. In between the blend jumps to mw, then eases toward 1. For a regular point at
            // distance 100 and offset 2.05 px: s = 0.5, mix = 0.25 + 0.75 × 0.5 = 0.625.
            float mix = totalMd <= dl ? 0f : totalMd >= dh ? 1f
                    : mw + (1f - mw) * ((totalMd - dl) * di) * ((totalMd - dl) * di)
                    * (3f - 2f * (totalMd - dl) * di);
            if (mix > 0f) changed = true;
            curveValues[x] = cx + (l[x] - cx) * mix;
            curveValues[y] = cy + (l[y] - cy) * mix;
        }
        // With nothing changed, the previous array object is returned, so callers see the same
        // reference.
        if (!changed) { previewTimestamp = ts; return previewLandmarks; }
        // The loop covers only whole pairs, so a trailing odd value is copied raw.
        if ((l.length & 1) != 0) curveValues[l.length - 1] = l[l.length - 1];
        // A clone is kept because curveValues is reused scratch, shared with
        // stabilizeLandmarksWithHistory.
        previewLandmarks = curveValues.clone(); previewTimestamp = ts;
        return previewLandmarks;
    }

    private static Boolean convertFrameToRgba(ResultCopier d, int w, int h, GPUPixel.CameraFrame f) throws Exception {
        // The byte array is resized to exactly w*h*4, for example 307200 bytes at 320x240. The
        // direct buffer only ever grows.
        if (d.frameBytesCopy == null || d.frameBytesCopy.length != w * h * 4)
            d.frameBytesCopy = new byte[w * h * 4];
        int sz = f.analysisWorkspaceBytes(w, h);
        if (d.buffer == null || d.buffer.capacity() < sz)
            d.buffer = ByteBuffer.allocateDirect(sz);
        return f.scaleToRgba(w, h, d.buffer, d.frameBytesCopy);
    }

    /**
     * Same algorithm as stabilizeLandmarks, with its own state: candidateLandmarks, frameCount and
     * encodeIndex as size, lastBlurMs as time.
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

    private void releaseOwnerResources() {
        // The finally clears cached arrays even if closing the detector throws.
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

            for (PendingFrame s : frameSlots) {
                // reset runs before buffers are dropped, so pending futures and results are
                // cleared too.
                s.reset();
                s.buffer = null;
                s.copier.frameBytes = null;
                s.copier.frameBytesCopy = null;
                s.copier.buffer = null;
                s.copier.cacheB = null;
                s.copier.cacheA = null;
            }
        }
    }


    private float smoothIntensity(float t, float applied, boolean en, long ts) {
        // A disabled flag, non-finite input or a non-positive cap returns 0 and forgets the
        // history.
        if (!en || !Float.isFinite(t) || !Float.isFinite(applied) || applied <= 0f) {
            resetSmoothing();
            return 0f;
        }
        float v = Math.max(0f, Math.min(t, applied));
        if (!downscaleEnabled) {
            resetSmoothing();
            return v;
        }
        // 250ms 内强度下降时取与上次的均值，上升时立即生效
        float out = v;
        if (lastLevelTime >= 0L && ts - lastLevelTime >= 0L && ts - lastLevelTime <= 250L && v < smoothAmount)
            out = (smoothAmount + v) * 0.5f;
        // The raw target is stored, not the averaged output.
        smoothAmount = v;
        lastLevelTime = ts;
        return Math.max(0f, Math.min(out, applied));
    }

    private void releaseAnalysisResources() {
        try {
            closeDetector();
        } finally {
            analysisBuffer3 = null;
            for (ResultCopier d : analysisSlots) {
                d.frameBytes = null;
                d.frameBytesCopy = null;
                d.buffer = null;
                d.cacheB = null;
                d.cacheA = null;
            }
        }
    }

    /** 按平滑后的帧耗时与排队帧数自适应调整分析尺寸。 */
    private void adaptAnalysisSize(boolean lowLatency, float frameMs, int queuedFrames) {
        // Exponential average with weight 0.15 on the new sample. The first sample is taken as is.
        // Average 20 and new 40 give 23.
        if (averageFrameMs != 0.0F) {
            frameMs = frameMs * 0.15F + averageFrameMs * 0.85F;
        }
        averageFrameMs = frameMs;
        int size = analysisSize;
        if (lowLatency) {
            // Low latency caps the working size at 384 locally. The field changes only after a
            // streak.
            if (size > 384) {
                size = 384;
            }
            if (size > 320 && (frameMs > 34.0F || queuedFrames >= 3 && frameMs > 28.0F)) {
                // Down after 12 slow frames, up after 48 fast ones. A frame in neither band clears
                // both counts.
                if (++slowFrameStreak >= 12) {
                    analysisSize = 320;
                    fastFrameStreak = 0;
                    slowFrameStreak = 0;
                }
            } else if (size < 384 && queuedFrames < 3 && frameMs < 20.0F) {
                if (++fastFrameStreak >= 48) {
                    analysisSize = 384;
                    fastFrameStreak = 0;
                    slowFrameStreak = 0;
                }
            } else {
                slowFrameStreak = 0;
                fastFrameStreak = 0;
            }
            return;
        }
        // Normal mode switches only between 448 and 512.
        if (size > 448 && queuedFrames >= 2 && frameMs > 26.0F) {
            if (++slowFrameStreak >= 12) {
                analysisSize = 448;
                fastFrameStreak = 0;
                slowFrameStreak = 0;
            }
        } else if (size < 512 && queuedFrames < 2 && frameMs < 28.0F) {
            if (++fastFrameStreak >= 48) {
                analysisSize = 512;
                fastFrameStreak = 0;
                slowFrameStreak = 0;
            }
        } else {
            slowFrameStreak = 0;
            fastFrameStreak = 0;
        }
    }

    private static Thread createPreviewThread(Runnable r) {
        Thread th = new Thread(() -> runWithBackgroundPriority(r), "BeautyPreviewAnalysis");
        // Daemon, so the thread never keeps the process alive.
        th.setDaemon(true);
        return th;
    }

    private static void runWithBackgroundPriority(Runnable r) {
        try {
            // Priority -4 is set by reflection. Any failure is ignored so the task still runs.
            Class.forName("android.os.Process")
                    .getMethod("setThreadPriority", int.class)
                    .invoke(null, -4);
        } catch (Throwable ignored) {
        }
        r.run();
    }

    /** 人脸间距有效，且检查点离画面边缘足够远。 */
    private static boolean isFaceCentered(float[] l, int w, int h) {
        float ipd = Math.max(0f, (float) Math.hypot((l[154] - l[148]) * w, (l[155] - l[149]) * h));
        // Also rejects NaN.
        if (!(ipd > 0f)) return false;
        // The margin is the smaller of the distance and 12% of the shorter side. At 640x480 with
        // distance 80, that is 57.6 px.
        float margin = Math.min(ipd, 0.12f * Math.min(w, h));
        for (int i : CHECK_POINT_INDICES) {
            float x2 = l[i * 2] * w, y2 = l[i * 2 + 1] * h;
            if (Math.min(Math.min(x2, w - x2), Math.min(y2, h - y2)) < margin) return false;
        }
        return true;
    }

    public static BeautyEngine2.FaceResult analyzeFrameUnchecked(BeautyProcessor processor, int rotation,
            PendingFrame slot, int width, int height, ByteBuffer data, boolean mirrored, boolean frontCamera,
            boolean lowLatency, boolean detectOnly, int analysisWidth, int analysisHeight, ResultCopier copier) {
        try {
            return processor.analyzeFrame(rotation, slot, width, height, data, mirrored, frontCamera, lowLatency,
                    detectOnly, analysisWidth, analysisHeight, copier);
        } catch (Throwable thrown) {
            // Lets callers skip checked exceptions. Whatever analyzeFrame throws is passed on
            // through rethrow$.
            throw rethrow$(thrown);
        }
    }

    private static void runWithRtcPriority(Runnable r) {
        try {
            Class.forName("android.os.Process")
                    .getMethod("setThreadPriority", int.class)
                    .invoke(null, -4);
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
        // A null context leaves the flag unset. Otherwise only the first caller starts the thread.
        if (context == null || !PREWARMED.compareAndSet(false, true)) return;
        // The thread holds the application context, not the one passed in.
        Context app = context.getApplicationContext();
        Thread warmup = new Thread(() -> prewarm2(app), "FennonexPrewarm");
        warmup.setDaemon(true);
        warmup.start();
    }

    private static BeautyEngine2 createEngine(Context ctx, boolean yuv, boolean cam) throws Exception {
        BeautyEngine2 o = new BeautyEngine2(ctx, true, yuv, cam);
        o.prepare(cam);
        return o;
    }

    private void ensureEngine(boolean en) {
        // Returns at once when an engine exists. The counters below are reset only after prepare
        // returns.
        if (engine != null) return;
        try {
            BeautyEngine2 p = new BeautyEngine2(context, true, false, en);
            engine = p;
            p.prepare(en);
            faceLost = false;
            bufferIndex = 0;
            eyeScale = 0f;
            faceIndex = lostFrames = exposureIndex = 0;
            closed = false;
        } catch (RuntimeException | LinkageError ignored) {
        }
    }

    static final class ResultCopier {
        byte[] frameBytes;
        byte[] frameBytesCopy;
        ByteBuffer buffer;
        float[] cacheA, cacheB;

        private ResultCopier() {}

        private static float[] copyFloats(float[] src, float[] dst) {
            // Reuses dst when the lengths match.
            if (dst == null || dst.length != src.length) dst = new float[src.length];
            System.arraycopy(src, 0, dst, 0, src.length);
            return dst;
        }

        /** 复制结果中的点数组到本地缓存；两数组为同一对象时复制后仍共用。 */
        BeautyEngine2.FaceResult copyResult(BeautyEngine2.FaceResult r) {
            float[] m0 = r.landmarks;
            float[] m = r.displayLandmarks;
            // Empty arrays are kept as given, not copied.
            if (m0.length != 0) {
                m0 = copyFloats(m0, cacheA);
                cacheA = m0;
            }
            // When both fields are one array, the copies stay shared.
            if (m == r.landmarks) {
                m = m0;
            } else if (m.length != 0) {
                m = copyFloats(m, cacheB);
                cacheB = m;
            }
            return new BeautyEngine2.FaceResult(r.status, m0, m, r.payload);
        }
    }


    /** 单个帧槽：输入帧数据与分析结果。 */

    static final class PendingFrame {
        final GPUPixel.CameraFrame frame = new GPUPixel.CameraFrame();
        final ResultCopier copier = new ResultCopier();

        Future<BeautyEngine2.FaceResult> pending;
        BeautyEngine2.FaceResult result;
        volatile BeautyEngine2.FaceResult cachedResult;

        ByteBuffer buffer;
        volatile boolean busy, ready;
        int frameWidth, frameHeight, analysisWidth, analysisHeight, generation;
        long timestamp;

        private PendingFrame() {}

        /**
         * The buffer, copier and generation survive a reset so slots can be reused.
         */
        void reset() {
            pending = null;
            result = cachedResult = null;
            busy = ready = false;
            frameWidth = frameHeight = analysisWidth = analysisHeight = 0;
            timestamp = 0;
        }
    }
}
