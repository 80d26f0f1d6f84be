/*
 * Picks an accelerator for an on-device face-retouch model through LiteRT and then runs that model
 * on face crops from camera frames. It tries the Qualcomm NPU first and falls back to the GPU at a
 * 128px or 96px map size. Probe results are kept in SharedPreferences under keys built from the
 * build fingerprint, thresholds and model hashes. Before each native model build, construction
 * holds a shared lock and commits an in-progress flag, so a process that dies there leaves the
 * flag set and the next launch takes a safer path. Afterwards, only the constructing thread may
 * call retouchFrame, which crops the computeFaceRoi box, resizes it into a [-1, 1] tensor, runs
 * and validates the model, and packs a header plus the map; buildTextureParams serves engines with
 * no model loaded. Any inference failure closes the engine, and close releases buffers, model and
 * environment in that order.
 */
package com.fennonex.beauty.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Debug;
import android.os.Process;
import android.os.SystemClock;

import com.google.ai.edge.litert.Accelerator;
import com.google.ai.edge.litert.CompiledModel;
import com.google.ai.edge.litert.Environment;
import com.google.ai.edge.litert.LiteRtException;
import com.google.ai.edge.litert.NpuCompatibilityChecker;
import com.google.ai.edge.litert.TensorBuffer;
import com.fennonex.render.GPUPixel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Every public entry point checks the owner thread, so an engine must be built, used and closed on
 * one thread.
 */
final class AbpnRetouchEngine implements AutoCloseable {
    static final int SIZE_LARGE = 256;
    static final int SIZE_MEDIUM = 128;
    static final int COMPACT_SIZE = 96;
    /**
     * Each asset path is paired with its hash; the hashes go into preference keys and readiness
     * logs, so remembered probe results are tied to these exact values.
     */
    static final String ASSET_256 = "retouch/abpn_generator_256.tflite";
    static final String ASSET_256_SHA256 = "b051bea6993f5a2f2c0a8455d14b8cbbb027f4899e95fcb2eeb3803024082b03";
    static final String ASSET_128 = "retouch/abpn_generator_128.tflite";
    static final String ASSET_128_SHA256 = "41f02f16360e36a9ffc8caee6f14d1a938d03f9b4d43889bbf0317d0c9c20c9e";
    static final String ASSET_96 = "retouch/abpn_generator_96.tflite";
    static final String ASSET_96_SHA256 = "65cb0c890a510f21d5f28dcb528c2dcc6696e893a371283bbf970a386193aeb2";
    /**
     * Header layout shared by buildTextureParams and retouchFrame: four floats (map width, map
     * height, output width, output height), then the 13 ROI floats, giving 4 + 13 = 17.
     */
    static final int HEADER_LENGTH = 17;
    /**
     * The NPU time limit is 100 ms in low-latency mode and 250 ms otherwise; with
     * NPU_REPROBE_SLACK these allow a remembered time of up to 200 or 500 ms to be tried again.
     */
    static final double NPU_BUDGET_FAST_MS = 100;
    static final double NPU_BUDGET_DEFAULT_MS = 250;
    /**
     * A median 128px ABPN probe at or above 40 ms, or a selfie probe at or above 28 ms, selects
     * the 96px map.
     */
    static final double SLOW_GPU_ABPN_MS = 40;
    static final double SLOW_GPU_SELFIE_MS = 28;
    private static final String GPU_PROBE_FLAG = "gpuProbing|";
    private static final SharedPreferences probePrefs(Context context) {
        return context.getSharedPreferences("beauty_retouch_gpu_probe", Context.MODE_PRIVATE);
    }
    /**
     * The key holds the remembered GPU map size as an int. It has one form when the ABPN asset is
     * bundled and another when it is not, and it includes Build.FINGERPRINT, so a new system build
     * or a changed threshold or hash leaves nothing remembered.
     */
    private static String slowGpuKey(Context context) {
        return hasAbpnAsset(context)
            ? "slowGpu|" + Build.FINGERPRINT + "|" + SLOW_GPU_ABPN_MS + "|" + ASSET_128_SHA256
            : "slowGpu|selfie|" + Build.FINGERPRINT + "|" + SLOW_GPU_SELFIE_MS
                + "|53ef9b7dc021cc8731957116c03a2594c0cffd7548c2b596c6594a5ebc32de45";
    }
    /**
     * Boolean key that is committed true while a GPU model build is in progress and removed once
     * the build returns or throws.
     */
    private static String gpuProbeKey(Context context) {
        return GPU_PROBE_FLAG + slowGpuKey(context);
    }
    /**
     * Int key for the best measured NPU write+run+read time, rounded up to whole milliseconds; 0
     * means never measured.
     */
    private static String npuTimingKey(Context context) {
        return "npuMs|" + slowGpuKey(context) + "|" + ASSET_256_SHA256;
    }

    /**
     * Boolean key that is true only while an NPU build and validation is running.
     */
    private static String npuProbeKey(Context context) {
        return "npuProbing|" + npuTimingKey(context);
    }

    /**
     * Null until the first lookup made with a usable Context; after that it is served from the
     * cache.
     */
    private static volatile Boolean abpnAssetPresent;
    // True when the GPU map size was read back from the remembered profile.
    private boolean gpuProbeRemembered;
    private static volatile long nextLogAllowedMs;
    // Rate-limits rejection diagnostics to one per two seconds; the message is not emitted.
    private static void logThrottled(String message) {
        long now = SystemClock.elapsedRealtime();
        if (now < nextLogAllowedMs) return;
        nextLogAllowedMs = now + 2000L;
    }

    /**
     * Presence is tested by opening ASSET_128; the other sizes are assumed to come with it.
     */
    static boolean hasAbpnAsset(Context context) {
        Boolean cached = abpnAssetPresent;
        if (cached != null) return cached;
        boolean present = false;
        if (context != null && context.getAssets() != null) {
            try {
                InputStream input = context.getAssets().open(ASSET_128);
                if (input != null) input.close();
                present = true;
            } catch (IOException ignored) {
                present = false;
            }
            // Caching happens only here, so a call with a null Context returns false without
            // blocking a later real lookup.
            abpnAssetPresent = present;
        }
        return present;
    }

    /**
     * True when a 96px or 128px GPU map size is remembered for this device build.
     */
    private static boolean hasRememberedCompactSize(SharedPreferences prefs, Context context) {
        // 0 is the default for an absent key; the constructor writes only 96 or 128 here.
        int rememberedSize = prefs.getInt(slowGpuKey(context), 0);
        return rememberedSize == COMPACT_SIZE || rememberedSize == SIZE_MEDIUM;
    }

    /**
     * Only the 96px profile counts, and a 32-bit process always gets false because no engine can
     * be built there.
     */
    static boolean isCompactProfileRemembered(Context context) {
        return context != null && Process.is64Bit()
            && probePrefs(context).getInt(slowGpuKey(context), 0) == COMPACT_SIZE;
    }

    // Set once a foreground engine is constructed; background probes then stop.
    private static volatile boolean backgroundProbeStarted;
    // Serializes engine construction and background probes.
    private static final ReentrantLock PROBE_LOCK = new ReentrantLock();

    /**
     * Runs the GPU probe once so the GPU profile is remembered, unless a profile is
     * already remembered. If another probe holds the lock, the call returns without waiting.
     */
    static void probeGpuInBackground(Context context) {
        // Checked without the lock first so the common cases return cheaply: a foreground engine
        // was already requested, or the process is 32-bit.
        if (context == null || backgroundProbeStarted || !Process.is64Bit()) return;
        SharedPreferences prefs = probePrefs(context);
        if (hasRememberedCompactSize(prefs, context)) return;
        if (!PROBE_LOCK.tryLock()) return; // another probe is already running
        try {
            // Re-checked under the lock because a foreground engine or another probe may have
            // finished between the first checks and tryLock.
            if (backgroundProbeStarted) return;
            if (hasRememberedCompactSize(prefs, context)) return;
            // The probe runs on this thread, so the owner-thread check in close passes when
            // try-with-resources closes it.
            try (AbpnRetouchEngine probe = new AbpnRetouchEngine(context, true, true)) {
                // Construction runs the probe and remembers the GPU profile.
            } catch (Throwable ignored) {
                // Probe failures are ignored.
            }
        } finally {
            PROBE_LOCK.unlock();
        }
    }

    /**
     * Requires a 64-bit process and API 31 or later before the LiteRT compatibility checker is
     * asked about the device.
     */
    static boolean isQualcommNpuAvailable() {
        return Process.is64Bit() && Build.VERSION.SDK_INT >= 31
            && NpuCompatibilityChecker.Companion.getQualcomm().isDeviceSupported();
    }

    /**
     * Input is 106 landmark points as interleaved normalized x,y pairs. Output is 13 normalized
     * floats: [0..3] crop box left, top, right, bottom; [4..7] and [8..11] centre and half-extent
     * of two eye groups; [12] the largest y among points 0..32. Returns null on any rejection.
     */
    static float[] computeFaceRoi(float[] landmarks, int width, int height) {
        if (landmarks == null || landmarks.length < 106 * 2 || width <= 0 || height <= 0) return null;
        for (int i = 0; i < 106 * 2; i++) {
            // Normalized coordinates from -1.5 to 2.5 are accepted, so points somewhat outside the
            // frame still pass; NaN or infinity rejects the face.
            if (!Float.isFinite(landmarks[i]) || landmarks[i] < -1.5f || landmarks[i] > 2.5f) {
                logThrottled("rejected=coordinate point=" + (i / 2)); return null;
            }
        }
        // Distance in pixels between points 74 and 77. For example, on a 640x480 frame, an x
        // difference of 0.1 with equal y gives 64 px; anything under 8 px or over 1.2 times the
        // longer side (768 px here) is rejected.
        float eyeDistance = (float) Math.hypot(
            (landmarks[77 * 2] - landmarks[74 * 2]) * width,
            (landmarks[77 * 2 + 1] - landmarks[74 * 2 + 1]) * height);
        if (eyeDistance < 8f || eyeDistance > Math.max(width, height) * 1.2f) {
            logThrottled("rejected=eye_span"); return null;
        }
        float left = Float.POSITIVE_INFINITY;
        float right = Float.NEGATIVE_INFINITY;
        float top = Float.POSITIVE_INFINITY;
        float bottom = Float.NEGATIVE_INFINITY;
        // Pixel bounding box over all 106 points; the top edge is lowered later for the forehead.
        for (int i = 0; i < 106; i++) {
            left = Math.min(left, landmarks[i * 2] * width);
            right = Math.max(right, landmarks[i * 2] * width);
            top = Math.min(top, landmarks[i * 2 + 1] * height);
            bottom = Math.max(bottom, landmarks[i * 2 + 1] * height);
        }
        // Extend the box above the brows to cover the forehead.
        float browMiddle = (landmarks[35 * 2 + 1] + landmarks[40 * 2 + 1]) * height * 0.5f;
        float chinY = landmarks[16 * 2 + 1] * height;
        // Clamped to zero when the chin point lies above the brow midpoint, which then makes the
        // forehead extension zero.
        float browChinSpan = Math.max(0f, chinY - browMiddle);
        // Example: eye distance 64 px and brow-chin span 200 px gives max(64, 86.96) * 1.1 = 95.65
        // px, under the cap of 200 * 0.5 = 100 px.
        float forehead = Math.min(Math.max(eyeDistance, browChinSpan / 2.3f) * 1.1f,
            browChinSpan * 0.5f);
        top = Math.min(top, browMiddle - forehead);
        // The square side is 1.5 times the longer box edge, centred on the box; clipping to the
        // frame below can make the final crop non-square.
        float side = Math.max(right - left, bottom - top) * 1.5f;
        if (!Float.isFinite(side) || side < 16f) { logThrottled("rejected=face_extent"); return null; }
        float centerXPx = (left + right) * 0.5f, centerYPx = (top + bottom) * 0.5f;
        float half = side * 0.5f;
        float leftPx = Math.max(0f, centerXPx - half), topPx = Math.max(0f, centerYPx - half);
        float rightPx = Math.min(width, centerXPx + half), bottomPx = Math.min(height, centerYPx + half);
        float[] roi = new float[13];
        roi[0] = leftPx / width;
        roi[1] = topPx / height;
        roi[2] = rightPx / width;
        roi[3] = bottomPx / height;
        // The clipped crop must still be at least 16 px on each axis.
        if ((roi[2] - roi[0]) * width < 16f || (roi[3] - roi[1]) * height < 16f) {
            logThrottled("rejected=visible_crop");
            return null;
        }
        for (int eye = 0; eye < 2; eye++) {
            float eyeLeft = Float.POSITIVE_INFINITY, eyeTop = Float.POSITIVE_INFINITY;
            float eyeRight = Float.NEGATIVE_INFINITY, eyeBottom = Float.NEGATIVE_INFINITY;
            // Eye group 0 takes points 33..42 and 52..77, and group 1 takes 43..51 and 78..103, as
            // selected by the rightEye test.
            for (int i = 33; i <= 103; i++) {
                boolean rightEye = i > 42 && (i < 52 || i > 77);
                if (rightEye == (eye == 0)) continue;
                eyeLeft = Math.min(eyeLeft, landmarks[i * 2]);
                eyeTop = Math.min(eyeTop, landmarks[i * 2 + 1]);
                eyeRight = Math.max(eyeRight, landmarks[i * 2]);
                eyeBottom = Math.max(eyeBottom, landmarks[i * 2 + 1]);
            }
            int base = 4 + eye * 4;
            // Pad is 8% of the eye distance in pixels, turned into normalized units per axis; for
            // 64 px on a 640-wide frame that is 5.12 / 640 = 0.008.
            float pad = eyeDistance * 0.08f;
            roi[base] = (eyeLeft + eyeRight) * 0.5f;
            roi[base + 1] = (eyeTop + eyeBottom) * 0.5f;
            roi[base + 2] = (eyeRight - eyeLeft) * 0.5f + pad / width;
            roi[base + 3] = (eyeBottom - eyeTop) * 0.5f + pad / height;
        }
        // Starting at 0 keeps the result non-negative, and the min with 1 caps it, so roi[12]
        // always lies in [0, 1].
        float maximumY = 0f;
        for (int i = 0; i <= 32; i++) {
            maximumY = Math.max(maximumY, landmarks[i * 2 + 1]);
        }
        roi[12] = Math.max(0f, Math.min(1f, maximumY));
        return roi;
    }

    // A remembered NPU time up to this multiple of the budget is measured again.
    private static final double NPU_REPROBE_SLACK = 2.0;

    /**
     * Returns -1 when a start is negative (the -1 placeholders in retouchFrame) or when the clock
     * went backwards; otherwise it converts nanoseconds to milliseconds.
     */
    private static double elapsedMs(long start, long end) {
        return start >= 0 && end >= start ? (end - start) / 1_000_000.0 : -1;
    }

    /**
     * Low-latency mode uses the tighter NPU budget, keeps no GPU model loaded after construction,
     * and thins output validation in retouchFrame.
     */
    private final boolean lowLatencyMode;
    private Environment liteRtEnvironment;
    /**
     * Null means texture-only: retouchFrame throws and only buildTextureParams works.
     */
    private CompiledModel compiledModel;
    // Current ABPN map size (96/128/256).
    private int mapSize = SIZE_LARGE;
    private String assetPath = ASSET_256;
    private List<TensorBuffer> inputBuffers;
    private List<TensorBuffer> outputBuffers;
    // One flat NHWC float [-1, 1] RGB input tensor, cached and reused.
    private float[] inputTensor;
    /**
     * Reused for every call, so callers get the same array each time and must copy it to keep a
     * previous frame's values.
     */
    private final float[] textureParams = new float[HEADER_LENGTH];
    /**
     * Allocated only when a model is loaded; retouchFrame returns this same array and overwrites
     * it on the next call.
     */
    private float[] outputPacked;
    // Scratch bytes for the native crop+resize: crop RGB plus mapSize^2 RGB.
    private byte[] resizeScratch;
    private boolean closed;
    // The interpreter path (model load, run, buffers) is confined to one thread.
    private final Thread ownerThread = Thread.currentThread();
    private final CoreDiagnostics.DiagnosticsLogger logger = CoreDiagnostics.currentLogger();
    /**
     * Shared by buildTextureParams and retouchFrame, so at most one of them logs or samples
     * timings per 3-second window.
     */
    private long nextTimingSampleMs;
    /**
     * Becomes "NPU" only after validateNpuModel passes.
     */
    private String backend = "GPU";
    // Last measured slow-GPU probe time (ms), or -1 when no fresh probe ran.
    private double gpuProbeMs = -1;

    private void log(String message) {
        logger.log(message);
    }

    /**
     * Returns false instead of throwing, so release loops can keep going and report an overall
     * result.
     */
    private boolean closeQuietly(AutoCloseable closeable) {
        if (closeable == null) return true;
        try {
            closeable.close();
            return true;
        } catch (Exception | LinkageError ex) {
            logger.logError("Retouch resource close failed", ex);
            return false;
        }
    }

    private boolean releaseAllResources() {
        // Release every native object and report whether all of them closed cleanly.
        boolean clean = true;
        // closeQuietly is called before the && so every buffer is closed even after an earlier
        // failure; with the operands swapped, a false would skip the remaining closes.
        if (outputBuffers != null) for (TensorBuffer buffer : outputBuffers) clean = closeQuietly(buffer) && clean;
        if (inputBuffers != null) for (TensorBuffer buffer : inputBuffers) clean = closeQuietly(buffer) && clean;
        inputBuffers = null;
        outputBuffers = null;
        // Order is buffers, then model, then environment, so nothing outlives the object that
        // created it.
        clean = closeQuietly(compiledModel) && clean;
        compiledModel = null;
        clean = closeQuietly(liteRtEnvironment) && clean;
        liteRtEnvironment = null;
        return clean;
    }

    /**
     * Same as releaseAllResources but keeps liteRtEnvironment, so the 96px model can be built in
     * the environment used by the 128px probe.
     */
    private boolean releaseModelResources() {
        boolean clean = true;
        if (outputBuffers != null) for (TensorBuffer buffer : outputBuffers) clean = closeQuietly(buffer) && clean;
        if (inputBuffers != null) for (TensorBuffer buffer : inputBuffers) clean = closeQuietly(buffer) && clean;
        inputBuffers = null;
        outputBuffers = null;
        clean = closeQuietly(compiledModel) && clean;
        compiledModel = null;
        return clean;
    }

    // Bilinear-resize the cropped ROI to mapSize x mapSize, normalizing pixels to
    // [-1, 1] and writing NHWC RGB floats into the reused tensor. Pure pixel math.
    static void preprocessRgbaToTensor(byte[] rgba, int width, int height,
        float[] roi, float[] destination, int mapSize) {
        // The long product avoids int overflow for large frames, and the map size must be one of
        // the three bundled sizes.
        if (rgba == null || (long) width * height * 4 != rgba.length || width <= 0 || height <= 0
            || roi == null || roi.length != 13 || (mapSize != 256 && mapSize != 128 && mapSize != 96)
            || destination.length != mapSize * mapSize * 3) {
            throw new IllegalArgumentException("Invalid retouch input");
        }
        float left = roi[0] * width, top = roi[1] * height;
        // Source pixels per output pixel; a ROI half of a 640-wide frame at map 128 gives 320 /
        // 128 = 2.5.
        float xStep = (roi[2] - roi[0]) * width / mapSize, yStep = (roi[3] - roi[1]) * height / mapSize;

        int out = 0;
        for (int y = 0; y < mapSize; y++) {
            // Samples at output pixel centres, clamped to the image. With yStep 2.5 and top 0, row
            // 0 maps to 0.75 and row 1 to 3.25.
            float sourceY = Math.max(0f, Math.min(height - 1, top + (y + 0.5f) * yStep - 0.5f));
            // y1 is clamped so the last row blends with itself rather than reading past the image.
            int y0 = (int) sourceY, y1 = Math.min(height - 1, y0 + 1);
            float yWeight = sourceY - y0;
            for (int x = 0; x < mapSize; x++) {
                float sourceX = Math.max(0f, Math.min(width - 1, left + (x + 0.5f) * xStep - 0.5f));
                int x0 = (int) sourceX, x1 = Math.min(width - 1, x0 + 1);
                float xWeight = sourceX - x0;
                // Byte offsets of four RGBA neighbours; only channels 0..2 are read, so alpha is
                // dropped.
                int p00 = (y0 * width + x0) * 4, p01 = (y0 * width + x1) * 4;
                int p10 = (y1 * width + x0) * 4, p11 = (y1 * width + x1) * 4;
                for (int channel = 0; channel < 3; channel++) {
                    float top2 = ((rgba[p00 + channel] & 0xff) * (1f - xWeight)
                        + (rgba[p01 + channel] & 0xff) * xWeight);
                    float bottom2 = ((rgba[p10 + channel] & 0xff) * (1f - xWeight)
                        + (rgba[p11 + channel] & 0xff) * xWeight);
                    // Normalize to [-1, 1].
                    destination[out++] = (top2 * (1f - yWeight) + bottom2 * yWeight) / 127.5f - 1f;
                }
            }
        }
    }

    /**
     * The native path needs inputTensor already sized for mapSize, which the constructor ensures
     * whenever a model is loaded.
     */
    private void preprocessFrame(byte[] rgba, int width, int height, float[] roi) {
        // The native path fuses crop + bilinear resize + [-1,1] into a single call;
        // the portable path is used when it is unavailable or declines.
        int left = Math.max(0, Math.round(roi[0] * width));
        int top = Math.max(0, Math.round(roi[1] * height));
        int right = Math.min(width, Math.round(roi[2] * width));
        int bottom = Math.min(height, Math.round(roi[3] * height));
        int cropW = right - left;
        int cropH = bottom - top;
        // The native path is attempted only for a well-sized buffer and a crop of at least 2x2
        // pixels.
        if (rgba != null && (long) width * height * 4 == rgba.length && cropW >= 2 && cropH >= 2) {
            // Example: a 300x300 crop at map 128 needs 270000 + 49152 = 319152 bytes. The buffer
            // only grows and is kept for later frames.
            int scratchSize = cropW * cropH * 3 + mapSize * mapSize * 3;
            if (resizeScratch == null || resizeScratch.length < scratchSize) {
                resizeScratch = new byte[scratchSize];
            }
            try {
                // A false return means the native code declined, so control drops to the portable
                // resize.
                if (GPUPixel.cropResizeRgbaToNormalizedRgb(
                        rgba, width, height, left, top, cropW, cropH,
                        resizeScratch, mapSize, mapSize, inputTensor)) {
                    return;
                }
            } catch (UnsatisfiedLinkError ignored) {
                // Native library unavailable: fall through to the portable path.
            }
        }
        // This path throws IllegalArgumentException on invalid input.
        preprocessRgbaToTensor(rgba, width, height, roi, inputTensor, mapSize);
    }

    AbpnRetouchEngine(Context context) {
        this(context, false);
    }

    AbpnRetouchEngine(Context context, boolean lowLatencyMode) {
        this(context, lowLatencyMode, false);
    }

    // isBackgroundProbe is true for probeGpuInBackground; such a probe stops once a
    // foreground engine has been constructed.
    private AbpnRetouchEngine(Context context, boolean lowLatencyMode, boolean isBackgroundProbe) {
        this.lowLatencyMode = lowLatencyMode;
        // Set before waiting on the lock, so a background probe already holding it stops at its
        // next checkpoint.
        if (!isBackgroundProbe) backgroundProbeStarted = true;
        // Held for the whole construction, so background probes and foreground engines never build
        // models at the same time.
        PROBE_LOCK.lock();
        try {
            // Rejects 32-bit processes.
            if (!Process.is64Bit())
                throw new IllegalStateException("AI磨皮需要64位运行环境");
            // A background probe that started after a foreground engine was requested closes
            // without probing.
            if (isBackgroundProbe && backgroundProbeStarted) {
                close();
                return;
            }

            SharedPreferences probePrefs = probePrefs(context);

            // 1. NPU: try it unless a previous attempt crashed or was far too slow.
            String npuProbeFlag = npuProbeKey(context);
            boolean npuProbingFlagged = probePrefs.getBoolean(npuProbeFlag, false);
            int rememberedNpuMs = probePrefs.getInt(npuTimingKey(context), 0);
            double npuBudget = lowLatencyMode ? NPU_BUDGET_FAST_MS : NPU_BUDGET_DEFAULT_MS;
            boolean abpnOmitted = !hasAbpnAsset(context);
            boolean noQnnRuntime = !hasNativeQnnLib(context);
            boolean currentNpuSkipped = npuProbingFlagged;
            // NPU is tried only if the ABPN asset, the Qualcomm support check and the QNN library
            // all pass, no earlier NPU attempt was left unfinished, and the remembered time is
            // unknown (0) or within twice the budget, for example at most 500 ms with the 250 ms
            // budget.
            boolean shouldTryNpu = !abpnOmitted
                && isQualcommNpuAvailable()
                && !noQnnRuntime
                && !currentNpuSkipped
                && (rememberedNpuMs <= 0 || rememberedNpuMs <= npuBudget * NPU_REPROBE_SLACK);
            log("NPU probe backend=Qualcomm candidate=" + shouldTryNpu
                + " rememberedMs=" + rememberedNpuMs
                + (abpnOmitted ? " skipped=abpn_omitted" : "")
                + (noQnnRuntime ? " skipped=no_qnn_runtime" : "")
                + (currentNpuSkipped ? " skipped=previous_native_crash" : ""));
            if (shouldTryNpu) {
                // Last point where a background probe can stop before the NPU flag is written.
                if (isBackgroundProbe && backgroundProbeStarted) {
                    close();
                    return;
                }
                // A native crash cannot be caught in-process; remember the attempt first
                // so the next launch skips the NPU instead of crashing again.
                probePrefs.edit().putBoolean(npuProbeFlag, true).commit();
                try {
                    // LiteRT looks for the compiler plugin and dispatch libraries in the app's
                    // native library directory.
                    String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
                    EnumMap<Environment.Option, Object> options = new EnumMap<>(
                        Environment.Option.class);
                    options.put(Environment.Option.CompilerPluginLibraryDir, nativeLibraryDir);
                    options.put(Environment.Option.DispatchLibraryDir, nativeLibraryDir);
                    liteRtEnvironment = Environment.create(options);
                    boolean runtimeAvailable = liteRtEnvironment.getAvailableAccelerators().contains(
                        Accelerator.NPU);
                    log("NPU probe runtimeAvailable=" + runtimeAvailable);
                    if (runtimeAvailable) {
                        // Only the log level and the HTP performance mode are set; every other
                        // Qualcomm option is passed as null.
                        CompiledModel.Options npuOptions = new CompiledModel.Options(Accelerator.NPU);
                        npuOptions.setQualcommOptions(new CompiledModel.QualcommOptions(
                            CompiledModel.QualcommOptions.LogLevel.WARN,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            CompiledModel.QualcommOptions.HtpPerformanceMode.SUSTAINED_HIGH_PERFORMANCE,
                            null, null, null, null, null, null));
                        // At this point assetPath and mapSize still hold the 256px defaults, so
                        // the NPU path always builds the 256px model.
                        compiledModel = ModelLoader.createCompiledModel(
                            context, assetPath, npuOptions, liteRtEnvironment);
                        inputBuffers = compiledModel.createInputBuffers();
                        outputBuffers = compiledModel.createOutputBuffers();
                        if (inputBuffers.size() != 1 || outputBuffers.size() != 1) {
                            throw new IllegalStateException("AI磨皮模型张量数量错误");
                        }
                        // A slow or invalid NPU throws IllegalStateException, which the catch
                        // below treats as a fallback to GPU.
                        validateNpuModel(context, lowLatencyMode);
                        backend = "NPU";
                        log("NPU probe modelValidated=true");
                    }
                } catch (LiteRtException | RuntimeException | LinkageError
                         | OutOfMemoryError npuFailure) {
                    // Continue with GPU only after every native object was released.
                    if (!releaseAllResources()) {
                        throw new IllegalStateException("NPU cleanup failed; no GPU retry", npuFailure);
                    }
                    logger.logError("NPU retouch initialization failed; use GPU", npuFailure);
                } finally {
                    // The flag is cleared whether the NPU succeeded or failed with a caught error;
                    // only a process death leaves it set.
                    probePrefs.edit().remove(npuProbeFlag).commit();
                }
                // Covers the case where the runtime reported no NPU: the environment created above
                // is released before the GPU path makes its own.
                if (compiledModel == null && !releaseAllResources())
                    throw new IllegalStateException("NPU probe cleanup failed; no GPU retry");
            }

            // 2. GPU: use the remembered map size, or probe once and remember it.
            if (compiledModel == null) {
                String timingKey = slowGpuKey(context);
                String probingFlag = gpuProbeKey(context);
                int rememberedSize = probePrefs.getInt(timingKey, 0);
                if (rememberedSize == 0 && probePrefs.getBoolean(probingFlag, false)) {
                    // A surviving flag means the previous process died while building the
                    // GPU model; fall back to the compact size.
                    rememberedSize = COMPACT_SIZE;
                    probePrefs.edit().putInt(timingKey, rememberedSize).remove(probingFlag).commit();
                    log("GPU probe skipped=previous_native_crash fallbackSize=" + rememberedSize);
                }
                // The remembered path skips timing and reuses the stored 96 or 128 size.
                if (rememberedSize == COMPACT_SIZE || rememberedSize == SIZE_MEDIUM) {
                    mapSize = rememberedSize;
                    assetPath = rememberedSize == COMPACT_SIZE ? ASSET_96 : ASSET_128;
                    // Only normal-mode engines with the ABPN asset load a model; low-latency or
                    // asset-less engines stay texture-only.
                    if (!lowLatencyMode && hasAbpnAsset(context)) {
                        // The flag is still set here only if a remembered-size load had already
                        // died, so the model is not loaded and construction fails.
                        if (probePrefs.getBoolean(probingFlag, false)) {
                            log("GPU model load skipped=previous_native_crash size=" + mapSize);
                            throw new IllegalStateException("AI磨皮模型上次加载时崩溃，本版本停用");
                        }
                        probePrefs.edit().putBoolean(probingFlag, true).commit();
                        try {
                            liteRtEnvironment = Environment.create();
                            loadModel(context, mapSize, assetPath);
                        } finally {
                            probePrefs.edit().remove(probingFlag).commit();
                        }
                    }
                    gpuProbeRemembered = true;
                } else {
                    // Last point where a background probe can stop before a fresh GPU probe.
                    if (isBackgroundProbe && backgroundProbeStarted) {
                        close();
                        return;
                    }
                    // The flag marks a GPU build in progress until it finishes.
                    probePrefs.edit().putBoolean(probingFlag, true).commit();
                    try {
                        liteRtEnvironment = Environment.create();
                        // With the asset present, the 128px ABPN model itself is timed; example: a
                        // 45 ms median is at or above 40 ms, so the 96px model replaces it.
                        if (hasAbpnAsset(context)) {
                            loadModel(context, SIZE_MEDIUM, ASSET_128);
                            gpuProbeMs = measureInputProbeMs();
                            if (gpuProbeMs >= SLOW_GPU_ABPN_MS) {
                                // Too slow at 128px: release that model before building 96px.
                                if (!releaseModelResources()) {
                                    throw new IllegalStateException("AI磨皮模型释放失败");
                                }
                                // Low-latency mode only records 96px; the model would be released
                                // right after construction anyway.
                                if (lowLatencyMode) {
                                    mapSize = COMPACT_SIZE;
                                    assetPath = ASSET_96;
                                } else {
                                    loadModel(context, COMPACT_SIZE, ASSET_96);
                                }
                            }
                        } else {
                            // Without the ABPN asset, the selfie model timing alone picks 96 or
                            // 128, and no ABPN model is loaded.
                            gpuProbeMs = measureSelfieProbeMs(context);
                            mapSize = gpuProbeMs >= SLOW_GPU_SELFIE_MS ? COMPACT_SIZE : SIZE_MEDIUM;
                            assetPath = mapSize == COMPACT_SIZE ? ASSET_96 : ASSET_128;
                        }
                        // Either 128 or 96 is stored, so later constructions take the remembered
                        // path.
                        probePrefs.edit().putInt(timingKey, mapSize).commit();
                    } catch (LiteRtException | RuntimeException | LinkageError
                             | OutOfMemoryError videoError) {
                        // Normal mode with the asset rethrows, and the outer catch closes the
                        // engine; other modes fall back to a remembered 96px texture-only profile.
                        if (!lowLatencyMode && hasAbpnAsset(context)) {
                            throw videoError;
                        }
                        releaseAllResources();
                        mapSize = COMPACT_SIZE;
                        assetPath = ASSET_96;
                        probePrefs.edit().putInt(timingKey, COMPACT_SIZE).commit();
                        logger.logError("GPU retouch video probe failed; falling back to compact texture-only profile", videoError);
                        log("GPU probe failed=fallback_video_96 reason="
                            + videoError.getClass().getSimpleName());
                    } finally {
                        // Cleared in every outcome here, including the rethrow.
                        probePrefs.edit().remove(probingFlag).commit();
                    }
                }
            }

            // An NPU model is kept even in low-latency mode; only GPU probe resources are
            // released.
            if (lowLatencyMode || !hasAbpnAsset(context)) {
                // These GPU runs keep no model loaded; release the probe resources.
                if (isGpuBackend()) {
                    if (!releaseAllResources()) throw new IllegalStateException("预览磨皮测速资源释放失败");
                    inputTensor = null;
                }
            }
            // Reallocate the input tensor when its size no longer matches the map.
            if (compiledModel != null && (inputTensor == null
                || inputTensor.length != mapSize * mapSize * 3)) {
                inputTensor = new float[mapSize * mapSize * 3];
            }
            // Size is 17 header floats plus the RGB map, e.g. 17 + 128*128*3 = 49169 for map 128.
            outputPacked = compiledModel == null ? null : new float[HEADER_LENGTH + mapSize * mapSize * 3];
            // The logged hash is the one matching the final mapSize.
            log("ABPN retouch ready model="
                + (mapSize == SIZE_LARGE ? ASSET_256_SHA256 : mapSize == SIZE_MEDIUM
                    ? ASSET_128_SHA256 : ASSET_96_SHA256)
                + " asset=" + assetPath + " input=" + mapSize + "_RGB_minus1_plus1 output=RGB_blend_map accelerator=" + backend
                + " cpuFallbackRequested=false"
                + (("NPU".equals(backend))
                    ? " performance=SUSTAINED_HIGH_PERFORMANCE"
                    : " GPU_ONLY=true")
                + " gpuProbeMs=" + gpuProbeMs
                + " gpuProbeMode=" + (hasAbpnAsset(context) ? "abpn_128" : "selfie_256")
                + " gpuProbeRemembered=" + gpuProbeRemembered
                + " slowGpuThresholdMs=" + (hasAbpnAsset(context) ? SLOW_GPU_ABPN_MS : SLOW_GPU_SELFIE_MS)
                + " modelLoaded=" + (compiledModel != null));
            if ("GPU".equals(backend)) {
                log("ABPN GPU configuration profile="
                    + (mapSize == SIZE_LARGE
                        ? "default_restored"
                        : mapSize == SIZE_MEDIUM ? "gpu_128_v1" : "slow_gpu_96_v1")
                    + " storageRequested=DEFAULT precision=DEFAULT trainedWeightsUnchanged=true inputSize="
                    + mapSize + " currentFrame=true outputResolution=unchanged scope=ABPN_only");
            }
            log("ABPN timing layout=2 scope=sampled_successful_process_calls sampleIntervalMs=3000"
                + " stages=preprocess,writeInput,run,readOutput,validateOutput,pack"
                + " stagesNonOverlapping=true totalExcludes=log_emission_and_downstream_render"
                + " boundary=host_API_wall_time_not_GPU_kernel_time;write_run_read_may_include_transfers_or_waits"
                + " validateOutputIncludes=sampled_map_statistics firstSampleIncludesWarmup=true");
            log("ABPN read CPU timing layout=1 cpuClock=Debug.threadCpuTimeNanos cpuScope=current_processing_thread"
                + " cpuUnavailableMs=-1 offCpu=wall_minus_thread_cpu_clamped_at_zero"
                + " offCpuIncludes=blocking_descheduling_GC_or_other_thread_work"
                + " notIsolated=GPU_wait_transfer_copy runReadMs=runMs_plus_readOutputMs_overlapping_summary"
                + " outputFloatCount=" + mapSize * mapSize * 3
                + " outputBytes=" + (mapSize * mapSize * 3 * Float.BYTES)
                + " extraInference=false extraOutputRead=false");
            // Only the 256px map reports the native read probe status, matching the 256px GPU
            // condition in retouchFrame.
            log("ABPN native read probe="
                + (mapSize == SIZE_LARGE ? AbpnNativeReadProbe.getStatus() : "bypassed_128_original_read")
                + " layout=1 scope=sampled_ABPN_GPU_output_only"
                + " runtime=unchanged_LiteRT_2.3.0 stages=setup,metadata,eventWait,lockRead,arrayAlloc,arrayCopy,unlock"
                + " statusCodes=1_success,0_runtime_unavailable,-2_metadata_unsupported,-3_shape_unsupported"
                + " unavailableMs=-1 eventWait=explicit_preWait_same_event_kept_attached"
                + " lockReadIncludes=remaining_wait_download_layout_conversion"
                + " AHWB_or_opaque_event_wait=inside_lockRead"
                + " noEventDoesNotProve=no_GPU_wait nativeTotal=overlapping_summary_excludes_metrics_export_and_library_reference_release"
                + " cpuScope=current_processing_thread notIsolated=GPU_kernel_pure_transfer"
                + " extraInference=false extraOutputRead=false");
        } catch (LiteRtException | OutOfMemoryError | LinkageError e) {
            close();
            throw new IllegalStateException("AI磨皮模型初始化失败", e);
        } catch (RuntimeException | Error e) {
            close();
            throw e;
        } finally {
            PROBE_LOCK.unlock();
        }
    }

    // Validate inference, not mere accelerator registration: up to two timed
    // write+run+read passes whose every output value must be in range.
    private void validateNpuModel(Context context, boolean lowLatency) throws LiteRtException {
        // Validation runs on an all-zero 256px input, and the array then serves as the NPU input
        // tensor.
        inputTensor = new float[SIZE_LARGE * SIZE_LARGE * 3];
        double npuBudget = lowLatency ? NPU_BUDGET_FAST_MS : NPU_BUDGET_DEFAULT_MS;
        double bestNpuRunMs = Double.MAX_VALUE;
        // At most two attempts; it stops at the first within budget. Example with budget 250: 300
        // ms then 180 ms gives a best time of 180 ms and passes.
        for (int attempt = 1; attempt <= 2; attempt++) {
            long start = SystemClock.elapsedRealtimeNanos();
            inputBuffers.get(0).writeFloat(inputTensor);
            compiledModel.run(inputBuffers, outputBuffers);
            float[] validationOutput = outputBuffers.get(0).readFloat();
            double writeRunReadMs = (SystemClock.elapsedRealtimeNanos() - start) / 1_000_000.0;
            if (validationOutput.length != inputTensor.length) {
                throw new IllegalStateException("NPU磨皮验证输出尺寸错误");
            }
            for (float value : validationOutput) {
                // Map values must lie in [0, 1] with a tolerance of 0.001 either side.
                if (!Float.isFinite(value) || value < -0.001f || value > 1.001f) {
                    throw new IllegalStateException("NPU磨皮验证输出无效");
                }
            }
            bestNpuRunMs = Math.min(bestNpuRunMs, writeRunReadMs);
            log("NPU probe attempt=" + attempt + " writeRunReadMs=" + writeRunReadMs
                + " budgetMs=" + npuBudget);
            if (writeRunReadMs <= npuBudget) {
                break;
            }
        }
        // Rounded up and at least 1, so a stored value never reads as the "never measured" 0;
        // 180.2 ms is stored as 181.
        probePrefs(context).edit().putInt(npuTimingKey(context),
            (int) Math.max(1, Math.ceil(bestNpuRunMs))).commit();
        // The time is stored before this throw, so a result over twice the budget makes later
        // launches skip the NPU.
        if (bestNpuRunMs > npuBudget) {
            throw new IllegalStateException("NPU磨皮连续超过耗时上限，改用GPU");
        }
    }

    boolean isGpuBackend() {
        return "GPU".equals(backend);
    }

    // True when no ABPN model is loaded; only texture parameters are available.
    boolean isTextureOnly() {
        return compiledModel == null;
    }

    // One warm-up run is discarded; returns the median of three timed runs.
    private double measureInputProbeMs() throws LiteRtException {
        // Allocates an all-zero input of the current map size; it is replaced later if the map
        // size changes.
        inputTensor = new float[mapSize * mapSize * 3];
        double[] runs = new double[3];
        // The i = -1 pass is the warm-up and is not stored.
        for (int i = -1; i < runs.length; i++) {
            long start = SystemClock.elapsedRealtimeNanos();
            inputBuffers.get(0).writeFloat(inputTensor);
            compiledModel.run(inputBuffers, outputBuffers);
            outputBuffers.get(0).readFloat();
            if (i >= 0) runs[i] = (SystemClock.elapsedRealtimeNanos() - start) / 1_000_000.0;
        }
        // After sorting three values, index 1 is the median.
        Arrays.sort(runs);
        return runs[1];
    }

    // Times the 256px MediaPipe selfie model on the GPU: one warm-up run is
    // discarded and the median of three timed runs is returned.
    private double measureSelfieProbeMs(Context context) throws LiteRtException {
        // The model and buffers are local and closed in finally, so the probe leaves nothing
        // loaded.
        CompiledModel probe = null;
        List<TensorBuffer> inputs = null;
        List<TensorBuffer> outputs = null;
        try {
            try (GpuKernelCache cache = GpuKernelCache.createSelfie(
                    context, "mediapipe/selfie_gpu_256.tflite", logger)) {
                try {
                    probe = ModelLoader.createCompiledModel(
                        context, "mediapipe/selfie_gpu_256.tflite",
                        cache.createOptions(), liteRtEnvironment);
                } catch (LiteRtException | RuntimeException gpuFailure) {
                    // The retry with plain GPU options happens only when the kernel cache was
                    // configured; otherwise the first failure propagates.
                    if (!cache.isConfigured()) throw gpuFailure;
                    cache.cleanupStaleFiles();
                    probe = ModelLoader.createCompiledModel(
                        context, "mediapipe/selfie_gpu_256.tflite",
                        new CompiledModel.Options(Accelerator.GPU), liteRtEnvironment);
                }
            }
            inputs = probe.createInputBuffers();
            outputs = probe.createOutputBuffers();
            if (inputs.size() != 1 || outputs.size() != 1) {
                throw new IllegalStateException("Selfie probe tensor count mismatch");
            }
            float[] input = new float[256 * 256 * 3];
            double[] runs = new double[3];
            for (int i = -1; i < runs.length; i++) {
                long start = SystemClock.elapsedRealtimeNanos();
                inputs.get(0).writeFloat(input);
                probe.run(inputs, outputs);
                outputs.get(0).readFloat();
                if (i >= 0) runs[i] = (SystemClock.elapsedRealtimeNanos() - start) / 1_000_000.0;
            }
            Arrays.sort(runs);
            return runs[1];
        } finally {
            if (outputs != null) for (TensorBuffer buffer : outputs) closeQuietly(buffer);
            if (inputs != null) for (TensorBuffer buffer : inputs) closeQuietly(buffer);
            closeQuietly(probe);
        }
    }

    boolean isCompactSize() {
        return mapSize == COMPACT_SIZE;
    }

    int getMapSize() {
        return mapSize;
    }

    // Retouches a frame whose output size equals its input size.
    float[] retouchFrameSameSize(byte[] rgba, int width, int height, float[] roi) {
        return retouchFrame(rgba, width, height, width, height, roi);
    }

    /**
     * Needs no loaded model, so it is the per-frame path for texture-only engines.
     */
    float[] buildTextureParams(int width, int height, float[] roi) {
        if (closed || Thread.currentThread() != ownerThread) {
            throw new IllegalStateException("Retouch owner/closed state");
        }
        if (width <= 0 || height <= 0 || roi == null || roi.length != 13) {
            throw new IllegalArgumentException("Invalid texture retouch geometry");
        }
        // Fills only the fixed-size header; no tensors are touched and no inference runs.
        textureParams[0] = textureParams[1] = mapSize;
        textureParams[2] = width;
        textureParams[3] = height;
        // Copies the 13 ROI floats into positions 4..16.
        System.arraycopy(roi, 0, textureParams, 4, 13);
        if (SystemClock.elapsedRealtime() >= nextTimingSampleMs) {
            nextTimingSampleMs = SystemClock.elapsedRealtime() + 3_000;
            log("Texture retouch frame route=VIDEO_GPU_TEXTURE inference=false"
                + " size=" + width + "x" + height + " map=" + mapSize + "x" + mapSize
                + " currentFrame=true");
        }
        return textureParams;
    }

    /**
     * outputWidth and outputHeight only go into the header; the map itself stays at mapSize x
     * mapSize.
     */
    float[] retouchFrame(byte[] rgba, int width, int height, int outputWidth, int outputHeight,
        float[] roi) {
        if (closed || Thread.currentThread() != ownerThread) {
            throw new IllegalStateException("Retouch owner/closed state");
        }
        if (compiledModel == null) {
            throw new IllegalStateException("AI inference is unavailable in texture-only video");
        }
        // Timing is measured only on frames at least 3 seconds apart; other frames pay no clock
        // calls.
        boolean sample = SystemClock.elapsedRealtime() >= nextTimingSampleMs;
        // Native read statistics are collected only for sampled 256px GPU frames.
        long[] nativeReadSample = sample && mapSize == SIZE_LARGE && "GPU".equals(backend)
            ? AbpnNativeReadProbe.newStats() : null;
        long start = sample ? SystemClock.elapsedRealtimeNanos() : 0L;
        preprocessFrame(rgba, width, height, roi);
        long afterPreprocess = sample ? SystemClock.elapsedRealtimeNanos() : 0L;
        long afterWrite = 0L;
        long afterRun = 0L;
        long afterReadOutput = 0L;
        long afterValidate = 0L;
        long runCpuStart = -1L;
        long runCpuEnd = -1L;
        long readCpuStart = -1L;
        long readCpuEnd = -1L;
        float meanMapDelta = 0f;
        float maxMapDelta = 0f;
        float[] source;
        try {
            inputBuffers.get(0).writeFloat(inputTensor);
            if (sample) {
                afterWrite = SystemClock.elapsedRealtimeNanos();
                runCpuStart = Debug.threadCpuTimeNanos();
            }
            compiledModel.run(inputBuffers, outputBuffers);
            if (sample) {
                runCpuEnd = Debug.threadCpuTimeNanos();
                afterRun = SystemClock.elapsedRealtimeNanos();
                readCpuStart = Debug.threadCpuTimeNanos();
            }
            // Sampled 256px GPU frames read the output through the native read probe.
            source = nativeReadSample == null
                ? outputBuffers.get(0).readFloat()
                : AbpnNativeReadProbe.readFloats(outputBuffers.get(0), nativeReadSample);
            if (sample) {
                readCpuEnd = Debug.threadCpuTimeNanos();
                afterReadOutput = SystemClock.elapsedRealtimeNanos();
            }
            // A mismatched output length is treated as a failure and closes the engine below.
            if (source.length != mapSize * mapSize * 3) {
                throw new IllegalStateException("AI磨皮输出尺寸错误");
            }
            // Low-latency mode skips validation on unsampled frames and checks every
            // 16th value on sampled ones; statistics are gathered only when sampling.
            if (sample || !lowLatencyMode) {
                int validationStep = lowLatencyMode ? 16 : 1;
                int validated = 0;
                for (int i = 0; i < source.length; i += validationStep) {
                    if (!Float.isFinite(source[i]) || source[i] < -0.001f || source[i] > 1.001f) {
                        throw new IllegalStateException("AI磨皮输出无效");
                    }
                    if (sample) {
                        // Deviation from 0.5 is collected only for the sampled log.
                        float delta = Math.abs(source[i] - 0.5f);
                        meanMapDelta += delta;
                        maxMapDelta = Math.max(maxMapDelta, delta);
                    }
                    validated++;
                }
                // max(1) avoids dividing by zero.
                if (sample) meanMapDelta /= Math.max(1, validated);
            }
            if (sample) afterValidate = SystemClock.elapsedRealtimeNanos();
            float[] packed = outputPacked;
            packed[0] = mapSize;
            packed[1] = mapSize;
            packed[2] = outputWidth;
            packed[3] = outputHeight;
            System.arraycopy(roi, 0, packed, 4, 13);
            System.arraycopy(source, 0, packed, HEADER_LENGTH, source.length);
        } catch (LiteRtException | OutOfMemoryError | LinkageError error) {
            close();
            throw new IllegalStateException("AI磨皮推理失败，请重新开启预览", error);
        } catch (RuntimeException error) {
            close();
            throw error;
        }
        long end = sample ? SystemClock.elapsedRealtimeNanos() : 0L;
        if (sample) {
            nextTimingSampleMs = SystemClock.elapsedRealtime() + 3_000;
            double runCpuMs = elapsedMs(runCpuStart, runCpuEnd);
            double readCpuMs = elapsedMs(readCpuStart, readCpuEnd);
            double readOutputMs = (afterReadOutput - afterRun) / 1_000_000.0;
            // Example: a 12 ms read with 4 ms of thread CPU gives 8 ms off-CPU; the result is
            // clamped at 0 and is -1 when CPU time was unavailable.
            double offCpuMs = readCpuMs < 0 ? -1 : Math.max(0, readOutputMs - readCpuMs);
            log("ABPN retouch frame preprocessMs=" + ((afterPreprocess - start) / 1_000_000.0)
                + " totalMs=" + ((end - start) / 1_000_000.0)
                + " backend=" + backend
                + " timingLayout=2"
                + " writeInputMs=" + ((afterWrite - afterPreprocess) / 1_000_000.0)
                + " runMs=" + ((afterRun - afterWrite) / 1_000_000.0)
                + " readOutputMs=" + ((afterReadOutput - afterRun) / 1_000_000.0)
                + " validateOutputMs=" + ((afterValidate - afterReadOutput) / 1_000_000.0)
                + " packMs=" + ((end - afterValidate) / 1_000_000.0)
                + " readCpuTiming=1 runCpuMs=" + runCpuMs
                + " readOutputCpuMs=" + readCpuMs
                + " readOutputOffCpuMs=" + offCpuMs
                + " runReadMs=" + ((afterReadOutput - afterWrite) / 1_000_000.0)
                + " size=" + outputWidth + "x" + outputHeight
                + " map=" + mapSize + "x" + mapSize
                + " currentFrame=true"
                + " meanMapDelta=" + meanMapDelta + " maxMapDelta=" + maxMapDelta
                + " roiWidth=" + (roi[2] - roi[0]) + " roiHeight=" + (roi[3] - roi[1])
                + (nativeReadSample == null ? "" : " nativeReadSampleNs=" + start));
            if (nativeReadSample != null) {
                log(AbpnNativeReadProbe.formatLog(start, nativeReadSample));
            }
        }
        // Returns the shared packed array described at outputPacked.
        return outputPacked;
    }

    /**
     * mapSize and assetPath are set before the build so the retry and the logs use the requested
     * size. liteRtEnvironment must already exist.
     */
    private void loadModel(Context context, int size, String asset) throws LiteRtException {
        mapSize = size;
        assetPath = asset;
        try (GpuKernelCache cache = GpuKernelCache.createSelfie(context, asset, logger)) {
            try {
                compiledModel = ModelLoader.createCompiledModel(
                    context, assetPath, cache.createOptions(), liteRtEnvironment);
            } catch (LiteRtException | RuntimeException gpuFailure) {
                // Clear the cache and retry once with plain GPU options.
                if (!cache.isConfigured()) throw gpuFailure;
                cache.cleanupStaleFiles();
                compiledModel = ModelLoader.createCompiledModel(
                    context, assetPath, new CompiledModel.Options(Accelerator.GPU), liteRtEnvironment);
            }
        }
        inputBuffers = compiledModel.createInputBuffers();
        outputBuffers = compiledModel.createOutputBuffers();
        if (inputBuffers.size() != 1 || outputBuffers.size() != 1) {
            throw new IllegalStateException("AI磨皮模型张量数量错误");
        }
    }

    /**
     * A null or empty path counts as missing; when the path is a directory, libQnnHtp.so must
     * exist in it.
     */
    private static boolean hasNativeQnnLib(Context context) {
        if (context == null || context.getApplicationInfo() == null) return false;
        String dir = context.getApplicationInfo().nativeLibraryDir;
        if (dir == null || dir.isEmpty()) return false;
        File libDir = new File(dir);
        return !libDir.isDirectory() || new File(libDir, "libQnnHtp.so").isFile();
    }

    @Override
    public void close() {
        if (Thread.currentThread() != ownerThread) {
            throw new IllegalStateException("Retouch close owner mismatch");
        }
        if (closed) return;
        closed = true;
        releaseAllResources();
    }
}
