/*
 * Runs the selfie segmentation model on the GPU through LiteRT and keeps the resulting face and
 * neck masks for the caller to read. The constructor builds the environment, the compiled model,
 * and exactly one input and one output tensor. The instance is bound to the creating thread:
 * processFrame and close both refuse any other thread. Each processFrame natively resizes and
 * normalizes an RGBA frame into the input array, runs the model, and decodes the output into the
 * two mask arrays. Those arrays are reused and overwritten by every call, and processing throws
 * after close.
 */
package com.fennonex.beauty.core;

import android.content.Context;
import android.os.SystemClock;

import com.google.ai.edge.litert.Accelerator;
import com.google.ai.edge.litert.CompiledModel;
import com.google.ai.edge.litert.Environment;
import com.google.ai.edge.litert.LiteRtException;
import com.google.ai.edge.litert.TensorBuffer;
import com.fennonex.render.GPUPixel;

import java.util.List;

final class SelfieSegmenter implements AutoCloseable {
    static final String MODEL_ASSET_PATH = "mediapipe/selfie_gpu_256.tflite";
    static final String MODEL_SHA256 =
            "53ef9b7dc021cc8731957116c03a2594c0cffd7548c2b596c6594a5ebc32de45";

    private final Thread ownerThread = Thread.currentThread();
    private final CoreDiagnostics.DiagnosticsLogger tracer;
    private final float[] inputBuffer;
    private final float[] faceMask;
    private final float[] neckMask;
    private Environment liteRtEnvironment;
    private CompiledModel compiledModel;
    private List<TensorBuffer> inputTensors;
    private List<TensorBuffer> outputTensors;
    private byte[] conversionBuffer;
    private boolean closed;
    /**
     * Starts at -1, so any timestamp of zero or more is accepted first; each later frame must be
     * strictly newer.
     */
    private long lastTimestamp = -1L;

    SelfieSegmenter(Context context, CoreDiagnostics.DiagnosticsLogger tracer) {
        this.tracer = tracer;
        long startNs = tracer.beginTiming("Selfie LiteRT initialization GPU_ONLY");
        boolean success = false;
        try {
            // Checks that throw here still reach the finally block, which closes whatever was
            // created and records a failed timing.
            if (!android.os.Process.is64Bit()) {
                throw new IllegalStateException("Selfie GPU requires a 64-bit process");
            }
            inputBuffer = new float[256 * 256 * 3];
            faceMask = new float[SelfieMaskDecoder.MASK_SIZE];
            neckMask = new float[SelfieMaskDecoder.MASK_SIZE];
            liteRtEnvironment = Environment.create();
            compiledModel = createCompiledModel(context);
            inputTensors = compiledModel.createInputBuffers();
            outputTensors = compiledModel.createOutputBuffers();
            if (inputTensors.size() != 1 || outputTensors.size() != 1) {
                throw new IllegalStateException("Selfie tensor count mismatch");
            }
            tracer.log("Selfie model=" + MODEL_ASSET_PATH
                    + " sha256=" + MODEL_SHA256
                    + " runtime=LiteRT_2.3.0 accelerator=GPU_ONLY"
                    + " fullDelegationRequired=true precision=DEFAULT"
                    + " persistentCache=optional_privateCodeCache"
                    + " input=RGB_NHWC_256_minus1_plus1"
                    + " output=face_faceBody_256 faceClass=3 coverageClasses=3,2"
                    + " availableAccelerators=" + liteRtEnvironment.getAvailableAccelerators());
            success = true;
        } catch (LiteRtException | OutOfMemoryError error) {
            throw new IllegalStateException("Selfie GPU initialization failed", error);
        } finally {
            if (!success) {
                close();
            }
            tracer.endTiming("Selfie LiteRT initialization GPU_ONLY", startNs, success);
        }
    }

    private CompiledModel createCompiledModel(Context context) throws LiteRtException {
        // try-with-resources closes the cache whether the first attempt succeeds, the retry
        // succeeds, or neither does.
        try (GpuKernelCache cache = GpuKernelCache.createSelfie(context, MODEL_ASSET_PATH, tracer)) {
            try {
                CompiledModel.Options options = cache.createOptions();
                return ModelLoader.createCompiledModel(
                        context, MODEL_ASSET_PATH, options, liteRtEnvironment);
            } catch (LiteRtException | RuntimeException cachedFailure) {
                // If the cache was not configured, the failure is rethrown unchanged with no
                // retry.
                if (!cache.isConfigured()) {
                    throw cachedFailure;
                }
                cache.cleanupStaleFiles();
                tracer.logError("Selfie GPU cached initialization failed; retrying once without cache",
                        cachedFailure);
                try {
                    // This second and last attempt uses plain GPU options with no cache. If it
                    // also fails, the first failure is attached to it as a suppressed exception.
                    return ModelLoader.createCompiledModel(
                            context, MODEL_ASSET_PATH,
                            new CompiledModel.Options(Accelerator.GPU), liteRtEnvironment);
                } catch (LiteRtException | RuntimeException retryFailure) {
                    retryFailure.addSuppressed(cachedFailure);
                    throw retryFailure;
                }
            }
        }
    }

    private void runInference(byte[] rgbaFrame, int frameWidth, int frameHeight,
            long timestampMs, boolean diagnosticsActive) throws LiteRtException {
        if (Thread.currentThread() != ownerThread || closed) {
            throw new IllegalStateException("Selfie owner/closed state");
        }
        if (rgbaFrame == null || frameWidth <= 0 || frameHeight <= 0
                || (long) frameWidth * frameHeight * 4L != rgbaFrame.length
                || timestampMs <= lastTimestamp) {
            throw new IllegalArgumentException("Selfie frame/timestamp mismatch");
        }
        // Recorded before the work, so a frame that later fails still uses up its timestamp and
        // cannot be retried with it.
        lastTimestamp = timestampMs;

        long t0 = 0L;
        long t2 = 0L;
        long t3 = 0L;
        long t4 = 0L;
        long t5 = 0L;
        long t6 = 0L;
        if (diagnosticsActive) {
            t0 = SystemClock.elapsedRealtimeNanos();
        }
        // The length check above ties width*height*4 to an int array length, so this product fits
        // in an int.
        int pixelCount = frameWidth * frameHeight;
        // Scratch space is sized for the model input plus three bytes per frame pixel: a 1280×720
        // frame needs 196608 + 2764800 = 2961408 bytes. It is reallocated only when the frame size
        // changes.
        int requiredConversionSize = 256 * 256 * 3 + pixelCount * 3;
        if (conversionBuffer == null || conversionBuffer.length != requiredConversionSize) {
            conversionBuffer = new byte[requiredConversionSize];
        }
        if (!GPUPixel.resizeRgbaToNormalizedRgb(
                rgbaFrame, frameWidth, frameHeight, conversionBuffer,
                256, 256, inputBuffer)) {
            throw new IllegalStateException("Selfie native input conversion failed");
        }
        if (diagnosticsActive) {
            t2 = SystemClock.elapsedRealtimeNanos();
        }
        TensorBuffer inputTensor = inputTensors.get(0);
        inputTensor.writeFloat(inputBuffer);
        if (diagnosticsActive) {
            t3 = SystemClock.elapsedRealtimeNanos();
        }
        compiledModel.run(inputTensors, outputTensors);
        if (diagnosticsActive) {
            t4 = SystemClock.elapsedRealtimeNanos();
        }
        TensorBuffer outputTensor = outputTensors.get(0);
        float[] outputValues = outputTensor.readFloat();
        if (diagnosticsActive) {
            t5 = SystemClock.elapsedRealtimeNanos();
        }
        // The masks refer to this frame's size. The output must hold exactly 256*256*2 floats, or
        // the decoder throws.
        SelfieMaskDecoder.decodeMasks(outputValues, faceMask, neckMask, frameWidth, frameHeight);
        if (diagnosticsActive) {
            t6 = SystemClock.elapsedRealtimeNanos();
            double d1 = 1_000_000.0;
            // The stamps split the frame into resize, upload, run, readback and decode. They are
            // only taken when diagnosticsActive is set; otherwise they stay zero and nothing is
            // logged.
            tracer.log("Selfie GPU stages: timestampMs=" + timestampMs
                    + " preprocessAndUploadMs=" + (t3 - t0) / d1
                    + " nativeResizeNormalizeMs=" + (t2 - t0) / d1
                    + " uploadMs=" + (t3 - t2) / d1
                    + " runMs=" + (t4 - t3) / d1
                    + " readbackDecodeMs=" + (t6 - t4) / d1
                    + " maskReadbackMs=" + (t5 - t4) / d1
                    + " maskDecodeMs=" + (t6 - t5) / d1
                    + " readbackFloats=131072"
                    + " masks=current_frame");
        }
    }

    private void closeQuietly(AutoCloseable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception | LinkageError error) {
            tracer.logError("Selfie resource close failed", error);
        }
    }

    void processFrame(byte[] rgbaFrame, int frameWidth, int frameHeight, long timestampMs,
            boolean diagnosticsActive) {
        try {
            runInference(rgbaFrame, frameWidth, frameHeight, timestampMs, diagnosticsActive);
        } catch (LiteRtException | OutOfMemoryError error) {
            throw new IllegalStateException("Selfie GPU frame failed", error);
        }
    }

    @Override
    public void close() {
        if (Thread.currentThread() != ownerThread) {
            throw new IllegalStateException("Selfie close owner mismatch");
        }
        if (closed) {
            return;
        }
        // Set first, so a second call returns at once and runInference rejects further frames.
        closed = true;
        // Tensors are released before the model that created them, and the model before the
        // environment.
        if (outputTensors != null) {
            for (TensorBuffer tensor : outputTensors) {
                closeQuietly(tensor);
            }
        }
        if (inputTensors != null) {
            for (TensorBuffer tensor : inputTensors) {
                closeQuietly(tensor);
            }
        }
        inputTensors = null;
        outputTensors = null;
        closeQuietly(compiledModel);
        compiledModel = null;
        closeQuietly(liteRtEnvironment);
        liteRtEnvironment = null;
        conversionBuffer = null;
    }

    float[] getNeckMask() {
        return neckMask;
    }

    float[] getFaceMask() {
        return faceMask;
    }
}
