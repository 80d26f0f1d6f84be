/*
 * Bundles every argument needed to process one frame and, when called, passes them unchanged to
 * the engine's static processFrameTask. Wrapping the work as a Callable lets the frame be
 * processed later or on another thread.
 */
package com.fennonex.beauty.core;

import java.nio.ByteBuffer;
import java.util.concurrent.Callable;

public final class BeautyFrameTask implements Callable {
    public final FennonexBeautySdk.BeautyEngineImpl processor;
    public final ByteBuffer frameBuffer;
    public final ByteBuffer auxBuffer;
    public final ByteBuffer outputBuffer;
    public final int width;
    public final int height;

    public final int rotation;
    public final int mirror;
    public final int quality;
    public final BeautyConfig config;
    public BeautyFrameTask(FennonexBeautySdk.BeautyEngineImpl processor, ByteBuffer frameBuffer, ByteBuffer auxBuffer, ByteBuffer outputBuffer, int width, int height, int rotation, int mirror, int quality, BeautyConfig config) {
        this.processor = processor;
        this.frameBuffer = frameBuffer;
        this.auxBuffer = auxBuffer;
        this.outputBuffer = outputBuffer;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.mirror = mirror;
        this.quality = quality;
        this.config = config;
    }
    @Override
    public final Object call() {
        // Returns whatever processFrameTask produces, typed as Object because the Callable is raw.
        // The processor is passed explicitly because the target method is static.
        return FennonexBeautySdk.BeautyEngineImpl.processFrameTask(processor, frameBuffer, auxBuffer, outputBuffer, width, height, rotation, mirror, quality, config);
    }
}
