/*
 * Wraps the twelve arguments of BeautyProcessor.processFrame in one object, so a single preview
 * analysis can be handed to an executor as a Runnable and run later. The constructor fixes each
 * field once, and run passes them to processFrame in the same order. Objects such as the frame and
 * the executors are held by reference, not copied.
 */
package com.fennonex.beauty.core;

import com.fennonex.render.GPUPixel;

import java.util.concurrent.ExecutorService;
import java.util.function.BiConsumer;

/**
 * Holds every argument of one preview analysis so that it can be queued on the analysis executor
 * and run later.
 */
public final class AnalysisTask implements Runnable {
    public final BeautyProcessor processor;
    public final GPUPixel.CameraFrame frame;
    public final int analysisSize;
    public final float exportScale;
    public final boolean exportEnabled;
    public final ExecutorService exportExecutor;
    public final boolean effectActive;
    public final float effectStrength;
    public final long holdUntilMs;
    public final boolean trackingHint;
    public final boolean repeatedFrame;
    /**
     * This is passed straight to processFrame, so processFrame decides when it is called and
     * whether it gets a request or an error.
     */
    public final BiConsumer<BeautyProcessor.AnalysisRequest, Throwable> callback;

    public AnalysisTask(BeautyProcessor processor, GPUPixel.CameraFrame frame, int analysisSize, float exportScale, boolean exportEnabled, ExecutorService exportExecutor, boolean effectActive, float effectStrength, long holdUntilMs, boolean trackingHint, boolean repeatedFrame, BiConsumer<BeautyProcessor.AnalysisRequest, Throwable> callback) {
        this.processor = processor;
        this.frame = frame;
        this.analysisSize = analysisSize;
        this.exportScale = exportScale;
        this.exportEnabled = exportEnabled;
        this.exportExecutor = exportExecutor;
        this.effectActive = effectActive;
        this.effectStrength = effectStrength;
        this.holdUntilMs = holdUntilMs;
        this.trackingHint = trackingHint;
        this.repeatedFrame = repeatedFrame;
        this.callback = callback;
    }

    @Override
    public void run() {
        // processFrame is static, so the processor is passed in as an argument instead of
        // receiving the call.
        BeautyProcessor.processFrame(processor, frame, analysisSize, exportScale, exportEnabled, exportExecutor, effectActive, effectStrength, holdUntilMs, trackingHint, repeatedFrame, callback);
    }
}
