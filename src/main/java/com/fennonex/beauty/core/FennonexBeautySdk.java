/*
 * Static entry point that ties licence activation to engine creation. Each init overload first
 * sets the BeautyEngine2 initialized flag, then hands the app ids and optional callback to
 * LicenseVerifier, while createEngine builds a BeautyEngineImpl bound to the application context.
 * The engine sends every processor call through one single-threaded executor, so its
 * BeautyProcessor is created, used and closed on the same worker thread, and callers block until
 * that work finishes. Config, enabled state and statistics are volatile fields read from any
 * thread, and a requested tracking reset is an atomic flag consumed on the worker before the next
 * frame.
 */
package com.fennonex.beauty.core;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FennonexBeautySdk {
    public static final String VERSION = "1.0.0";

    public interface AuthCallback {
        void onAuthResult(BeautyAuthResult result);
    }

    private FennonexBeautySdk() {
    }

    /**
     * Sets BeautyEngine2 initialized before activation, so the flag is set even when activation
     * returns a failed result; no runtime id or callback is passed.
     */
    public static BeautyAuthResult init(Context context, String signedAppId) {
        BeautyEngine2.setInitialized(true);
        return LicenseVerifier.activate(context, signedAppId, null, null);
    }

    public static BeautyAuthResult init(Context context, String signedAppId, AuthCallback callback) {
        BeautyEngine2.setInitialized(true);
        return LicenseVerifier.activate(context, signedAppId, null, callback);
    }

    /**
     * Only overload that forwards a separate runtime signed id; the two shorter overloads pass
     * null for it.
     */
    public static BeautyAuthResult init(Context context, String signedAppId, String runtimeSignedAppId, AuthCallback callback) {
        BeautyEngine2.setInitialized(true);
        return LicenseVerifier.activate(context, signedAppId, runtimeSignedAppId, callback);
    }

    /**
     * Passes null as the id; the outcome reaches the caller only through the callback, since
     * nothing is returned.
     */
    public static void refreshLicense(Context context, AuthCallback callback) {
        LicenseVerifier.refreshLicenseAsync(context, null, callback);
    }

    public static void refreshLicense(Context context, String signedAppId, AuthCallback callback) {
        LicenseVerifier.refreshLicenseAsync(context, signedAppId, callback);
    }

    /**
     * Returns the LicenseVerifier.checkLicense result directly, unlike refreshLicense, which
     * returns nothing and reports through a callback.
     */
    public static BeautyAuthResult updateLicense(Context context, String signedAppId) {
        return LicenseVerifier.checkLicense(context, signedAppId);
    }

    public static boolean isAuthorized(Context context) {
        return LicenseVerifier.isAuthorized(context);
    }

    public static BeautyAuthResult getAuthResult() {
        return LicenseVerifier.getCurrentResult();
    }

    public static String getAppSignatureSha1(Context context) {
        return LicenseVerifier.getSha1Fingerprint(context);
    }

    public static String getAppSignatureSha256(Context context) {
        return LicenseVerifier.getSha256Fingerprint(context);
    }

    public static BeautyEngine createEngine(Context context) {
        return createEngine(context, BeautyProcessor.InputMode.VIDEO);
    }

    /**
     * Both arguments are checked before anything else. The engine stores the application context
     * rather than the one passed in, and construction blocks until processor setup has run on the
     * worker thread.
     */
    public static BeautyEngine createEngine(Context context, BeautyProcessor.InputMode inputMode) {
        if (context == null) {
            throw new IllegalArgumentException("Context is required");
        }
        if (inputMode == null) {
            throw new IllegalArgumentException("InputMode is required");
        }
        return new BeautyEngineImpl(context.getApplicationContext(), inputMode);
    }

    /**
     * Serializes all BeautyProcessor access on one worker; public methods validate on the caller's
     * thread, then submit and wait. Frames are passed through unchanged and reported as success
     * while the engine is closed or disabled.
     */
    static final class BeautyEngineImpl implements BeautyEngine {
        private final Context context;
        private final BeautyProcessor.InputMode inputMode;
        private final ExecutorService executor;
        /**
         * Set by setEnabled(false) or resetTracking on any thread and cleared by
         * consumeResetTracking on the worker, so a reset requested between frames is applied once,
         * just before the next processed frame.
         */
        private final AtomicBoolean resetPending = new AtomicBoolean();
        /**
         * Set by close or by a failed constructor. Frame methods check it before submitting and
         * the worker checks it again, because close may run between those two checks.
         */
        private volatile boolean closed;
        private volatile BeautyConfig config = BeautyConfig.defaults();
        /**
         * Only touched inside tasks on the single worker (init, frame processing, close), which is
         * why it has neither volatile nor locking.
         */
        private BeautyProcessor processor;
        private volatile boolean prefersReducedInput;
        /**
         * Scratch copy for ByteBuffer RGBA input, reused across frames and reallocated only when
         * the frame byte size changes; worker-only and dropped on close.
         */
        private byte[] rgbaBuffer;
        /**
         * Processed and skipped counts are updated on the calling thread after the worker returns;
         * lastFrameMs covers the whole call, including waiting in the executor queue.
         */
        private volatile long processedFrames;
        private volatile long skippedFrames;
        private volatile long lastFrameMs;
        private volatile int thermalLevel;
        /**
         * Reported only until the first refreshStats, which initProcessor runs as soon as the
         * processor exists.
         */
        private volatile int recommendedFps = 30;
        private volatile int recommendedBitrateKbps = 1200;
        private volatile String telemetrySummary = "";

        BeautyEngineImpl(Context context, BeautyProcessor.InputMode inputMode) {
            this.context = context;
            this.inputMode = inputMode;
            // The factory names the single worker thread, makes it a daemon and raises its
            // priority.
            executor = Executors.newSingleThreadExecutor(task -> newWorkerThread(task));
            // If initProcessor throws, completed stays false and the finally marks the engine
            // closed and stops the executor before the exception leaves the constructor, so no
            // worker is left running for an engine the caller never receives.
            boolean completed = false;
            try {
                runOnEngineThread(() -> initProcessor());
                completed = true;
            } finally {
                if (!completed) {
                    closed = true;
                    executor.shutdownNow();
                }
            }
        }

        @Override
        public BeautyConfig getConfig() {
            return config;
        }

        @Override
        public synchronized void setConfig(BeautyConfig config) {
            if (config == null) {
                throw new IllegalArgumentException("BeautyConfig cannot be null");
            }
            this.config = config;
        }

        @Override
        public synchronized void setEnabled(boolean enabled) {
            BeautyConfig current = config;
            if (current.isEnabled() == enabled) return;
            config = current.toBuilder().enabled(enabled).build();
            if (!enabled) {
                resetPending.set(true);
            }
        }

        @Override
        public boolean isEnabled() {
            return config.isEnabled();
        }

        @Override
        public boolean processI420(ByteBuffer yPlane,
                                   ByteBuffer uPlane,
                                   ByteBuffer vPlane,
                                   int width,
                                   int height,
                                   int yStride,
                                   int uStride,
                                   int vStride) {
            // Odd sizes are rejected because I420 chroma planes are half size in each direction.
            // For example, width 640 needs yStride of at least 640 and u and v strides of at least
            // 320.
            if (yPlane == null || uPlane == null || vPlane == null ||
                    width <= 0 || height <= 0 ||
                    (width & 1) != 0 || (height & 1) != 0 ||
                    yStride < width || uStride < width / 2 || vStride < width / 2) {
                skippedFrames++;
                return false;
            }
            // Heap-backed or read-only planes are counted as skipped rather than copied.
            if (!yPlane.isDirect() || !uPlane.isDirect() || !vPlane.isDirect() ||
                    yPlane.isReadOnly() || uPlane.isReadOnly() || vPlane.isReadOnly()) {
                skippedFrames++;
                return false;
            }
            // Config is read once so the enabled check and the processing use the same snapshot
            // even if setConfig runs concurrently. When closed or disabled, true is returned
            // without touching the frame or the counters.
            BeautyConfig snapshot = config;
            if (closed || !snapshot.isEnabled()) return true;
            // Licence is checked on every frame, after validation and before work is queued;
            // unauthorized frames count as skipped.
            if (!LicenseVerifier.isAuthorized(context)) {
                skippedFrames++;
                return false;
            }
            long start = SystemClock.elapsedRealtime();
            try {
                // Blocks until the worker finishes; a RuntimeException from the processor, or a
                // rejected submission after shutdown, lands in the catch and becomes a skipped
                // frame.
                Boolean processed = runOnEngineThread(() -> processFrameBuffers(yPlane, uPlane, vPlane, width, height, yStride, uStride, vStride, snapshot));
                if (!processed) {
                    skippedFrames++;
                    return false;
                }
                processedFrames++;
                lastFrameMs = SystemClock.elapsedRealtime() - start;
                return true;
            } catch (RuntimeException e) {
                skippedFrames++;
                return false;
            }
        }

        @Override
        public boolean processRgba(byte[] rgbaBuffer, int width, int height) {
            if (rgbaBuffer == null || width <= 0 || height <= 0) {
                skippedFrames++;
                return false;
            }
            // Computed in long so large sizes cannot overflow; the Integer.MAX_VALUE / 4 cap keeps
            // pixels * 4 a valid array length. For example, 1280x720 must be exactly 3,686,400
            // bytes.
            long pixels = (long) width * height;
            if (pixels > Integer.MAX_VALUE / 4 || rgbaBuffer.length != pixels * 4L) {
                skippedFrames++;
                return false;
            }
            BeautyConfig snapshot = config;
            if (closed || !snapshot.isEnabled()) return true;
            if (!LicenseVerifier.isAuthorized(context)) {
                skippedFrames++;
                return false;
            }
            long start = SystemClock.elapsedRealtime();
            try {
                boolean processed = runOnEngineThread(() -> processRgbaArray(rgbaBuffer, width, height, snapshot));
                if (processed) {
                    processedFrames++;
                    lastFrameMs = SystemClock.elapsedRealtime() - start;
                } else {
                    skippedFrames++;
                }
                return processed;
            } catch (RuntimeException e) {
                skippedFrames++;
                return false;
            }
        }

        @Override
        public boolean processRgba(ByteBuffer rgbaBuffer, int width, int height) {
            if (rgbaBuffer == null || width <= 0 || height <= 0) {
                skippedFrames++;
                return false;
            }
            long pixels = (long) width * height;
            if (pixels > Integer.MAX_VALUE / 4) {
                skippedFrames++;
                return false;
            }
            int expectedBytes = (int) (pixels * 4L);
            // slice() starts at the caller's current position and has its own position and limit,
            // so the frame may begin mid-buffer and the caller's cursor is never moved; remaining
            // must equal width * height * 4 exactly.
            ByteBuffer buffer = rgbaBuffer.slice();
            if (buffer.isReadOnly() || buffer.remaining() != expectedBytes) {
                skippedFrames++;
                return false;
            }
            BeautyConfig snapshot = config;
            if (closed || !snapshot.isEnabled()) return true;
            if (!LicenseVerifier.isAuthorized(context)) {
                skippedFrames++;
                return false;
            }
            long start = SystemClock.elapsedRealtime();
            try {
                Boolean processed = runOnEngineThread(() -> processRgbaDirect(expectedBytes, buffer, width, height, snapshot));
                if (!processed) {
                    skippedFrames++;
                    return false;
                }
                processedFrames++;
                lastFrameMs = SystemClock.elapsedRealtime() - start;
                return true;
            } catch (RuntimeException e) {
                skippedFrames++;
                return false;
            }
        }

        @Override
        public synchronized void close() {
            if (closed) return;
            closed = true;
            try {
                runOnEngineThread(() -> closeProcessor());
            } finally {
                executor.shutdown();
                try {
                    executor.awaitTermination(1500L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag instead of swallowing it; the engine stays
                    // closed even if the wait was cut short.
                    Thread.currentThread().interrupt();
                }
            }
        }

        @Override
        public boolean prefersReducedInput() {
            return prefersReducedInput;
        }

        @Override
        public long getProcessedFrames() {
            return processedFrames;
        }

        @Override
        public long getSkippedFrames() {
            return skippedFrames;
        }

        @Override
        public long getLastFrameMs() {
            return lastFrameMs;
        }

        @Override
        public int getThermalLevel() {
            return thermalLevel;
        }

        @Override
        public int getRecommendedFps() {
            return recommendedFps;
        }

        @Override
        public int getRecommendedBitrateKbps() {
            return recommendedBitrateKbps;
        }

        @Override
        public String getTelemetrySummary() {
            return telemetrySummary;
        }

        @Override
        public void resetTracking() {
            if (closed) return;
            resetPending.set(true);
        }

        /**
         * Daemon, so an engine that is never closed does not keep the process alive.
         */
        private static Thread newWorkerThread(Runnable task) {
            Thread thread = new Thread(() -> runWithPriority(task), "FennonexBeautyEngine");
            thread.setDaemon(true);
            return thread;
        }

        /**
         * Raising the priority is best effort: any failure is swallowed so the task still runs.
         */
        private static void runWithPriority(Runnable task) {
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);
            } catch (Throwable ignored) {
            }
            task.run();
        }

        /**
         * Submits to the single worker and waits. An interrupt is remembered and the wait retried,
         * so the caller always gets the task's outcome, and the flag is restored in finally.
         * RuntimeExceptions and Errors from the task are rethrown unchanged; checked ones are
         * wrapped in IllegalStateException.
         */
        private <T> T runOnEngineThread(Callable<T> task) {
            Future<T> future = executor.submit(task);
            boolean interrupted = false;
            try {
                while (true) {
                    try {
                        return future.get();
                    } catch (InterruptedException e) {
                        interrupted = true;
                    } catch (ExecutionException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                        if (cause instanceof Error) throw (Error) cause;
                        throw new IllegalStateException("BeautyEngine execution failed", cause);
                    }
                }
            } finally {
                if (interrupted) Thread.currentThread().interrupt();
            }
        }

        /**
         * Runs on the worker so the processor is created on the thread that later uses and closes
         * it; the reduced-input preference is read only here.
         */
        private Object initProcessor() throws Exception {
            processor = new BeautyProcessor(context, inputMode);
            prefersReducedInput = processor.prefersReducedInput();
            refreshStats();
            return null;
        }

        private Boolean processFrameBuffers(ByteBuffer y,
                                            ByteBuffer u,
                                            ByteBuffer v,
                                            int width,
                                            int height,
                                            int yStride,
                                            int uStride,
                                            int vStride,
                                            BeautyConfig snapshot) throws Exception {
            // Re-checks on the worker because close may have run after the caller's check; a
            // pending reset is applied before this frame is processed.
            if (closed || processor == null) return false;
            consumeResetTracking();
            boolean processed = processor.processRtcI420(y, u, v, width, height, yStride, uStride, vStride, snapshot);
            refreshStats();
            return processed;
        }

        /**
         * Calls processFrameBuffers directly, rethrowing unchecked exceptions unchanged and
         * wrapping checked ones in IllegalStateException, matching runOnEngineThread.
         */
        static Boolean processFrameTask(BeautyEngineImpl engine, ByteBuffer y, ByteBuffer u, ByteBuffer v,
                                        int width, int height, int yStride, int uStride, int vStride,
                                        BeautyConfig snapshot) {
            try {
                return engine.processFrameBuffers(y, u, v, width, height, yStride, uStride, vStride, snapshot);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException("BeautyEngine execution failed", e);
            }
        }

        private Boolean processRgbaArray(byte[] rgbaBuffer, int width, int height, BeautyConfig snapshot) throws Exception {
            return processRgbaInPlace(rgbaBuffer, width, height, snapshot);
        }

        /**
         * The processor may return the input array or a new one. The result is accepted only if
         * its length, width and height match exactly, and it is copied back only when it is a
         * different array, so output always ends up in the caller's array.
         */
        private boolean processRgbaInPlace(byte[] rgbaBuffer, int width, int height, BeautyConfig snapshot) {
            if (closed || processor == null) return false;
            consumeResetTracking();
            BeautyProcessor.ProcessedFrame processed = processor.processRgba(
                    rgbaBuffer,
                    width,
                    height,
                    snapshot.getSkin(),
                    snapshot.getShape(),
                    snapshot.getLip(),
                    snapshot.getBlush(),
                    snapshot.getFilter()
            );
            if (processed == null
                    || processed.data == null
                    || processed.data.length != rgbaBuffer.length
                    || processed.width != width
                    || processed.height != height) {
                return false;
            }
            if (processed.data != rgbaBuffer) {
                System.arraycopy(processed.data, 0, rgbaBuffer, 0, rgbaBuffer.length);
            }
            return true;
        }

        private Boolean processRgbaDirect(int expectedBytes,
                                          ByteBuffer rgbaBuffer,
                                          int width,
                                          int height,
                                          BeautyConfig snapshot) throws Exception {
            if (closed || processor == null) return false;
            consumeResetTracking();
            byte[] scratch = this.rgbaBuffer;
            // Reallocates only on size change. For example, switching from 640x480 to 1280x720
            // replaces a 1,228,800-byte array with a 3,686,400-byte one.
            if (scratch == null || scratch.length != expectedBytes) {
                this.rgbaBuffer = new byte[expectedBytes];
                scratch = this.rgbaBuffer;
            }
            // Copies the frame into scratch, then rewinds the slice to its start so the result can
            // be written over the same bytes.
            rgbaBuffer.get(scratch);
            rgbaBuffer.rewind();
            // A non-IMAGE mode with a direct buffer takes the RTC path, which gets both the copy
            // and the destination buffer. IMAGE mode or a heap buffer falls through to array
            // processing, and the result is then put back.
            if (inputMode != BeautyProcessor.InputMode.IMAGE && rgbaBuffer.isDirect()) {
                return processor.processRtcRgba(scratch, rgbaBuffer, width, height, snapshot);
            }
            BeautyProcessor.ProcessedFrame processed = processor.processRgba(
                    scratch,
                    width,
                    height,
                    snapshot.getSkin(),
                    snapshot.getShape(),
                    snapshot.getLip(),
                    snapshot.getBlush(),
                    snapshot.getFilter()
            );
            if (processed == null
                    || processed.data == null
                    || processed.data.length != expectedBytes
                    || processed.width != width
                    || processed.height != height) {
                return false;
            }
            // Advances only the slice's position; the caller's buffer keeps its own position and
            // limit.
            rgbaBuffer.put(processed.data);
            return true;
        }

        /**
         * Nulls the processor so any later worker task sees it is gone, and drops the scratch
         * array.
         */
        private Object closeProcessor() throws Exception {
            if (processor != null) {
                processor.close();
                processor = null;
            }
            rgbaBuffer = null;
            return null;
        }

        private void consumeResetTracking() {
            // compareAndSet clears the flag even when no processor exists, so a reset requested
            // after close is discarded.
            if (resetPending.compareAndSet(true, false) && processor != null) {
                processor.resetTracking();
            }
        }

        /**
         * Copies processor values into volatile fields so getters on any thread read the latest
         * state without touching the processor off the worker.
         */
        private void refreshStats() {
            if (processor == null) return;
            thermalLevel = processor.getThermalLevel();
            recommendedFps = processor.getTargetFps();
            recommendedBitrateKbps = processor.getFrameIntervalMs();
            telemetrySummary = processor.getStatusSummary();
        }
    }
}
