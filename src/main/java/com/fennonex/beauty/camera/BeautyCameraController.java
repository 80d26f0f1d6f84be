/*
 * Runs a Camera2 preview, or one static RGBA image, through a BeautyProcessor and reports rendered
 * frames, captures and errors to a FrameListener. Public methods run on the caller's thread. They
 * only update volatile fields and a generation counter, then post work to a dedicated camera
 * HandlerThread, where device, session and processor state is changed. Camera images arrive on a
 * second input thread, are converted into pooled buffers, and are handed to the camera thread
 * under frameLock, where a newer frame replaces one not yet picked up. Each asynchronous step
 * carries the generation it was issued under and drops its result once stop, release or a new
 * start has advanced the counter. A processor can be parked as a warm standby between sessions,
 * and the threads quit only after dispose, once no device, reader, processor or surface remains.
 */
package com.fennonex.beauty.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;

import com.fennonex.beauty.core.BeautyProcessor;
import com.fennonex.beauty.core.FaceShapeWeights;
import com.fennonex.beauty.core.FilterCatalog;
import com.fennonex.beauty.core.ShapeSettings;
import com.fennonex.beauty.core.SkinSettings;
import com.fennonex.render.GPUPixel;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * Once dispose has run, start calls return early and the camera and input threads wind down
 * through releaseIfIdle when the last resource is gone.
 */
public final class BeautyCameraController {

    /**
     * These fill modes are stored in outputFillMode and passed unchanged to
     * BeautyProcessor.setOutputFillMode; FIT is the default.
     */
    public static final int FILL_MODE_STRETCH = 0;
    public static final int FILL_MODE_FIT = 1;
    public static final int FILL_MODE_CROP = 2;

    /**
     * Every callback carries the generation of the session that produced it, so a caller can
     * ignore results from a session it has already stopped. The calls made in this class come from
     * the camera handler thread.
     */
    public interface FrameListener {
        void onReady(long generation, int width, int height);
        void onCaptured(long generation, byte[] rgba, int width, int height, boolean mirrored);
        void onCaptureError(long generation, String message, FilterCatalog.Selection selection,
                boolean capture);
        void onError(long generation, String message);

        /**
         * Called from openCameraDevice before the ImageReader is created, with the frame size
         * after rotation, so 1920x1080 at 90 degrees is reported as 1080x1920.
         */
        default void onInputSize(long generation, int width, int height) {
        }
    }

    // 校验后的 RGBA8888 静态输入。借用 byte[]，调用方应保持只读。
    public static final class RgbaFrame {
        public final byte[] pixels;
        public final int width;
        public final int height;

        public RgbaFrame(byte[] pixels, int width, int height) {
            // The length check is done in long arithmetic so large dimensions cannot wrap; a 2x2
            // image must carry exactly 16 bytes.
            if (width <= 0 || height <= 0 || (long) width * height * 4L != pixels.length) {
                throw new IllegalArgumentException("图片像素不完整");
            }
            this.pixels = pixels;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Caps the pool of reusable CameraFrame objects; recycleFrame drops any frame beyond the
     * fourth, leaving it to the garbage collector.
     */
    private static final int MAX_QUEUED_FRAMES = 4;

    private final Context context;
    private final FrameListener listener;
    /**
     * Device callbacks, session callbacks, frame processing and all session state changes run on
     * this thread's looper.
     */
    private final HandlerThread cameraThread = new HandlerThread("LocalBeautyCamera");
    private final Handler handler;
    /**
     * Guards the handoff state shared with the input thread: inputReader, activeReader,
     * pendingReader, the pending and recycled buffers, the frame pool and postPending.
     */
    private final Object frameLock = new Object();
    /**
     * A single Runnable instance, so closeSession can cancel a queued frame task with
     * removeCallbacks.
     */
    private final Runnable frameTask = () -> processLatestFrame();
    // 复用的摄像头帧池
    private final ArrayDeque<GPUPixel.CameraFrame> frameQueue = new ArrayDeque<>(MAX_QUEUED_FRAMES);
    private final BeautyProcessor.InputMode inputMode;
    private CameraDevice cameraDevice;
    /**
     * Set while a device close is in flight; openCameraDevice refuses to open until the onClosed
     * callback clears it, and that callback then retries the open.
     */
    private CameraDevice closingDevice;
    /**
     * True from the openCamera call until the first state callback, which keeps a second open from
     * starting in parallel.
     */
    private boolean cameraOpening;
    private CameraCaptureSession captureSession;
    private CaptureRequest.Builder captureBuilder;
    private ImageReader inputReader;
    /**
     * The reader the input thread is reading from at this moment; closeSession does not close it
     * directly and parks it in pendingReader, which readImage closes in its finally block.
     */
    private ImageReader activeReader;
    private ImageReader pendingReader;
    private BeautyProcessor processor;
    /**
     * A processor kept alive between sessions by stop(true) or prewarm; only camera-mode sessions
     * take it over.
     */
    private BeautyProcessor standbyProcessor;
    /**
     * A non-null value means static image mode: no camera is opened, and every re-render goes
     * through renderImage.
     */
    private volatile RgbaFrame imageSource;
    /**
     * The newest converted RGBA frame waiting for the camera thread; readImage reuses it as its
     * own destination, so a frame that was never processed does not cost a new allocation.
     */
    private byte[] pendingFrameBytes;
    /**
     * An RGBA buffer handed back after processing, reused by the next readImage when no pending
     * buffer is waiting.
     */
    private byte[] recycledFrameBytes;
    /**
     * Scratch buffer for rotated conversion, kept between frames while its size still matches.
     */
    private byte[] conversionBuffer;
    private GPUPixel.CameraFrame pendingCameraFrame;
    private GPUPixel.CameraFrame spareCameraFrame;
    private volatile SurfaceTexture previewTexture;
    private volatile Surface previewSurface;
    private volatile int previewWidth;
    private volatile int previewHeight;
    /**
     * The SurfaceTexture that outputSurface was made from. When it is non-null, outputSurface is
     * owned here and released by releaseProcessor; when it is null, the surface belongs to the
     * caller and is never released here.
     */
    private SurfaceTexture inputTexture;
    private Surface outputSurface;
    /**
     * The generation whose output was attached to the processor; reset to 0 on release, which
     * never matches a started session because startSession raises generation to at least 1.
     */
    private long attachedGeneration;
    /**
     * True while frameTask is queued and has not run, so readImage posts at most one task at a
     * time.
     */
    private boolean postPending;
    /**
     * True while an asynchronous analysis started by processPendingFrame is in flight; at most one
     * runs at a time.
     */
    private volatile boolean analyzing;
    /**
     * Raised for each analysis and by closeSession, so a completion whose number no longer matches
     * is ignored.
     */
    private long sequence;
    /**
     * Set after awaitReady succeeds, so each processor is waited on once.
     */
    private boolean processorReady;
    private Range<Integer>[] aeFpsRanges;
    private boolean previewFpsLimited;
    /**
     * Earliest elapsedRealtime at which a failed frame-rate change may be retried; 0 means no
     * back-off.
     */
    private long fpsRetryAt;
    private HandlerThread inputThread;
    private Handler inputHandler;
    private boolean mirrored;
    private boolean thermalReduced;
    /**
     * True only when the thermal fallback size is strictly smaller in area than the normal input
     * size, so switching would actually reduce work.
     */
    private boolean reducibleInput;
    /**
     * -1 means no thermal switch has happened yet, so the first switch is not held back by the
     * 60-second spacing in deliverResult.
     */
    private long lastThermalSwitchMs = -1L;
    private int rotationDegrees;
    /**
     * The fields from here down to convertedAtNs describe the latest pending frame; readImage
     * writes them and processPendingFrame reads them, both under frameLock.
     */
    private boolean realtimeTimestamps;
    private int frameOutWidth;
    private int frameOutHeight;
    private long frameGeneration;
    private long sensorTimestampNs;
    private long acquiredAtNs;
    private long convertedAtNs;
    private boolean captureRequested;
    /**
     * Taken on the caller's thread in capture(), on the same clock as image timestamps, so only
     * frames at or after the request qualify.
     */
    private long captureRequestedAtNs;
    private volatile long lastFrameMs;
    private volatile long frameCount;
    private volatile long errorCount;
    private volatile int thermalLevel;
    private volatile boolean reducedInput;
    private volatile boolean active;
    private volatile boolean disposed;
    /**
     * Raised on the caller's thread by start, stop and by releasing the current preview target;
     * each posted task compares its captured copy to this before acting.
     */
    private volatile long generation;
    private volatile boolean comparing;
    private volatile int lensFacing;
    private volatile boolean skinEnabled = true;
    private volatile SkinSettings skinSettings = SkinSettings.defaults();
    private volatile float slimStrength = FaceShapeWeights.strength(40);
    private volatile ShapeSettings shapeSettings = ShapeSettings.defaults();
    private volatile float bigEyeStrength;
    private volatile float lipStrength;
    private volatile float blushStrength;
    /**
     * Exposure on a 0 to 100 scale, where 50 means no compensation.
     */
    private volatile int exposure = 50;
    private Range<Integer> exposureRange;
    private Rational exposureStep;
    /**
     * Integer.MIN_VALUE means nothing has been sent, which forces the next applyExposure to send a
     * request.
     */
    private int lastExposureCompensation = Integer.MIN_VALUE;
    /**
     * Kept as one instance so setExposure can drop an exposure update that is still queued.
     */
    private final Runnable exposureTask = () -> applyExposure();
    private volatile boolean faceDetected;
    private volatile boolean skinFallback;
    private volatile FilterCatalog.Selection effectSelection =
            new FilterCatalog.Selection(0, new float[0]);
    private volatile BeautyProcessor.TextureFrameListener externalTextureOutput;
    /**
     * Stored so a session started later can configure its processor with the same external output.
     */
    private volatile int externalTextureSize = 1280;
    private volatile int outputFillMode = FILL_MODE_FIT;
    /**
     * Lets scheduleImageRefresh queue at most one re-render at a time.
     */
    private final AtomicBoolean refreshPending = new AtomicBoolean();
    private volatile boolean thermalAdaptationRequested = true;

    /**
     * Convenience form that runs the camera with the plain CAMERA input mode.
     */
    public BeautyCameraController(Context context, FrameListener listener, boolean frontCamera) {
        this(context, listener, frontCamera, BeautyProcessor.InputMode.CAMERA);
    }

    /**
     * Same as the public constructor but uses the SAME_FRAME_CAMERA input mode for camera
     * sessions; image sessions still use IMAGE mode.
     */
    public static BeautyCameraController createSameFrame(
            Context context, FrameListener listener, boolean frontCamera) {
        return new BeautyCameraController(
                context,
                listener,
                frontCamera,
                BeautyProcessor.InputMode.SAME_FRAME_CAMERA);
    }

    private BeautyCameraController(Context context, FrameListener listener, boolean frontCamera,
                                   BeautyProcessor.InputMode inputMode) {
        this.inputMode = inputMode;
        this.context = context;
        this.listener = listener;
        lensFacing = frontCamera ? CameraCharacteristics.LENS_FACING_FRONT
                : CameraCharacteristics.LENS_FACING_BACK;
        // The thread starts at construction, and raisePriority is the first task on it; it quits
        // only through releaseIfIdle after dispose.
        cameraThread.start();
        handler = new Handler(cameraThread.getLooper());
        handler.post(() -> raisePriority());
    }

    /**
     * Renders into a Surface created from the given texture; that surface is owned here and
     * released with the processor.
     */
    public void start(SurfaceTexture texture, int width, int height, int rotation) {
        startSession(texture, null, width, height, rotation, null, false);
    }

    /**
     * Renders straight into the caller's surface, which must be valid now and is never released
     * here.
     */
    public void startSurface(Surface surface, int width, int height, int rotation) {
        if (surface == null || !surface.isValid()) {
            throw new IllegalArgumentException("Invalid preview surface");
        }
        startSession(null, surface, width, height, rotation, null, false);
    }

    /**
     * Swaps the output of a running camera session without reopening the camera. The preview
     * fields are written right away so a later startHeadless can pick up this surface even if no
     * session is running.
     */
    public void attachSurface(Surface surface, int width, int height) {
        if (surface == null || !surface.isValid() || width <= 0 || height <= 0) {
            return;
        }
        previewTexture = null;
        previewSurface = surface;
        previewWidth = width;
        previewHeight = height;
        handler.post(() -> attachSurfaceOnThread(surface, width, height));
    }

    /**
     * Starts the camera with whatever surface attachSurface last stored, or with no output when
     * that surface is gone or has no size; attachSurface can add one later.
     */
    public void startHeadless(int rotation) {
        Surface surface = previewSurface;
        int width = previewWidth;
        int height = previewHeight;
        if (surface == null || !surface.isValid() || width <= 0 || height <= 0) {
            surface = null;
            width = 0;
            height = 0;
        }
        startSession(null, surface, width, height, rotation, null, true);
    }

    /**
     * Image mode always uses rotation 0; the frame is rendered once and again on each settings
     * change.
     */
    public void startImage(SurfaceTexture texture, int width, int height, RgbaFrame frame) {
        startSession(texture, null, width, height, 0, frame, false);
    }

    public void startImageSurface(Surface surface, int width, int height, RgbaFrame frame) {
        if (surface == null || !surface.isValid()) {
            throw new IllegalArgumentException("Invalid preview surface");
        }
        startSession(null, surface, width, height, 0, frame, false);
    }

    public void resize(SurfaceTexture texture, int width, int height) {
        if (texture == null) {
            return;
        }
        // The generation is captured now, so a resize that arrives after a restart is ignored.
        long currentGeneration = generation;
        handler.post(() -> resizeOnThread(currentGeneration, texture, width, height));
    }

    public void resizeSurface(Surface surface, int width, int height) {
        long currentGeneration = generation;
        handler.post(() -> resizeSurfaceOnThread(currentGeneration, surface, width, height));
    }

    public void capture() {
        long currentGeneration = generation;
        // The capture time is taken before posting, so frames the sensor produced while the
        // request waited in the queue still count.
        long requestedAtNs = SystemClock.elapsedRealtimeNanos();
        handler.post(() -> requestCapture(currentGeneration, requestedAtNs));
    }

    public void stop() {
        stop(false);
    }

    public void stop(boolean keepWarm) {
        // Raising the generation first makes every queued task, frame and analysis of the old
        // session see itself as stale before the camera thread reaches stopOnThread.
        generation++;
        active = false;
        handler.post(() -> stopOnThread(keepWarm));
    }

    public void dispose() {
        // disposed is set before stop, so stopOnThread releases the standby processor instead of
        // keeping it and releaseIfIdle may quit the threads.
        disposed = true;
        stop();
    }

    public void prewarm() {
        if (disposed) return;
        // Builds a standby processor ahead of the next start to shorten its startup; it does
        // nothing while any processor exists.
        handler.post(() -> prepareStandby());
    }

    public void releaseTexture(SurfaceTexture texture) {
        if (texture == null) {
            return;
        }
        // Releasing the live preview texture ends the session at once, so queued work for it is
        // dropped.
        if (previewTexture == texture) {
            generation++;
            active = false;
        }
        // If the camera looper has already quit, the post fails and the texture is released here
        // instead.
        if (!handler.post(() -> releaseTextureOnThread(texture))) {
            texture.release();
        }
    }

    public void detachSurface(Surface surface) {
        if (surface == null) {
            return;
        }
        // The call blocks on a latch that a task on the camera looper counts down, so calling it
        // from that thread would wait forever.
        if (Looper.myLooper() == cameraThread.getLooper()) {
            throw new IllegalStateException("Detach a holder surface from the UI thread");
        }
        if (previewSurface == surface) {
            previewSurface = null;
            previewWidth = 0;
            previewHeight = 0;
        }
        CountDownLatch done = new CountDownLatch(1);
        // If the post fails because the looper has quit, there is nothing to wait for.
        if (!handler.post(() -> detachSurfaceOnThread(surface, done))) return;
        boolean interrupted = false;
        // Interrupts do not end the wait; they are remembered and the interrupt flag is set again
        // once the camera thread has finished.
        while (true) {
            try {
                done.await();
                break;
            } catch (InterruptedException exception) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Unlike detachSurface, this also ends the session when the surface is the live preview,
     * closing the camera and the processor before returning.
     */
    public void releaseSurface(Surface surface) {
        if (surface == null) {
            return;
        }
        if (Looper.myLooper() == cameraThread.getLooper()) {
            throw new IllegalStateException("Release a holder surface from the UI thread");
        }
        if (previewSurface == surface) {
            generation++;
            active = false;
            previewSurface = null;
        }
        CountDownLatch done = new CountDownLatch(1);
        if (!handler.post(() -> releaseSurfaceOnThread(surface, done))) return;
        boolean interrupted = false;
        while (true) {
            try {
                done.await();
                break;
            } catch (InterruptedException exception) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public void switchCamera() {
        // Only a running session can switch lenses. Frames still arriving from the old lens are
        // dropped once the restart replaces the input reader.
        if (!active || disposed) return;
        lensFacing = lensFacing == CameraCharacteristics.LENS_FACING_FRONT
                ? CameraCharacteristics.LENS_FACING_BACK
                : CameraCharacteristics.LENS_FACING_FRONT;
        // restartCamera checks this generation again, so a stop issued between the two calls
        // cancels the switch.
        long currentGeneration = generation;
        handler.post(() -> restartCamera(currentGeneration));
    }

    /**
     * Older form that leaves face-shape settings at their defaults.
     */
    public void setSettings(
            boolean enabled, SkinSettings skin, float slim, float bigEye, float lip,
            float blush) {
        setSettings(enabled, skin, slim, bigEye, lip, blush, ShapeSettings.defaults());
    }

    public void setSettings(
            boolean enabled, SkinSettings skin, float slim, float bigEye, float lip,
            float blush, ShapeSettings shape) {
        // A null shape falls back to defaults, and slim is passed through FaceShapeWeights.limit;
        // the other strengths are stored as given.
        shapeSettings = shape == null ? ShapeSettings.defaults() : shape;
        skinEnabled = enabled;
        skinSettings = skin;
        slimStrength = FaceShapeWeights.limit(slim);
        bigEyeStrength = bigEye;
        lipStrength = lip;
        blushStrength = blush;
        // Camera sessions pick up the new values on the next frame; only image mode needs an
        // explicit re-render.
        scheduleImageRefresh();
    }

    public void setComparing(boolean enabled) {
        comparing = enabled;
        scheduleImageRefresh();
    }

    public void setEffect(FilterCatalog.Selection selection) {
        // Selections with the same values are skipped, so no re-render is queued and the stored
        // reference stays the earlier one.
        if (selection.sameValues(effectSelection)) {
            return;
        }
        effectSelection = selection;
        // 静态图片模式下立即重新出图
        scheduleImageRefresh();
    }

    public void setExternalTextureOutput(
            BeautyProcessor.TextureFrameListener listener, int size) {
        externalTextureOutput = listener;
        // Negative sizes become 0; the listener and size are also kept for sessions started later.
        externalTextureSize = Math.max(0, size);
        handler.post(() -> applyExternalTextureOutput());
    }

    public void setOutputFillMode(int mode) {
        outputFillMode = mode;
        // The mode is stored for later sessions and also applied to the running processor on the
        // camera thread.
        handler.post(() -> applyOutputFillMode(mode));
    }

    public void setThermalAdaptation(boolean enabled) {
        thermalAdaptationRequested = enabled;
        handler.post(() -> applyThermalAdaptation());
    }

    public void setExposure(int value) {
        // Removing the queued task first folds rapid slider changes into one update, which reads
        // the latest value when it runs.
        exposure = Math.max(0, Math.min(100, value));
        handler.removeCallbacks(exposureTask);
        handler.post(exposureTask);
    }

    public boolean isFaceDetected() {
        return faceDetected;
    }

    public boolean isSkinFallback() {
        return skinFallback;
    }

    public long getFrames() {
        return frameCount;
    }

    public long getErrors() {
        return errorCount;
    }

    public long getGeneration() {
        return generation;
    }

    public int getThermalLevel() {
        return thermalLevel;
    }

    public long getLastFrameMs() {
        return lastFrameMs;
    }

    public int getExposure() {
        return exposure;
    }

    public boolean isCurrentEffect(FilterCatalog.Selection selection) {
        // Compares references, not values, so a selection that setEffect skipped as equal to the
        // current one returns false here.
        return effectSelection == selection;
    }

    public boolean prefersFrontCamera() {
        return lensFacing == CameraCharacteristics.LENS_FACING_FRONT;
    }

    public boolean prefersReducedInput() {
        return reducedInput;
    }

    /**
     * Static entry point that postAnalysis posts to the camera thread; it forwards every argument
     * unchanged to onAnalysisComplete.
     */
    public static void dispatchAnalysis(
            BeautyCameraController controller, long analysisSequence, long sensorNs,
            long acquiredNs, long sourceGeneration, ImageReader reader, boolean capture,
            Throwable error, FilterCatalog.Selection effect, GPUPixel.CameraFrame frame,
            BeautyProcessor.AnalysisRequest analysis, int width, int height, long startedAtMs) {
        controller.onAnalysisComplete(analysisSequence, sensorNs, acquiredNs, sourceGeneration,
                reader, capture, error, effect, frame, analysis, width, height, startedAtMs);
    }

    private void startSession(
            SurfaceTexture texture, Surface surface, int width, int height, int rotation,
            RgbaFrame image, boolean replaceOutput) {
        if (disposed) return;
        // The new generation is taken on the caller's thread, so anything queued for an older
        // session becomes stale at once.
        long issuedGeneration = ++generation;
        previewTexture = texture;
        // A headless start with no stored surface leaves the previously attached preview fields as
        // they are.
        if (!replaceOutput || surface != null) {
            previewSurface = surface;
            previewWidth = width;
            previewHeight = height;
        }
        active = true;
        handler.post(() -> startSessionOnThread(issuedGeneration, replaceOutput, texture,
                surface, rotation, image, width, height));
    }

    private void startSessionOnThread(
            long sessionGeneration, boolean replaceOutput, SurfaceTexture texture, Surface surface,
            int rotation, RgbaFrame image, int width, int height) {
        // A later start, stop or dispose makes this task stale.
        if (disposed || !active || sessionGeneration != generation) return;
        // For a normal start, the preview target must still be the one this task was posted for; a
        // headless start keeps whatever is stored.
        if (!replaceOutput
                && (previewTexture != texture || previewSurface != surface)) {
            return;
        }
        // The old session and processor are torn down before the counters are reset and a new
        // processor is set up.
        closeSession();
        releaseProcessor();
        lastFrameMs = 0L;
        errorCount = 0L;
        frameCount = 0L;
        thermalReduced = false;
        lastThermalSwitchMs = -1L;
        faceDetected = false;
        skinFallback = false;
        rotationDegrees = rotation;
        imageSource = image;
        if (image != null) {
            mirrored = false;
        }
        try {
            processorReady = false;
            BeautyProcessor standby;
            // A warm standby is used only for camera sessions; image mode always builds a fresh
            // IMAGE-mode processor and drops the standby.
            if (image == null && (standby = standbyProcessor) != null) {
                processor = standby;
                standbyProcessor = null;
            } else {
                releaseStandbyProcessor();
                processor = new BeautyProcessor(
                        context, image == null ? inputMode : BeautyProcessor.InputMode.IMAGE);
            }
            // A headless start reads the surface current at run time, since attachSurface may have
            // changed it after the start was queued.
            if (replaceOutput) {
                surface = previewSurface;
            }
            int surfaceWidth = replaceOutput ? previewWidth : width;
            int surfaceHeight = replaceOutput ? previewHeight : height;
            // Building the processor can take time, so the session is checked again; a stale
            // session or a normal start whose surface became invalid releases the new processor
            // and stops.
            if (disposed || !active || sessionGeneration != generation
                    || !replaceOutput && surface != null && !surface.isValid()) {
                releaseProcessor();
                return;
            }
            inputTexture = texture;
            // Thermal, fill-mode and external-output settings apply only to camera sessions; image
            // mode skips them.
            if (image == null) {
                processor.setThermalAdaptation(thermalAdaptationRequested);
                processor.setOutputFillMode(outputFillMode);
                reducedInput = processor.prefersReducedInput();
                if (externalTextureOutput != null) {
                    processor.setExternalTextureOutput(
                            externalTextureOutput, externalTextureSize);
                }
            }
            // Texture output gets an owned Surface; a caller surface is used only when valid with
            // a positive size; otherwise the session runs with no output until attachSurface
            // supplies one.
            if (texture != null) {
                outputSurface = new Surface(texture);
                processor.setOutputSurface(outputSurface, width, height);
            } else if (surface != null && surface.isValid()
                    && surfaceWidth > 0 && surfaceHeight > 0) {
                outputSurface = surface;
                processor.setOutputSurface(surface, surfaceWidth, surfaceHeight);
            } else {
                outputSurface = null;
            }
            // Must come after the output is set: openCameraDevice and renderImage both require
            // attachedGeneration to equal generation.
            attachedGeneration = sessionGeneration;
            if (image == null) {
                openCameraDevice();
            } else {
                renderImage();
            }
        } catch (RuntimeException | LinkageError exception) {
            // A failure from a superseded session only releases the processor; a failure from the
            // current one goes through reportError, which ends the session and notifies the
            // listener.
            if (sessionGeneration != generation) {
                releaseProcessor();
            } else {
                reportError(sessionGeneration, exception.getMessage());
            }
        }
    }

    /**
     * With keepWarm, the processor is moved to standby before releaseProcessor, so
     * releaseProcessor finds it null and does not close it.
     */
    private void stopOnThread(boolean keepWarm) {
        closeSession();
        thermalReduced = false;
        lastThermalSwitchMs = -1L;
        if (keepWarm && !disposed) {
            moveToStandby();
        } else {
            releaseStandbyProcessor();
        }
        releaseProcessor();
        releaseIfIdle();
    }

    /**
     * Reopens the camera for a lens switch while keeping the processor and output; frames are tied
     * to the reader, so closeSession cuts off frames from the old lens.
     */
    private void restartCamera(long sessionGeneration) {
        if (!active || disposed || sessionGeneration != generation
                || processor == null || imageSource != null) {
            return;
        }
        // Reassigning the attached generation lets openCameraDevice pass its attachment check for
        // this session.
        attachedGeneration = sessionGeneration;
        lastFrameMs = 0L;
        errorCount = 0L;
        frameCount = 0L;
        captureRequested = false;
        faceDetected = false;
        skinFallback = false;
        // closeSession records the old device in closingDevice, so the open below returns early
        // and the actual reopen happens from the old device's onClosed callback.
        closeSession();
        try {
            processor.resetTracking();
            openCameraDevice();
        } catch (RuntimeException | LinkageError exception) {
            reportError(sessionGeneration, exception.getMessage());
        }
    }

    /**
     * inputTexture is cleared so the new surface counts as caller-owned and releaseProcessor will
     * not release it.
     */
    private void attachSurfaceOnThread(Surface surface, int width, int height) {
        if (active && !disposed && processor != null && imageSource == null
                && previewSurface == surface && surface.isValid()) {
            inputTexture = null;
            outputSurface = surface;
            processor.setOutputFillMode(outputFillMode);
            processor.setOutputSurface(surface, width, height);
        }
    }

    private void detachSurfaceOnThread(Surface surface, CountDownLatch done) {
        try {
            // Only the current output is cleared, and only when it is a caller surface rather than
            // one made from a texture; the session keeps running without output.
            if (outputSurface == surface && inputTexture == null) {
                BeautyProcessor current = processor;
                if (current != null) {
                    current.clearOutputSurface();
                }
                outputSurface = null;
            }
        } finally {
            // Counting down in finally means the blocked caller is released even if clearing
            // throws.
            done.countDown();
        }
    }

    private void releaseSurfaceOnThread(Surface surface, CountDownLatch done) {
        try {
            // Releasing the live caller surface ends the camera session and the processor before
            // the caller may destroy the surface.
            if (outputSurface == surface && inputTexture == null) {
                closeSession();
                releaseProcessor();
            }
            releaseIfIdle();
        } finally {
            done.countDown();
        }
    }

    private void releaseTextureOnThread(SurfaceTexture texture) {
        // The texture is always released; when it backs the live output, the session and processor
        // are closed first so nothing draws to it.
        if (inputTexture == texture) {
            closeSession();
            releaseProcessor();
        }
        texture.release();
        releaseIfIdle();
    }

    private void resizeOnThread(long sessionGeneration, SurfaceTexture texture, int width,
            int height) {
        // The texture must still be the attached input and the preview for this same generation;
        // otherwise the resize belongs to an older session.
        if (active && !disposed && sessionGeneration == generation
                && attachedGeneration == generation && inputTexture == texture
                && previewTexture == texture) {
            BeautyProcessor current = processor;
            if (current != null) {
                Surface surface = outputSurface;
                if (surface != null && width > 0 && height > 0) {
                    current.setOutputSurface(surface, width, height);
                    // A static image gets no new frames, so it is rendered again at the new size.
                    if (imageSource != null) {
                        renderImage();
                    }
                }
            }
        }
    }

    private void resizeSurfaceOnThread(long sessionGeneration, Surface surface, int width,
            int height) {
        if (active && !disposed && sessionGeneration == generation
                && attachedGeneration == generation && surface != null
                && surface == previewSurface && surface == outputSurface && processor != null
                && surface.isValid() && width > 0 && height > 0) {
            processor.setOutputSurface(surface, width, height);
            if (imageSource != null) {
                renderImage();
            }
        }
    }

    private void applyExternalTextureOutput() {
        if (!disposed) {
            BeautyProcessor current = processor;
            if (current != null) {
                current.setExternalTextureOutput(externalTextureOutput, externalTextureSize);
            }
        }
    }

    private void applyOutputFillMode(int mode) {
        if (!disposed) {
            BeautyProcessor current = processor;
            if (current != null) {
                current.setOutputFillMode(mode);
            }
        }
    }

    private void applyThermalAdaptation() {
        if (active && !disposed && processor != null && imageSource == null) {
            processor.setThermalAdaptation(thermalAdaptationRequested);
            // Turning adaptation off while input is thermally reduced reopens the camera at full
            // size immediately.
            if (!thermalAdaptationRequested && thermalReduced) {
                applyThermalLevel(false);
            }
        }
    }

    private void requestCapture(long sessionGeneration, long requestedAtNs) {
        if (active && !disposed && sessionGeneration == generation && processor != null) {
            // The flag is set before any switch back, so deliverResult, which skips thermal
            // switches while a capture waits, does not reduce the input again.
            captureRequested = true;
            captureRequestedAtNs = requestedAtNs;
            if (imageSource != null) {
                renderImage();
            } else if (thermalReduced) {
                applyThermalLevel(false);
            }
        } else {
            // Without a live session the capture fails at once, reported as a capture error with
            // the current effect.
            listener.onCaptureError(sessionGeneration, "请先开启预览", effectSelection, true);
        }
    }

    @SuppressWarnings("MissingPermission")
    private void openCameraDevice() {
        // Returns while an open or close is in flight, while a device is already open, or when the
        // session is not attached; the onClosed callback retries after a pending close.
        if (!active || disposed || cameraOpening || closingDevice != null || cameraDevice != null
                || processor == null || attachedGeneration != generation
                || imageSource != null) {
            return;
        }
        long openingGeneration = generation;
        if (context.checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            reportError(openingGeneration, "摄像头权限未授权");
            return;
        }
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            String[] cameraIds = manager.getCameraIdList();
            if (cameraIds.length == 0) {
                throw new IllegalStateException("设备没有可用摄像头");
            }
            // Falls back to the first listed camera when none faces the requested way.
            String cameraId = cameraIds[0];
            for (String id : cameraIds) {
                Integer facing = manager.getCameraCharacteristics(id).get(
                        CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == lensFacing) {
                    cameraId = id;
                    break;
                }
            }
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(
                    CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // A reduced-input processor aims for 1280x720, others for 1920x1080. The thermal
            // candidate is 1280x720. With sizes of 1920x1080 and 1280x720 available, the areas are
            // 2,073,600 and 921,600, so the input is reducible.
            boolean reducedProfile = processor.prefersReducedInput();
            Size[] sizes = map == null ? null : map.getOutputSizes(ImageFormat.YUV_420_888);
            Size size = chooseSize(sizes,
                    reducedProfile ? 1280 : 1920,
                    reducedProfile ? 720 : 1080);
            Size thermalSize = reducedProfile ? size
                    : chooseSize(sizes, 1280, 720);
            reducibleInput = (long) thermalSize.getWidth() * thermalSize.getHeight()
                    < (long) size.getWidth() * size.getHeight();
            // A thermal reduction carried over from earlier is kept only if this camera can
            // actually shrink its input.
            thermalReduced = reducibleInput & thermalReduced;
            if (thermalReduced) {
                size = thermalSize;
            }
            Integer sensorOrientation = characteristics.get(
                    CameraCharacteristics.SENSOR_ORIENTATION);
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            boolean front = facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
            mirrored = front;
            // Adding 360 keeps the sum non-negative. For example, a front sensor at 270 with
            // rotation 90 gives (270 + 90 + 360) % 360 = 0, and a back sensor at 90 with rotation
            // 90 gives (90 - 90 + 360) % 360 = 0.
            int degrees = ((sensorOrientation == null ? 0 : sensorOrientation)
                    + (front ? rotationDegrees : -rotationDegrees) + 360) % 360;
            processor.setMirror(front);
            // At 90 or 270 degrees the width and height are swapped, so 1920x1080 becomes
            // 1080x1920.
            int inputWidth = degrees != 90 && degrees != 270 ? size.getWidth() : size.getHeight();
            int inputHeight = degrees != 90 && degrees != 270 ? size.getHeight() : size.getWidth();
            listener.onInputSize(openingGeneration, inputWidth, inputHeight);
            // Up to three images can be held at once; readImage uses acquireLatestImage, which
            // drops older ones.
            ImageReader reader = ImageReader.newInstance(
                    size.getWidth(), size.getHeight(), ImageFormat.YUV_420_888, 3);
            // Published under the lock because readImage compares the reader against inputReader
            // inside the same lock.
            synchronized (frameLock) {
                inputReader = reader;
            }
            // The input thread is created once and kept across sessions; only releaseIfIdle quits
            // it.
            if (inputThread == null) {
                HandlerThread analyzerThread = new HandlerThread("LocalBeautyInput");
                try {
                    analyzerThread.start();
                    inputHandler = new Handler(analyzerThread.getLooper());
                    inputThread = analyzerThread;
                } catch (RuntimeException | OutOfMemoryError exception) {
                    analyzerThread.quitSafely();
                    throw exception;
                }
            }
            Integer timestampSource = characteristics.get(
                    CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE);
            // Only REALTIME timestamps share the elapsedRealtimeNanos clock, which
            // isAfterCaptureRequest and the timing fields rely on.
            boolean realtimeTimestamp = timestampSource != null
                    && timestampSource == CameraCharacteristics
                    .SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME;
            boolean cameraYuv = GPUPixel.supportsCameraYuv();
            // The listener captures this open's generation, rotation and timestamp mode, so every
            // image is tied to the session that opened the camera.
            reader.setOnImageAvailableListener(
                    imageReader -> readImage(imageReader, openingGeneration, degrees,
                            realtimeTimestamp, cameraYuv),
                    inputHandler);
            cameraOpening = true;
            Size inputSize = size;
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                // Per-callback flag that makes sure cameraOpening is cleared only once, by
                // whichever state callback comes first.
                private boolean opening = true;

                private void finishOpening() {
                    if (opening) {
                        opening = false;
                        cameraOpening = false;
                    }
                }

                @Override
                public void onClosed(CameraDevice device) {
                    // closingDevice is cleared only when it refers to this device, then a pending
                    // open for the current session is retried.
                    if (closingDevice == device) {
                        closingDevice = null;
                    }
                    openCameraDevice();
                    releaseIfIdle();
                }

                @Override
                public void onDisconnected(CameraDevice device) {
                    fail(device, "摄像头已断开");
                }

                @Override
                public void onError(CameraDevice device, int error) {
                    fail(device, "摄像头错误：" + error);
                }

                @Override
                public void onOpened(CameraDevice device) {
                    finishOpening();
                    // The device is kept only if the session and reader are still the ones it was
                    // opened for.
                    if (active && !disposed && openingGeneration == generation
                            && inputReader == reader) {
                        cameraDevice = device;
                        createPreviewSession(device, reader, characteristics, openingGeneration,
                                inputSize);
                        return;
                    }
                    // A stale device is closed and marked as closing, so its onClosed callback
                    // reopens for whichever session is now current.
                    closingDevice = device;
                    device.close();
                }

                private void fail(CameraDevice device, String message) {
                    boolean wasOpening = opening;
                    finishOpening();
                    // The device belongs to the live session if its reader is still current and it
                    // was either still opening or is the open device.
                    boolean current = inputReader == reader
                            && (wasOpening || cameraDevice == device);
                    if (current) {
                        closeSession();
                    }
                    // While still opening, the device was never stored in cameraDevice, so it is
                    // marked as closing here so that opens wait for its onClosed.
                    if (current || wasOpening) {
                        closingDevice = device;
                    }
                    device.close();
                    // The error is reported only for the live, active session; a device failing
                    // after a stop is closed without notifying the listener.
                    if (current && openingGeneration == generation && active && !disposed) {
                        reportError(openingGeneration, message);
                    }
                    releaseIfIdle();
                }
            }, handler);
        } catch (Exception | OutOfMemoryError exception) {
            cameraOpening = false;
            reportError(openingGeneration, exception.getMessage());
        }
    }

    /**
     * Builds a preview request that targets only the ImageReader and asks for continuous-video
     * focus, face statistics, a chosen frame-rate range, fast edge and noise modes where listed,
     * and exposure compensation.
     */
    private void createPreviewSession(
            CameraDevice device, ImageReader reader, CameraCharacteristics characteristics,
            long sessionGeneration, Size inputSize) {
        try {
            CaptureRequest.Builder builder = device.createCaptureRequest(
                    CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(reader.getSurface());
            int[] availableAfModes = characteristics.get(
                    CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            if (availableAfModes != null) {
                for (int mode : availableAfModes) {
                    if (mode == CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO) {
                        builder.set(CaptureRequest.CONTROL_AF_MODE, mode);
                        break;
                    }
                }
            }
            enableFaceDetection(characteristics, builder);
            aeFpsRanges = characteristics.get(
                    CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            // Remembers the processor's frame-rate limit state at session start, so updateFpsRange
            // changes the range only when that state flips.
            previewFpsLimited = processor.isPreviewFpsLimited();
            fpsRetryAt = 0;
            Range<Integer> fpsRange = chooseFpsRange(previewFpsLimited);
            if (fpsRange != null) {
                builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
            }
            int[] edgeModes = characteristics.get(
                    CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES);
            if (edgeModes != null) {
                for (int mode : edgeModes) {
                    if (mode == CameraMetadata.EDGE_MODE_FAST) {
                        builder.set(CaptureRequest.EDGE_MODE, mode);
                        break;
                    }
                }
            }
            int[] noiseModes = characteristics.get(
                    CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES);
            if (noiseModes != null) {
                for (int mode : noiseModes) {
                    if (mode == CameraMetadata.NOISE_REDUCTION_MODE_FAST) {
                        builder.set(CaptureRequest.NOISE_REDUCTION_MODE, mode);
                        break;
                    }
                }
            }
            exposureRange = characteristics.get(
                    CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
            exposureStep = characteristics.get(
                    CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
            builder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION,
                    exposureCompensation(exposure, exposureRange, exposureStep));
            new StringBuilder().append("Camera targetFps=").append(fpsRange)
                    .append(" inputSize=").append(inputSize);
            new StringBuilder().append("Camera optics: minFocusDiopters=")
                    .append(characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE))
                    .append(" availableAf=")
                    .append(Arrays.toString(availableAfModes))
                    .append(" requestAf=").append(builder.get(CaptureRequest.CONTROL_AF_MODE))
                    .append(" noiseReduction=")
                    .append(builder.get(CaptureRequest.NOISE_REDUCTION_MODE))
                    .append(" edge=").append(builder.get(CaptureRequest.EDGE_MODE))
                    .append(" availableFps=").append(
                            Arrays.toString(aeFpsRanges));
            // The camera writes only to the reader; display output goes through the processor, not
            // through the capture session.
            device.createCaptureSession(Collections.singletonList(reader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            session.close();
                            // A failed configuration is reported only if it is still the current
                            // device and reader.
                            if (sessionGeneration == generation && cameraDevice == device
                                    && inputReader == reader) {
                                reportError(sessionGeneration, "摄像头预览配置失败");
                            }
                        }

                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // A session configured after a stop, restart or reader change is
                            // closed instead of kept.
                            if (active && !disposed && generation == sessionGeneration
                                    && cameraDevice == device && inputReader == reader) {
                                captureSession = session;
                                captureBuilder = builder;
                                try {
                                    // Exposure is computed again because setExposure may have
                                    // changed it while the session was being configured.
                                    int compensation = exposureCompensation(
                                            exposure, exposureRange, exposureStep);
                                    builder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION,
                                            compensation);
                                    session.setRepeatingRequest(builder.build(), null, handler);
                                    // Recording the value sent lets applyExposure skip updates
                                    // that would not change it.
                                    lastExposureCompensation = compensation;
                                } catch (Exception exception) {
                                    reportError(sessionGeneration, exception.getMessage());
                                }
                                return;
                            }
                            session.close();
                        }
                    }, handler);
        } catch (Exception e) {
            reportError(sessionGeneration, e.getMessage());
        }
    }

    /**
     * Runs on the input thread. It checks and claims the reader under frameLock, converts the
     * image outside the lock, then publishes the result under the lock after checking that the
     * session is still current.
     */
    private void readImage(ImageReader reader, long sourceGeneration, int rotation,
            boolean realtime, boolean cameraYuv) {
        // The effect is taken first so an error in this frame is reported against the effect that
        // was active when it arrived.
        FilterCatalog.Selection effect = effectSelection;
        synchronized (frameLock) {
            if (!active || disposed || generation != sourceGeneration || reader != inputReader) {
                return;
            }
            // Marks the reader as in use so closeSession defers closing it to this method's
            // finally block.
            activeReader = reader;
        }
        try {
            Image image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }
            long acquiredNs = 0L;
            long sensorNs = -1L;
            long convertedNs = 0L;
            int width = 0;
            int height = 0;
            byte[] bytes = null;
            byte[] conversion = null;
            GPUPixel.CameraFrame frame = null;
            boolean stale = false;
            try {
                acquiredNs = SystemClock.elapsedRealtimeNanos();
                // A sensor timestamp is kept only on a realtime clock and only if it is positive
                // and not later than acquisition; -1 tells later code to use the acquisition time.
                if (realtime && image.getTimestamp() > 0L
                        && image.getTimestamp() <= acquiredNs) {
                    sensorNs = image.getTimestamp();
                } else {
                    sensorNs = -1L;
                }
                width = image.getWidth();
                height = image.getHeight();
                // Keeps width * height * 4 within int range: width may be at most 536870911, since
                // times 4 that is 2147483644, and for width 1920 height may be at most 2147483647
                // / 7680 = 279620.
                if (width <= 0 || height <= 0 || width > 536870911
                        || height > Integer.MAX_VALUE / (width * 4)) {
                    throw new IllegalArgumentException("摄像头尺寸无效");
                }
                synchronized (frameLock) {
                    if (!active || disposed || sourceGeneration != generation
                            || reader != inputReader) {
                        stale = true;
                    } else if (cameraYuv) {
                        frame = takePooledFrame();
                        bytes = null;
                        conversion = null;
                    } else {
                        bytes = pendingFrameBytes;
                        pendingFrameBytes = null;
                        if (bytes == null) {
                            bytes = recycledFrameBytes;
                            recycledFrameBytes = null;
                        }
                        conversion = conversionBuffer;
                        frame = null;
                    }
                }
                if (!stale) {
                    if (cameraYuv) {
                        if (frame == null) {
                            // An empty pool just means a new frame is allocated here.
                            frame = new GPUPixel.CameraFrame();
                        }
                        frame.copyFrom(image, rotation);
                    } else {
                        int pixels = width * height;
                        int size = pixels * 4;
                        // A buffer of the wrong size, for example from a different input size
                        // after a thermal switch, is replaced.
                        if (bytes == null || bytes.length != size) {
                            bytes = new byte[size];
                        }
                        // A rotated conversion needs a separate scratch buffer. For even
                        // dimensions it is 1.5 bytes per pixel, 3,110,400 bytes at 1920x1080;
                        // otherwise it is as large as the RGBA output, 8,294,400 bytes at that
                        // size.
                        if (rotation != 0) {
                            if (width % 2 == 0 && height % 2 == 0) {
                                size = pixels * 3 / 2;
                            }
                            if (conversion == null || conversion.length != size) {
                                conversion = new byte[size];
                            }
                        }
                        // Without rotation, the output buffer is passed as both source and
                        // destination and no scratch buffer is used.
                        GPUPixel.convertCameraFrame(image, rotation,
                                rotation == 0 ? bytes : conversion, bytes);
                    }
                    convertedNs = SystemClock.elapsedRealtimeNanos();
                }
            } catch (Throwable exception) {
                // The image is closed even on failure so the reader's three slots are not used up;
                // a close failure is attached to the original error.
                try {
                    image.close();
                } catch (Throwable closeError) {
                    exception.addSuppressed(closeError);
                }
                throw exception;
            }
            image.close();
            if (stale) {
                return;
            }
            // The session may have closed during conversion, so it is checked again; a frame that
            // went stale meanwhile goes back to the pool instead of being published.
            synchronized (frameLock) {
                if (!active || disposed || sourceGeneration != generation
                        || reader != inputReader) {
                    if (cameraYuv && frame != null) {
                        recycleFrame(frame);
                    }
                } else {
                    // The newest frame replaces the pending one. A YUV frame that was never
                    // processed goes back to the pool. On the RGBA path the earlier pending buffer
                    // was already taken as this frame's destination, so nothing is lost.
                    pendingFrameBytes = bytes;
                    if (cameraYuv) {
                        GPUPixel.CameraFrame previous = pendingCameraFrame;
                        if (previous != null) {
                            recycleFrame(previous);
                        }
                    }
                    pendingCameraFrame = frame;
                    if (!cameraYuv) {
                        conversionBuffer = conversion;
                    }
                    frameOutWidth = rotation != 90 && rotation != 270 ? width : height;
                    frameOutHeight = rotation != 90 && rotation != 270 ? height : width;
                    frameGeneration = sourceGeneration;
                    sensorTimestampNs = sensorNs;
                    acquiredAtNs = acquiredNs;
                    convertedAtNs = convertedNs;
                    realtimeTimestamps = realtime;
                    // A task is posted only when none is queued and no analysis is running;
                    // onAnalysisComplete reposts when a frame is left pending.
                    if (!postPending && !analyzing) {
                        postPending = true;
                        // If the camera looper has quit, the just-published frame is dropped and
                        // its buffers let go.
                        if (!handler.post(frameTask)) {
                            postPending = false;
                            pendingFrameBytes = null;
                            recycleFrame(pendingCameraFrame);
                            pendingCameraFrame = null;
                        }
                    }
                }
            }
        } catch (RuntimeException exception) {
            handler.post(() -> onFrameError(sourceGeneration, reader, exception, effect));
        } catch (OutOfMemoryError exception) {
            handler.post(() -> onFrameOutOfMemory(sourceGeneration, reader));
        } finally {
            // Releases the reader claim, and closes any reader that closeSession asked to close
            // while this method was using it.
            ImageReader deferred;
            synchronized (frameLock) {
                activeReader = null;
                deferred = pendingReader;
                pendingReader = null;
            }
            if (deferred != null) {
                deferred.close();
            }
        }
    }

    private void onFrameError(long sourceGeneration, ImageReader reader,
            RuntimeException exception, FilterCatalog.Selection effect) {
        if (active && !disposed && sourceGeneration == generation && reader == inputReader) {
            reportCaptureError(sourceGeneration, exception, effect, false);
        }
    }

    private void onFrameOutOfMemory(long sourceGeneration, ImageReader reader) {
        if (active && !disposed && sourceGeneration == generation && reader == inputReader) {
            reportError(sourceGeneration, "摄像头帧内存不足，请重新开启预览");
        }
    }

    private GPUPixel.CameraFrame takePooledFrame() {
        // Returns null when the pool is empty; spareCameraFrame is kept pointing at the frame that
        // would be handed out next.
        GPUPixel.CameraFrame frame = frameQueue.pollFirst();
        spareCameraFrame = frameQueue.peekFirst();
        return frame;
    }

    private void recycleFrame(GPUPixel.CameraFrame frame) {
        if (frame == null) {
            return;
        }
        // Pooled frames are reused last-in first-out; the membership check keeps one frame from
        // being in the pool twice and handed to two images.
        if (frameQueue.size() < MAX_QUEUED_FRAMES && !frameQueue.contains(frame)) {
            frameQueue.addFirst(frame);
        }
        spareCameraFrame = frameQueue.peekFirst();
    }

    private void returnFrameBuffers(byte[] bytes, GPUPixel.CameraFrame frame,
            long sourceGeneration, ImageReader reader) {
        synchronized (frameLock) {
            // Buffers come back only into the current session's pool; those from a stale session
            // are left for the garbage collector.
            if (active && !disposed && sourceGeneration == generation && reader == inputReader) {
                recycledFrameBytes = bytes;
                recycleFrame(frame);
            }
        }
    }

    private void processLatestFrame() {
        processPendingFrame(false);
    }

    // pipelined 为 true 时在上一帧分析结果渲染前，提前开始分析下一帧
    private void processPendingFrame(boolean pipelined) {
        // Settings are read once so the analysis, or the direct processing below, sees one
        // consistent set even while the UI keeps changing them.
        boolean skinOn = skinEnabled && !comparing;
        SkinSettings skin = skinSettings;
        ShapeSettings shape = shapeSettings;
        float slim = slimStrength;
        float bigEye = bigEyeStrength;
        float lip = lipStrength;
        float blush = blushStrength;
        FilterCatalog.Selection effect = effectSelection;
        ImageReader reader;
        long sourceGeneration;
        boolean realtime;
        byte[] bytes;
        int width;
        int height;
        GPUPixel.CameraFrame frame;
        long sensorNs;
        long acquiredNs;
        long convertedNs;
        synchronized (frameLock) {
            // Only the frameTask path clears postPending, since only it was posted by readImage or
            // onAnalysisComplete.
            if (!pipelined) {
                postPending = false;
            }
            if (analyzing) {
                return;
            }
            if (pipelined) {
                if (pendingCameraFrame == null) {
                    return;
                }
                BeautyProcessor current = processor;
                if (current == null) {
                    return;
                }
                if (!current.canAnalyzeCameraFrame(
                        skinOn, skin, slim, bigEye, lip, blush, shape)) {
                    return;
                }
            }
            bytes = pendingFrameBytes;
            pendingFrameBytes = null;
            frame = pendingCameraFrame;
            pendingCameraFrame = null;
            // Nothing is pending when another run already took the newest frame.
            if (bytes == null && frame == null) {
                return;
            }
            reader = inputReader;
            sourceGeneration = frameGeneration;
            width = frameOutWidth;
            height = frameOutHeight;
            sensorNs = sensorTimestampNs;
            acquiredNs = acquiredAtNs;
            convertedNs = convertedAtNs;
            realtime = realtimeTimestamps;
        }
        boolean handedOff = false;
        try {
            // A stale or released session drops the frame here; the finally block still offers its
            // buffers back, which returnFrameBuffers accepts only for the current session.
            if (!active || disposed || sourceGeneration != generation || reader != inputReader
                    || processor == null) {
                return;
            }
            // While a capture waits, frames made before the request are skipped so the captured
            // image reflects the scene after the request.
            if (captureRequested && !isAfterCaptureRequest(sensorNs, acquiredNs)) {
                return;
            }
            // awaitReady may block, so the session is checked again after it returns before any
            // work is done.
            if (!processorReady) {
                try {
                    processor.awaitReady();
                    processorReady = true;
                } catch (RuntimeException | LinkageError exception) {
                    reportError(sourceGeneration, exception.getMessage());
                    return;
                }
                if (!active || disposed || sourceGeneration != generation
                        || reader != inputReader) {
                    return;
                }
            }
            long startNs = SystemClock.elapsedRealtimeNanos();
            // Conversion time is subtracted so lastFrameMs covers conversion too. For example,
            // 4,500,000 ns of conversion gives 4 ms, and startedAtMs moves back by 4.
            long conversionMs = Math.max(0L, (convertedNs - acquiredNs) / 1000000L);
            long startedAtMs = SystemClock.elapsedRealtime() - conversionMs;
            // YUV frames first go to asynchronous analysis. When the processor accepts one, the
            // frame belongs to that analysis and comes back through onAnalysisComplete; when it
            // declines, the frame is processed directly below.
            if (frame != null) {
                long analysisSequence = ++sequence;
                analyzing = true;
                boolean capture = captureRequested;
                handedOff = processor.analyzeCameraPreview(frame, skinOn, skin, slim, bigEye,
                        lip, blush, shape, capture,
                        (analysis, error) -> postAnalysis(analysisSequence, sensorNs, acquiredNs,
                                sourceGeneration, reader, capture, effect, frame, width, height,
                                startedAtMs, analysis, error));
                if (handedOff) {
                    return;
                }
                analyzing = false;
            }
            long framesBefore = frameCount;
            processFrameData(bytes, width, height, sourceGeneration, startedAtMs, frame,
                    sensorNs, acquiredNs, skinOn, skin, slim, bigEye, lip, blush, shape,
                    effect);
            if (frameCount != framesBefore && (frameCount == 1L || frameCount % 60L == 0L)) {
                long endNs = SystemClock.elapsedRealtimeNanos();
                new StringBuilder()
                        .append("Camera timing: timestampSource=")
                        .append(realtime ? "REALTIME" : "UNKNOWN")
                        .append(" captureToAcquireMs=")
                        .append(sensorNs < 0L ? -1.0 : (acquiredNs - sensorNs) / 1E06)
                        .append(" captureToProcessingEndMs=")
                        .append(sensorNs >= 0L ? (endNs - sensorNs) / 1E06 : -1.0)
                        .append(" callbackProcessingMs=")
                        .append(SystemClock.elapsedRealtime() - startedAtMs)
                        .append(" conversionMs=").append(conversionMs)
                        .append(" latestFrameWaitMs=")
                        .append(Math.max(0.0, (startNs - convertedNs) / 1E06))
                        .append(" includesDisplayScanout=false");
            }
        } catch (RuntimeException exception) {
            reportCaptureError(sourceGeneration, exception, effectSelection, false);
        } catch (OutOfMemoryError exception) {
            reportError(sourceGeneration, "摄像头帧内存不足，请重新开启预览");
        } finally {
            // Buffers handed to an analysis stay out of the pool until onAnalysisComplete returns
            // them.
            if (!handedOff) {
                analyzing = false;
                returnFrameBuffers(bytes, frame, sourceGeneration, reader);
            }
        }
    }

    private void postAnalysis(long analysisSequence, long sensorNs, long acquiredNs,
            long sourceGeneration, ImageReader reader, boolean capture,
            FilterCatalog.Selection effect, GPUPixel.CameraFrame frame, int width, int height,
            long startedAtMs, BeautyProcessor.AnalysisRequest analysis, Throwable error) {
        // The analysis callback may run on another thread, so completion is posted back to the
        // camera thread, where session state is read and changed.
        handler.post(() -> dispatchAnalysis(this, analysisSequence, sensorNs, acquiredNs,
                sourceGeneration, reader, capture, error, effect, frame, analysis, width, height,
                startedAtMs));
    }

    private void onAnalysisComplete(long analysisSequence, long sensorNs, long acquiredNs,
            long sourceGeneration, ImageReader reader, boolean capture, Throwable error,
            FilterCatalog.Selection effect, GPUPixel.CameraFrame frame,
            BeautyProcessor.AnalysisRequest analysis, int width, int height, long startedAtMs) {
        // A different sequence means closeSession or a newer analysis superseded this one, so the
        // result is dropped.
        if (analysisSequence != sequence) {
            return;
        }
        // Whether this frame can serve a pending capture is decided before analyzing is cleared
        // and the next frame is started.
        boolean captureFrame = captureRequested && isAfterCaptureRequest(sensorNs, acquiredNs);
        analyzing = false;
        try {
            if (!active || disposed || sourceGeneration != generation || reader != inputReader
                    || sourceGeneration != attachedGeneration) {
                return;
            }
            // While a capture waits, results are discarded unless the analysis was started as a
            // capture on a frame taken at or after the request.
            if (captureRequested && (!captureFrame || !capture)) {
                return;
            }
            if (error == null) {
                // Starts analysing the next pending frame before rendering this one, so analysis
                // of one frame overlaps rendering of the previous one; this relies on analyzing
                // having been cleared just above.
                processPendingFrame(true);
                boolean skinOn = skinEnabled && !comparing;
                FilterCatalog.Selection currentEffect = effectSelection;
                // Rendering reads the current settings rather than the snapshot taken when
                // analysis began, so a change made during analysis shows up on this frame.
                deliverResult(processor.renderCameraPreview(frame, analysis, skinOn, skinSettings,
                        slimStrength, bigEyeStrength, lipStrength, blushStrength,
                        shapeSettings, currentEffect, captureFrame,
                        () -> isStillCurrent(sourceGeneration)),
                        width, height, sourceGeneration, startedAtMs, captureFrame);
            } else if (!(error instanceof OutOfMemoryError)) {
                reportCaptureError(sourceGeneration,
                        new IllegalStateException("摄像头分析失败", error), effect, captureFrame);
            } else {
                reportError(sourceGeneration, "摄像头帧内存不足，请重新开启预览");
            }
        } catch (RuntimeException exception) {
            reportCaptureError(sourceGeneration, exception, effect, captureFrame);
        } catch (OutOfMemoryError exception) {
            reportError(sourceGeneration, "摄像头帧内存不足，请重新开启预览");
        } finally {
            // The analysed frame always goes back to the pool. If new frames arrived and neither a
            // queued task nor the pipelined start picked them up, frameTask is posted again.
            returnFrameBuffers(null, frame, sourceGeneration, reader);
            synchronized (frameLock) {
                if (!analyzing && !postPending
                        && (pendingCameraFrame != null || pendingFrameBytes != null)) {
                    postPending = handler.post(frameTask);
                }
            }
        }
    }

    private void renderImage() {
        RgbaFrame image = imageSource;
        if (image != null && active && !disposed && processor != null
                && attachedGeneration == generation) {
            // Static images use the current generation, no camera frame, and no sensor timestamp.
            processFrameBuffer(image.pixels, image.width, image.height, generation,
                    SystemClock.elapsedRealtime(), null, -1L, 0L);
        }
    }

    private void processFrameBuffer(
            byte[] bytes, int width, int height, long frameGeneration, long startedAtMs,
            GPUPixel.CameraFrame cameraFrame, long sensorNs, long acquiredNs) {
        processFrameData(
                bytes, width, height, frameGeneration, startedAtMs, cameraFrame, sensorNs,
                acquiredNs, skinEnabled && !comparing, skinSettings, slimStrength,
                bigEyeStrength, lipStrength, blushStrength, shapeSettings, effectSelection);
    }

    private void processFrameData(
            byte[] bytes, int width, int height, long frameGeneration, long startedAtMs,
            GPUPixel.CameraFrame cameraFrame, long sensorNs, long acquiredNs, boolean skinOn,
            SkinSettings skin, float slim, float bigEye, float lip,
            float blush, ShapeSettings shape, FilterCatalog.Selection effect) {
        // In image mode every render can serve a pending capture; camera frames must be taken at
        // or after the request.
        boolean capture = captureRequested
                && (imageSource != null || isAfterCaptureRequest(sensorNs, acquiredNs));
        try {
            BooleanSupplier stillCurrent = () -> isCurrentGeneration(frameGeneration);
            // Three paths: pooled YUV camera frames, converted RGBA camera frames, and static
            // images.
            BeautyProcessor.ProcessedFrame output = cameraFrame != null
                    ? processor.processCameraFrame(cameraFrame, skinOn, skin,
                    slim, bigEye, lip, blush,
                    shape, effect, capture, stillCurrent)
                    : imageSource == null
                            ? processor.processCameraRgba(bytes, width, height, skinOn,
                            skin, slim, bigEye, lip, blush,
                            shape, effect, capture, stillCurrent)
                            : processor.process(bytes, width, height, skinOn, skin,
                            slim, bigEye, lip, blush,
                            shape, effect, capture, stillCurrent);
            deliverResult(output, width, height, frameGeneration, startedAtMs, capture);
        } catch (RuntimeException exception) {
            reportCaptureError(frameGeneration, exception, effect, capture);
        } catch (OutOfMemoryError exception) {
            reportError(frameGeneration, "摄像头帧内存不足，请重新开启预览");
        }
    }

    private void deliverResult(
            BeautyProcessor.ProcessedFrame output, int sourceWidth, int sourceHeight,
            long generation, long startedAtMs, boolean capture) {
        // A null output produces no callback and is not counted as a frame.
        if (output == null) {
            return;
        }
        if (!active || disposed || generation != this.generation) {
            return;
        }
        faceDetected = output.faceFound;
        skinFallback = output.faceCached;
        if (capture) {
            // The flag is cleared before the callback, so each capture request yields one
            // onCaptured.
            captureRequested = false;
            listener.onCaptured(generation, output.data, output.width, output.height,
                    mirrored);
        }
        frameCount++;
        lastFrameMs = SystemClock.elapsedRealtime() - startedAtMs;
        // onReady is sent once per session, with the input dimensions rather than the processed
        // output size.
        if (frameCount == 1) {
            listener.onReady(generation, sourceWidth, sourceHeight);
        }
        // Thermal handling runs only for camera preview frames. Level 3 or above asks for reduced
        // input, but a switch happens only when reduction is possible, no capture waits, and at
        // least 60,000 ms have passed since the last switch; otherwise only the frame rate is
        // adjusted.
        if (!capture && imageSource == null) {
            processor.onPreviewFramePresented();
            thermalLevel = processor.thermalLevel();
            boolean reduced = thermalLevel >= 3;
            long now = SystemClock.elapsedRealtime();
            if (reducibleInput && reduced != thermalReduced && !captureRequested
                    && (lastThermalSwitchMs < 0 || now - lastThermalSwitchMs >= 60_000)) {
                applyThermalLevel(reduced);
            } else {
                updateFpsRange();
            }
        }
    }

    private void updateFpsRange() {
        // Acts only when the processor's limit flag differs from what the session was last set to
        // and a repeating request exists.
        boolean limited = processor.isPreviewFpsLimited();
        if (previewFpsLimited == limited || captureSession == null || captureBuilder == null) {
            return;
        }
        if (SystemClock.elapsedRealtime() < fpsRetryAt) {
            return;
        }
        Range<Integer> fps = chooseFpsRange(limited);
        Range<Integer> current = captureBuilder.get(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE);
        // With no ranges or no change needed, the new state is recorded without resending the
        // request.
        if (fps == null || fps.equals(current)) {
            previewFpsLimited = limited;
            return;
        }
        try {
            captureBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fps);
            captureSession.setRepeatingRequest(captureBuilder.build(), null, handler);
            previewFpsLimited = limited;
            fpsRetryAt = 0;
            new StringBuilder().append("Thermal targetFps=").append(fps)
                    .append(" level=").append(processor.thermalLevel());
        } catch (Exception exception) {
            // On failure the builder goes back to the range still active and another try is held
            // off for 2,000 ms.
            captureBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, current);
            fpsRetryAt = SystemClock.elapsedRealtime() + 2_000;
        }
    }

    private Range<Integer> chooseFpsRange(boolean reducedOutput) {
        // The target is 24 fps when output is limited or the processor prefers reduced input, else
        // 30.
        int target = reducedOutput || processor.prefersReducedInput() ? 24 : 30;
        Range<Integer> range = chooseRange(aeFpsRanges, target);
        // When limited and the best range does not top out at the target, a range whose upper
        // bound equals the target is preferred, scored by rangeDistance; for example [15,24] wins
        // over [24,30] at target 24.
        if (!reducedOutput || range == null || range.getUpper() == target) {
            return range;
        }
        Range<Integer> exactTop = null;
        for (Range<Integer> candidate : aeFpsRanges) {
            if (candidate.getUpper() == target
                    && (exactTop == null
                    || rangeDistance(candidate, target) < rangeDistance(exactTop, target))) {
                exactTop = candidate;
            }
        }
        return exactTop == null ? range : exactTop;
    }

    static Range<Integer> chooseRange(
            Range<Integer>[] ranges, int target) {
        // Null when the camera listed no frame-rate ranges.
        if (ranges == null) {
            return null;
        }
        Range<Integer> exactLowerFloor = null;
        for (Range<Integer> range : ranges) {
            int lower = range.getLower();
            int upper = range.getUpper();
            // First choice is a variable range that tops out at the target with a lower bound
            // between 20 and 25, taking the highest floor; at target 30, [24,30] beats [20,30],
            // [15,30] and the fixed [30,30].
            if (upper == target && lower < upper && lower >= 20 && lower <= 25
                    && (exactLowerFloor == null
                    || lower > exactLowerFloor.getLower())) {
                exactLowerFloor = range;
            }
        }
        if (exactLowerFloor != null) {
            return exactLowerFloor;
        }
        // Otherwise the range with the smallest rangeDistance wins, and on a tie the one listed
        // first.
        Range<Integer> nearest = null;
        for (Range<Integer> candidate : ranges) {
            if (nearest == null
                    || rangeDistance(candidate, target) < rangeDistance(nearest, target)) {
                nearest = candidate;
            }
        }
        return nearest;
    }

    /**
     * Scores a range by how far its upper bound is from the target plus four times how far its
     * lower bound is from a preferred floor. At target 30, [30,30] scores 4 * 5 = 20 and [15,30]
     * scores 4 * 10 = 40. Floors under 12 add 20 per missing fps, so [7,30] scores 72 + 100 = 172.
     */
    static int rangeDistance(Range<Integer> range, int target) {
        int upper = range.getUpper();
        int lower = range.getLower();
        int distance = Math.abs(upper - target)
                + 4 * Math.abs(lower - (target <= 20 ? 20 : 25));
        if (lower < 12) {
            distance += (12 - lower) * 20;
        }
        return distance;
    }

    /**
     * Reopens the camera so openCameraDevice picks the input size matching thermalReduced; the
     * switch time spaces later switches at least 60 seconds apart.
     */
    private void applyThermalLevel(boolean reduced) {
        thermalReduced = reduced;
        lastThermalSwitchMs = SystemClock.elapsedRealtime();
        new StringBuilder().append("Thermal input ").append(reduced ? "1280x720" : "full")
                .append(" level=").append(processor.thermalLevel())
                .append(" capture=").append(captureRequested);
        closeSession();
        try {
            processor.resetTracking();
            openCameraDevice();
        } catch (RuntimeException | LinkageError exception) {
            reportError(attachedGeneration, exception.getMessage());
        }
    }

    private void closeSession() {
        // Raising the sequence invalidates any analysis in flight, and clearing analyzing lets the
        // next session start one.
        analyzing = false;
        sequence++;
        handler.removeCallbacks(exposureTask);
        // A new session must resend exposure, so the last sent value is forgotten.
        lastExposureCompensation = Integer.MIN_VALUE;
        CameraCaptureSession session = captureSession;
        if (session != null) {
            session.close();
            captureSession = null;
        }
        captureBuilder = null;
        aeFpsRanges = null;
        ImageReader oldReader;
        synchronized (frameLock) {
            oldReader = inputReader;
            // A reader the input thread is using is handed to pendingReader, which readImage
            // closes when it finishes; closing it here could pull the reader out from under that
            // thread.
            if (oldReader != null && oldReader == activeReader) {
                pendingReader = oldReader;
                oldReader = null;
            }
            inputReader = null;
            conversionBuffer = null;
            recycledFrameBytes = null;
            pendingFrameBytes = null;
            spareCameraFrame = null;
            pendingCameraFrame = null;
            // Pooled frames and buffers are dropped so a new session, perhaps at a different size,
            // starts without them.
            frameQueue.clear();
            postPending = false;
            handler.removeCallbacks(frameTask);
        }
        if (oldReader != null) {
            oldReader.close();
        }
        CameraDevice device = cameraDevice;
        if (device != null) {
            // Recording the closing device makes openCameraDevice wait for its onClosed callback
            // before opening again.
            closingDevice = device;
            device.close();
            cameraDevice = null;
        }
    }

    private void releaseIfIdle() {
        // The threads quit only after dispose and only once every device, reader, session,
        // processor and surface is gone; it is called from each teardown point because the last
        // device close may arrive in a later callback.
        if (!disposed || cameraOpening || closingDevice != null || cameraDevice != null
                || inputReader != null
                || captureSession != null || processor != null || standbyProcessor != null
                || outputSurface != null) {
            return;
        }
        HandlerThread thread = inputThread;
        if (thread != null) {
            thread.quitSafely();
        }
        cameraThread.quitSafely();
    }

    private void prepareStandby() {
        // A standby is built only when no processor of either kind exists; a failed build is
        // ignored and the next session builds its own.
        if (disposed || standbyProcessor != null || processor != null) {
            return;
        }
        try {
            standbyProcessor = new BeautyProcessor(context, inputMode);
        } catch (RuntimeException | LinkageError ignored) {
            // 预热只是速度优化；失败时进入会话再按当前模式真实初始化
        }
    }

    private void moveToStandby() {
        // Only a camera-mode processor is parked, and only one standby is kept.
        if (processor == null || imageSource != null || standbyProcessor != null) {
            return;
        }
        try {
            // Clears its output so the parked processor no longer draws to the caller's surface,
            // and resets its transition state before the next session reuses it.
            processor.clearOutputSurface();
            processor.resetTransition();
            standbyProcessor = processor;
            processor = null;
        } catch (RuntimeException | LinkageError ignored) {
            // 暂存失败会走普通释放路径
        }
    }

    private void releaseStandbyProcessor() {
        if (standbyProcessor != null) {
            standbyProcessor.close();
            standbyProcessor = null;
        }
    }

    private void releaseProcessor() {
        // Closing the processor also clears capture and face state, so nothing carries over to the
        // next session.
        if (processor != null) {
            processor.close();
            processor = null;
        }
        imageSource = null;
        captureRequested = false;
        faceDetected = false;
        skinFallback = false;
        if (outputSurface != null) {
            // Only a surface made here from a texture is released; a caller's surface is just
            // dropped.
            if (inputTexture != null) {
                outputSurface.release();
            }
            outputSurface = null;
        }
        inputTexture = null;
        attachedGeneration = 0;
    }

    private boolean isAfterCaptureRequest(long sensorNs, long acquiredNs) {
        // Uses the sensor timestamp when available, else the acquisition time, both on the
        // elapsedRealtimeNanos clock that capture() used.
        long timestamp = sensorNs < 0 ? acquiredNs : sensorNs;
        return timestamp >= captureRequestedAtNs;
    }

    private boolean isCurrentGeneration(long expectedGeneration) {
        // Unlike isStillCurrent, this also requires the output to have been attached for that
        // generation.
        return active && !disposed && expectedGeneration == generation
                && expectedGeneration == attachedGeneration;
    }

    private boolean isStillCurrent(long frameGeneration) {
        return active && !disposed && frameGeneration == generation;
    }

    private void reportError(long sessionGeneration, String message) {
        // Errors from an older generation are ignored so they cannot end a newer session.
        if (sessionGeneration != generation) {
            return;
        }
        // Clearing active first makes queued tasks and incoming frames drop out while the session
        // is torn down.
        active = false;
        closeSession();
        releaseProcessor();
        listener.onError(sessionGeneration,
                message == null ? "摄像头或美颜初始化失败" : message);
        releaseIfIdle();
    }

    private void reportRuntimeError(long sessionGeneration, RuntimeException exception) {
        reportCaptureError(
                sessionGeneration, exception, effectSelection, captureRequested);
    }

    /**
     * Non-fatal: the session keeps running, errorCount increases, and only a pending capture is
     * cancelled and reported as such.
     */
    private void reportCaptureError(
            long sessionGeneration, RuntimeException exception,
            FilterCatalog.Selection failedEffect, boolean captureWasRequested) {
        if (captureWasRequested) {
            captureRequested = false;
        }
        listener.onCaptureError(sessionGeneration, exception.getMessage(),
                failedEffect, captureWasRequested);
        BeautyProcessor current = processor;
        if (current != null) {
            current.resetTransition();
        }
        errorCount++;
    }

    /**
     * Uses reflection to set face detection mode. SIMPLE wins whenever it is listed, FULL is used
     * only without it, and a missing key or mode 0 leaves the request untouched; the first
     * two-argument set method found is used.
     */
    private static void enableFaceDetection(
            CameraCharacteristics characteristics,
            CaptureRequest.Builder builder) {
        try {
            Object keyField = CameraCharacteristics.class
                    .getField("STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES").get(null);
            Object requestKeyField = CaptureRequest.class
                    .getField("STATISTICS_FACE_DETECT_MODE").get(null);
            if (keyField == null || requestKeyField == null) {
                return;
            }
            Object value = CameraCharacteristics.class
                    .getMethod("get", keyField.getClass())
                    .invoke(characteristics, keyField);
            if (!(value instanceof int[])) {
                return;
            }
            int chosenMode = 0;
            for (int candidate : (int[]) value) {
                if (candidate == CameraMetadata.STATISTICS_FACE_DETECT_MODE_SIMPLE) {
                    chosenMode = candidate;
                    break;
                }
                if (candidate == CameraMetadata.STATISTICS_FACE_DETECT_MODE_FULL) {
                    chosenMode = candidate;
                }
            }
            if (chosenMode <= 0) {
                return;
            }
            for (Method method : CaptureRequest.Builder.class.getMethods()) {
                if ("set".equals(method.getName()) && method.getParameterCount() == 2) {
                    method.invoke(builder, requestKeyField, chosenMode);
                    return;
                }
            }
        } catch (Throwable ignored) {
            // 不支持时忽略，美颜照常运行，只是缺少人脸状态
        }
    }

    private void applyExposure() {
        // Updates are skipped before a session is configured; onConfigured applies the current
        // value then.
        if (!active || disposed || captureSession == null || captureBuilder == null) return;
        int compensation = exposureCompensation(exposure, exposureRange, exposureStep);
        // Unchanged values are not resent, which avoids replacing the repeating request for
        // nothing.
        if (compensation == lastExposureCompensation) {
            return;
        }
        captureBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, compensation);
        try {
            captureSession.setRepeatingRequest(captureBuilder.build(), null, handler);
            // Recorded only after success, so a failed send is retried on the next call.
            lastExposureCompensation = compensation;
        } catch (Exception exception) {
            new StringBuilder().append("Exposure update failed: ")
                    .append(exception.getMessage());
        }
    }

    private void scheduleImageRefresh() {
        // Only static images need an explicit refresh; camera sessions read new settings on the
        // next frame.
        if (imageSource == null) {
            return;
        }
        if (refreshPending.compareAndSet(false, true)) {
            // If the camera looper has quit, the flag is reset so a later call can try again.
            if (!handler.post(() -> refreshOnThread())) {
                refreshPending.set(false);
            }
        }
    }

    private void refreshOnThread() {
        // Cleared before rendering, so a settings change during this render queues one more
        // refresh.
        refreshPending.set(false);
        renderImage();
    }

    private static void raisePriority() {
        try {
            // Looked up through reflection; any failure leaves the camera thread at its default
            // priority.
            Class.forName("android.os.Process")
                    .getMethod("setThreadPriority", int.class).invoke(null, android.os.Process.THREAD_PRIORITY_DISPLAY);
        } catch (Throwable ignored) {
            // 提权只是优化；失败时保持默认调度
        }
    }

    static int exposureCompensation(
            int value, Range<Integer> range, Rational step) {
        // With no reported range or step, compensation stays at 0.
        if (range == null || step == null || step.floatValue() <= 0) {
            return 0;
        }
        int clamped = Math.max(0, Math.min(100, value));
        // Each 25 units on the 0 to 100 scale is one EV, so the scale spans -2 to +2 EV. Value 75
        // with a step of 1/3 gives 1.0 / 0.333, which rounds to 3; value 100 with a step of 1/6
        // gives 12, clamped to the reported range.
        float evDelta = (clamped - 50) / 25f;
        int compensation = Math.round(evDelta / step.floatValue());
        return Math.max(range.getLower(), Math.min(range.getUpper(), compensation));
    }

    /**
     * Returns an exact match at once. Otherwise the score is the area difference, plus 100,000,000
     * for sizes larger than the target, plus 1,000,000,000 when the aspect ratio differs by more
     * than 1 percent of the target area. At 1920x1080, 1600x900 scores 633,600 and wins over
     * 2560x1440 and 1440x1080.
     */
    private static Size chooseSize(Size[] sizes, int targetWidth, int targetHeight) {
        if (sizes == null || sizes.length == 0) {
            // A camera without YUV_420_888 outputs fails here, and the session reports it as an
            // error.
            throw new IllegalStateException("摄像头不支持 YUV 预览");
        }
        long targetArea = (long) targetWidth * targetHeight;
        Size best = null;
        long bestScore = Long.MAX_VALUE;
        for (Size size : sizes) {
            if (size.getWidth() == targetWidth && size.getHeight() == targetHeight) {
                return size;
            }
            long area = (long) size.getWidth() * size.getHeight();
            boolean sameRatio = Math.abs(
                    size.getWidth() * (long) targetHeight
                            - size.getHeight() * (long) targetWidth) <= targetArea / 100;
            long score = Math.abs(area - targetArea)
                    + (area > targetArea ? 100_000_000L : 0)
                    + (sameRatio ? 0 : 1_000_000_000L);
            if (score < bestScore) {
                best = size;
                bestScore = score;
            }
        }
        return best;
    }
}
