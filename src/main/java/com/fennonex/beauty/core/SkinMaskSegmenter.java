/*
 * Runs a MediaPipe GPU image segmenter on one frame at a time and returns a 256x256
 * skin-confidence mask as floats. The constructor loads the stock ImageSegmenterGraph into a
 * throwaway graph to read back its expanded config. It rewrites that config so the segmentation
 * calculator writes the face-skin and body-skin confidences into one RGBA8 image on its own
 * stream. It then starts the runtime graph, first with a GpuKernelCache-adjusted config and, if
 * that fails, with the plain rewritten config. Each segmentImageTimed call feeds image, full-frame
 * rect and output-size packets at a timestamp derived from the frame id, waits for the graph to go
 * idle, and uses the mask the stream callback has already decoded into shared float arrays. Frame
 * ids must strictly increase, a failure during a frame closes the instance, and close must follow
 * the last use.
 */
package com.fennonex.beauty.core;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.google.mediapipe.calculator.proto.InferenceCalculatorProto;
import com.google.mediapipe.formats.proto.RectProto.NormalizedRect;
import com.google.mediapipe.framework.AndroidAssetUtil;
import com.google.mediapipe.framework.AndroidPacketCreator;
import com.google.mediapipe.framework.Graph;
import com.google.mediapipe.framework.Packet;
import com.google.mediapipe.framework.PacketGetter;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.proto.CalculatorProto.CalculatorGraphConfig;
import com.google.mediapipe.tasks.TensorsToSegmentationCalculatorOptionsProto;
import com.google.mediapipe.tasks.TensorsToSegmentationCalculatorOptionsProto.TensorsToSegmentationCalculatorOptions;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.core.Delegate;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import com.google.mediapipe.tasks.vision.imagesegmenter.ImageSegmenter;
import com.google.protobuf.ExtensionRegistryLite;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/**
 * Calls use unsynchronised fields such as graph and lastTimestampUs, so they need to come from one
 * thread at a time. The graph callback reports back only through the volatile fields and the
 * arrays it fills before it sets callbackTimestampUs.
 */
final class SkinMaskSegmenter implements AutoCloseable {
    private static final int MASK_SIZE = 256;
    /**
     * Bytes in one 256x256 RGBA8 readback: 256*256*4 = 262144.
     */
    private static final int MASK_FRAME_BYTES = MASK_SIZE * MASK_SIZE * 4;
    /**
     * Float array length: 65536 mask values plus a four-float header at indices 0 to 3, giving
     * 65540.
     */
    private static final int MASK_FLOATS = MASK_SIZE * MASK_SIZE + 4;
    /**
     * Name of the stream the rewrite adds; the rewrite rejects any graph that already produces a
     * stream with this name.
     */
    private static final String OUTPUT_STREAM_NAME = "beauty_skin_rgba";
    private static final String SEGMENTATION_CALCULATOR = "mediapipe.tasks.TensorsToSegmentationCalculator";

    private final CoreDiagnostics.DiagnosticsLogger tracer;
    /**
     * Returned by segmentImage and reused for every frame: indices 0 to 3 hold the header and
     * index 4 onward the face-skin confidence per pixel.
     */
    private final float[] maskFloats = new float[MASK_FLOATS];
    /**
     * Filled together with maskFloats: it holds face plus body skin confidence per pixel, capped
     * at 1, under the same header.
     */
    private final float[] maskFloatsCopy = new float[MASK_FLOATS];
    /**
     * Direct buffer for the GPU readback, sized to exactly one mask frame; decodeMaskPair rejects
     * any other capacity.
     */
    private final ByteBuffer readbackBuffer = ByteBuffer.allocateDirect(MASK_FRAME_BYTES);
    /**
     * Heap scratch that the readback is bulk-copied into before the per-pixel loop.
     */
    private final byte[] readbackBytes = new byte[MASK_FRAME_BYTES];
    private Graph graph;
    private AndroidPacketCreator packetCreator;
    /**
     * Last accepted timestamp; it starts at -1, so frame id 0 (timestamp 0) is the smallest id
     * that passes.
     */
    private long lastTimestampUs = -1L;
    /**
     * Timestamp the callback must see on its packet; it is reset to -1 in the finally block once a
     * frame ends.
     */
    private volatile long pendingTimestampUs = -1L;
    /**
     * Set by the callback once a mask is decoded and reset to -1 before each submission. It both
     * catches a second mask for one frame and confirms that this frame got its own mask.
     */
    private volatile long callbackTimestampUs = -1L;
    /**
     * Failure recorded on the callback thread; segmentImageTimed rethrows it after the graph is
     * idle.
     */
    private volatile RuntimeException callbackError;
    /**
     * Frame id whose stage timings are complete. It is -1 while a frame runs and after an untimed
     * or failed one, which makes formatStageTimings report unavailable.
     */
    private long frameId = -1L;
    /**
     * Stage durations in nanoseconds from SystemClock.elapsedRealtimeNanos, written only for timed
     * frames and read by formatStageTimings.
     */
    private long totalNanos;
    private long submitNanos;
    private long waitInclusiveNanos;
    private long readbackNanos;
    private long decodeNanos;
    private long imagePacketNanos;
    private long rectPacketNanos;
    private long sizePacketNanos;
    private long enqueueImageNanos;
    private long enqueueRectNanos;
    private long enqueueSizeNanos;
    private long callbackStartNanos;
    private long callbackFromStartNanos;
    private long callbackFromSubmitNanos;
    private long callbackValidationNanos;
    private long callbackBodyNanos;
    private long callbackTailNanos;
    private long callbackEndNanos;
    private long idleStartNanos;
    private long afterCallbackToIdleNanos;
    /**
     * Read by the callback to decide whether to take timestamps; set on each call before any
     * packet is sent.
     */
    private volatile boolean profilingEnabled;
    private long postWaitNanos;
    private long releaseNanos;

    SkinMaskSegmenter(
            @NonNull Context context,
            boolean videoMode,
            @NonNull String assetPath
    ) {
        this(context, videoMode, assetPath, CoreDiagnostics.currentLogger());
    }

    SkinMaskSegmenter(
            @NonNull Context context,
            boolean videoMode,
            @NonNull String assetPath,
            CoreDiagnostics.DiagnosticsLogger tracer
    ) {
        // Assigned first because every init phase below reports through this logger.
        this.tracer = tracer;
        // Runs before any graph is loaded; the segmenter options refer to the model by asset path.
        runInitStep("assetManager", () -> initAssetManager(context));
        // A one-node config that names the segmenter subgraph; the rewrite needs the calculators
        // inside it, which the code reads back from a loaded graph.
        CalculatorGraphConfig expansion = timeInitPhase("buildOptions", () -> buildSegmenterConfig(assetPath, videoMode));
        // Temporary graph used only to obtain the expanded config; it is never started.
        Graph expansionGraph = timeInitPhase("expansionCreate", Graph::new);
        CalculatorGraphConfig originalConfig;
        try {
            runInitStep("expansionLoad", () -> loadExpansionGraph(expansionGraph, expansion));
            ExtensionRegistryLite registry =
                    timeInitPhase("extensionRegistry", SkinMaskSegmenter::createExtensionRegistry);
            CalculatorGraphConfig expanded =
                    timeInitPhase("expansionGetConfig", () -> getGraphConfig(expansionGraph, registry));
            // originalConfig is the rewritten graph; the fallback start below uses it unchanged.
            originalConfig = timeInitPhase("rgbaRewrite", () -> rewriteForRgba(expanded));
        } finally {
            // Torn down even when loading or rewriting throws, so that exception propagates after
            // cleanup.
            runInitStep("expansionTearDown", expansionGraph::tearDown);
        }
        // The cache is closed when this block exits, whether or not initialization succeeded.
        try (GpuKernelCache cache = timeInitPhase(
                "cachePrepare",
                () -> createCache(context, videoMode, assetPath, tracer)
        )) {
            CalculatorGraphConfig cachedConfig = cache.configureGraph(originalConfig);
            try {
                initGraph(cachedConfig);
                // Runs only after the graph has started and gone idle; if it throws, graph is
                // already set, so the handler below rethrows instead of retrying.
                cache.reportInitialized();
            } catch (RuntimeException | LinkageError cachedFailure) {
                // Retry only when the cache shaped the config and initGraph left graph null. A
                // non-null graph means either reportInitialized failed after a good start or
                // teardown failed, and a retry would overwrite that graph.
                if (!cache.isConfigured() || graph != null) {
                    throw cachedFailure;
                }
                tracer.logError(
                        "Skin GPU cached initialization failed; retrying original graph without cache",
                        cachedFailure
                );
                // The cache is invalidated before the uncached retry.
                cache.invalidate();
                try {
                    initGraph(originalConfig);
                } catch (RuntimeException | LinkageError originalFailure) {
                    // Both failures are reported: the fallback error carries the cached one as
                    // suppressed.
                    originalFailure.addSuppressed(cachedFailure);
                    throw originalFailure;
                }
            }
        }
    }

    @NonNull
    private static ExtensionRegistryLite createExtensionRegistry() {
        ExtensionRegistryLite registry = ExtensionRegistryLite.newInstance();
        InferenceCalculatorProto.registerAllExtensions(registry);
        TensorsToSegmentationCalculatorOptionsProto.registerAllExtensions(registry);
        return registry;
    }

    @NonNull
    private static CalculatorGraphConfig getGraphConfig(
            @NonNull Graph expansionGraph,
            @NonNull ExtensionRegistryLite registry
    ) {
        return expansionGraph.getCalculatorGraphConfig(registry);
    }

    @NonNull
    private static CalculatorGraphConfig rewriteForRgba(
            @NonNull CalculatorGraphConfig expanded
    ) {
        return rewriteGraphForSkinMask(expanded);
    }

    @NonNull
    private static GpuKernelCache createCache(
            @NonNull Context context,
            boolean videoMode,
            @NonNull String assetPath,
            CoreDiagnostics.DiagnosticsLogger tracer
    ) {
        return GpuKernelCache.create(context, videoMode, assetPath, tracer);
    }

    /**
     * Builds and starts the runtime graph in this order: load, packet creator, callback, start,
     * wait for idle; the callback is registered before startRunningGraph. On failure the graph is
     * torn down and both fields are cleared, so graph ends up null only when teardown succeeded,
     * which the constructor's retry test depends on.
     */
    private void initGraph(@NonNull CalculatorGraphConfig config) {
        graph = timeInitPhase("runtimeGraphCreate", Graph::new);
        try {
            runInitStep("runtimeGraphLoad", () -> loadGraphConfig(config));
            packetCreator = timeInitPhase("packetCreator", this::createPacketCreator);
            runInitStep("registerCallback", this::registerMaskCallback);
            runInitStep("startGraph", graph::startRunningGraph);
            // Blocks until the started graph has no pending work before the constructor continues.
            runInitStep("initialIdle", graph::waitUntilGraphIdle);
        } catch (RuntimeException | LinkageError error) {
            try {
                graph.tearDown();
                graph = null;
                packetCreator = null;
            } catch (RuntimeException | LinkageError cleanupFailure) {
                error.addSuppressed(cleanupFailure);
            }
            throw error;
        }
    }

    /**
     * Adapts a Runnable to timeInitPhase by returning null.
     */
    private void runInitStep(String phase, @NonNull Runnable step) {
        timeInitPhase(phase, () -> {
            step.run();
            return null;
        });
    }

    /**
     * Wraps one step in beginTiming and endTiming under the event "RGBA8 init phase=<phase>".
     * success stays false when the step throws, and the exception still propagates.
     */
    private <T> T timeInitPhase(String phase, @NonNull Supplier<T> step) {
        String event = "RGBA8 init phase=" + phase;
        long timingId = tracer.beginTiming(event);
        boolean success = false;
        try {
            T result = step.get();
            success = true;
            return result;
        } finally {
            tracer.endTiming(event, timingId, success);
        }
    }

    /**
     * The callback runs on a graph thread and reports problems through callbackError instead of
     * throwing; segmentImageTimed checks that field after waiting for idle.
     */
    private void registerMaskCallback() {
        graph.addMultiStreamCallback(
                Collections.singletonList(OUTPUT_STREAM_NAME),
                packets -> {
                    if (packets.size() != 1) {
                        callbackError = new IllegalStateException("Unexpected GPU mask packet count");
                        return;
                    }
                    onMaskPacket(packets.get(0));
                }
        );
    }

    private void loadGraphConfig(@NonNull CalculatorGraphConfig config) {
        graph.loadBinaryGraph(config.toByteArray());
    }

    @NonNull
    private AndroidPacketCreator createPacketCreator() {
        return new AndroidPacketCreator(graph);
    }

    /**
     * Validates one mask packet and decodes it into maskFloats and maskFloatsCopy.
     * callbackTimestampUs is written last, so the caller sees it only after decoding has finished.
     * Any error is wrapped into callbackError instead of escaping into the graph.
     */
    private void onMaskPacket(@NonNull Packet packet) {
        try {
            boolean profiling = profilingEnabled;
            long started = profiling ? SystemClock.elapsedRealtimeNanos() : 0L;
            // Rejects an empty packet, a packet for any timestamp other than the one in flight,
            // and a second mask for the same frame.
            if (packet.isEmpty()
                    || packet.getTimestamp() != pendingTimestampUs
                    || callbackTimestampUs != -1L) {
                throw new IllegalStateException("Unexpected GPU mask timestamp");
            }
            // The image must be 256x256 with 4 channels, matching the size packet and the RGBA8
            // rewrite, so the readback fills readbackBuffer exactly.
            if (PacketGetter.getImageWidth(packet) != MASK_SIZE
                    || PacketGetter.getImageHeight(packet) != MASK_SIZE
                    || PacketGetter.getImageNumChannels(packet) != 4) {
                throw new IllegalStateException("Unexpected GPU mask format");
            }
            // Resets position and limit so the readback can write the whole buffer from index 0.
            readbackBuffer.clear();
            long readbackStarted = profiling ? SystemClock.elapsedRealtimeNanos() : 0L;
            if (!PacketGetter.getImageData(packet, readbackBuffer)) {
                throw new IllegalStateException("GPU mask readback failed");
            }
            long readbackFinished = profiling ? SystemClock.elapsedRealtimeNanos() : 0L;
            decodeMaskPair(readbackBuffer, readbackBytes, maskFloats, maskFloatsCopy);
            long decodeFinished = profiling ? SystemClock.elapsedRealtimeNanos() : 0L;
            long timestamp = packet.getTimestamp();
            // Timing fields are written before the volatile callbackTimestampUs, so the caller
            // reads them only after its own check of that field.
            if (profiling) {
                callbackStartNanos = started;
                callbackValidationNanos = readbackStarted - started;
                readbackNanos = readbackFinished - readbackStarted;
                decodeNanos = decodeFinished - readbackFinished;
                callbackEndNanos = SystemClock.elapsedRealtimeNanos();
                callbackTailNanos = callbackEndNanos - decodeFinished;
            }
            callbackTimestampUs = timestamp;
        } catch (RuntimeException | LinkageError error) {
            callbackError = new IllegalStateException("GPU mask callback failed", error);
        }
    }

    @NonNull
    static CalculatorGraphConfig rewriteGraphForSkinMask(
            @NonNull CalculatorGraphConfig expanded
    ) {
        List<String> channelStreams = new ArrayList<>();
        CalculatorGraphConfig.Node segmenterNode = null;
        CalculatorGraphConfig.Node mergeNode = null;
        for (CalculatorGraphConfig.Node node : expanded.getNodeList()) {
            for (String output : node.getOutputStreamList()) {
                // Both the bare name and a tagged form such as IMAGE:beauty_skin_rgba count as a
                // collision.
                if (output.equals(OUTPUT_STREAM_NAME) || output.endsWith(":" + OUTPUT_STREAM_NAME)) {
                    throw new IllegalStateException("GPU mask stream collision");
                }
            }
            if (node.getCalculator().equals(SEGMENTATION_CALCULATOR)) {
                if (segmenterNode != null) {
                    throw new IllegalStateException("Ambiguous GPU segmentation graph");
                }
                segmenterNode = node;
            }
            if (node.getCalculator().equals("MergeImagesToVectorCalculator")
                    && node.getOutputStreamList().contains("confidence_masks")) {
                if (mergeNode != null) {
                    throw new IllegalStateException("Ambiguous GPU mask merger");
                }
                mergeNode = node;
            }
        }
        if (segmenterNode == null || mergeNode == null
                || !segmenterNode.getOptions().hasExtension(
                TensorsToSegmentationCalculatorOptions.ext
        )) {
            throw new IllegalStateException("Unsupported GPU segmentation graph");
        }
        for (String output : segmenterNode.getOutputStreamList()) {
            // Quality-score outputs are carried over unchanged when the node is rebuilt below.
            if (output.startsWith("QUALITY_SCORES:")) {
                continue;
            }
            if (!output.startsWith("CONFIDENCE_MASK:")) {
                throw new IllegalStateException("Unexpected GPU segmentation output");
            }
            // Indices must run 0, 1, 2 and so on in listed order. For example, the third mask must
            // start with CONFIDENCE_MASK:2:, and its stream name is whatever follows the last
            // colon.
            String prefix = "CONFIDENCE_MASK:" + channelStreams.size() + ":";
            if (!output.startsWith(prefix)) {
                throw new IllegalStateException("Unexpected GPU mask index");
            }
            channelStreams.add(output.substring(output.lastIndexOf(':') + 1));
        }
        // List equality is ordered, so the six names must match the merger's inputs one for one.
        if (channelStreams.size() != 6
                || !channelStreams.equals(mergeNode.getInputStreamList())) {
            throw new IllegalStateException("Unsupported GPU mask channels");
        }
        TensorsToSegmentationCalculatorOptions options =
                segmenterNode.getOptions().getExtension(
                        TensorsToSegmentationCalculatorOptions.ext
                );
        if (options.getLabelItemsCount() != 6
                || !options.containsLabelItems(3)
                || !"face-skin".equals(options.getLabelItemsOrThrow(3).getName())
                || !options.containsLabelItems(2)
                || !"body-skin".equals(options.getLabelItemsOrThrow(2).getName())) {
            throw new IllegalStateException("GPU face-skin label mismatch");
        }
        // Pack the face-skin and body-skin confidences into one RGBA8 image.
        TensorsToSegmentationCalculatorOptions updated = options.toBuilder()
                .setConfidenceMaskOptions(
                        TensorsToSegmentationCalculatorOptions.ConfidenceMaskOptions.newBuilder()
                                .addOutputChannels(3)
                                .addOutputChannels(2)
                                .setPack4(true)
                                .setOutputFormat(
                                        TensorsToSegmentationCalculatorOptions
                                                .ConfidenceMaskOptions
                                                .OutputFormat
                                                .OUTPUT_FORMAT_UINT8
                                )
                ).build();
        // Input streams are kept from the expanded graph, so image_in, norm_rect_in and
        // output_size_in stay the feeding points.
        CalculatorGraphConfig.Builder builder = expanded.toBuilder()
                .clearNode()
                .clearOutputStream()
                .addOutputStream("IMAGE:" + OUTPUT_STREAM_NAME);
        for (CalculatorGraphConfig.Node node : expanded.getNodeList()) {
            // Compared by reference; this matches because both loops walk the node list of the
            // same expanded message.
            if (node == mergeNode) {
                continue;
            }
            if (node == segmenterNode) {
                CalculatorGraphConfig.Node.Builder nodeBuilder = node.toBuilder()
                        .clearOutputStream()
                        .addOutputStream("CONFIDENCE_MASK:0:" + OUTPUT_STREAM_NAME)
                        .setOptions(node.getOptions().toBuilder().setExtension(
                                TensorsToSegmentationCalculatorOptions.ext,
                                updated
                        ));
                for (String output : node.getOutputStreamList()) {
                    if (output.startsWith("QUALITY_SCORES:")) {
                        nodeBuilder.addOutputStream(output);
                    }
                }
                builder.addNode(nodeBuilder.build());
            } else {
                builder.addNode(node);
            }
        }
        return builder.build();
    }

    /**
     * Copies the RGBA8 readback into scratch and writes each pixel's first byte, as face-skin
     * confidence, into output. When previousOutput is given, it also writes the first byte plus
     * the second, capped at 255, into previousOutput. Both start at index 4 and leave the header
     * alone. For example, bytes 200 and 100 give 200/255 ≈ 0.784 and min(255, 300)/255 = 1.0.
     */
    private static void decodeMaskPair(
            @NonNull ByteBuffer buffer,
            @NonNull byte[] scratch,
            @NonNull float[] output,
            float[] previousOutput
    ) {
        // These size checks keep the loop in bounds: 262144 bytes in, 65540 floats out.
        if (buffer.capacity() != MASK_FRAME_BYTES
                || output.length != MASK_FLOATS
                || (previousOutput != null && previousOutput.length != output.length)) {
            throw new IllegalArgumentException("Incomplete GPU mask");
        }
        // The duplicate, moved to position 0, reads from the start without changing the shared
        // buffer's own position.
        ByteBuffer source = buffer.duplicate();
        source.position(0);
        source.get(scratch);
        // The first four floats are a header; channel 0 is face skin, channel 1 body skin.
        for (int pixel = 0; pixel < MASK_SIZE * MASK_SIZE; ++pixel) {
            int offset = pixel * 4;
            int current = scratch[offset] & 0xff;
            output[pixel + 4] = current / 255f;
            if (previousOutput != null) {
                int previous = scratch[offset + 1] & 0xff;
                previousOutput[pixel + 4] = Math.min(255, current + previous) / 255f;
            }
        }
    }

    @SuppressWarnings("unused")
    static void decodeMaskSingle(@NonNull ByteBuffer buffer, @NonNull float[] output) {
        decodeMaskWithScratch(buffer, output, null);
    }

    @SuppressWarnings("unused")
    static void decodeMaskWithScratch(
            @NonNull ByteBuffer buffer,
            @NonNull float[] output,
            float[] previousOutput
    ) {
        decodeMaskPair(buffer, new byte[MASK_FRAME_BYTES], output, previousOutput);
    }

    private static void initAssetManager(@NonNull Context context) {
        AndroidAssetUtil.initializeNativeAssetManager(context);
    }

    @NonNull
    private static CalculatorGraphConfig buildSegmenterConfig(
            @NonNull String assetPath,
            boolean videoMode
    ) {
        CalculatorGraphConfig.Node node = CalculatorGraphConfig.Node.newBuilder()
                .setCalculator("mediapipe.tasks.vision.image_segmenter.ImageSegmenterGraph")
                .addInputStream("IMAGE:image_in")
                .addInputStream("NORM_RECT:norm_rect_in")
                .addInputStream("OUTPUT_SIZE:output_size_in")
                .addOutputStream("CONFIDENCE_MASKS:confidence_masks")
                .setOptions(
                        ImageSegmenter.ImageSegmenterOptions.builder()
                                .setBaseOptions(
                                        BaseOptions.builder()
                                                .setModelAssetPath(assetPath)
                                                .setDelegate(Delegate.GPU)
                                                .build()
                                )
                                .setRunningMode(videoMode ? RunningMode.VIDEO : RunningMode.IMAGE)
                                .setOutputConfidenceMasks(true)
                                .setOutputCategoryMask(false)
                                .build()
                                .convertToCalculatorOptionsProto()
                )
                .build();
        return CalculatorGraphConfig.newBuilder()
                .addNode(node)
                .addAllInputStream(node.getInputStreamList())
                .addAllOutputStream(node.getOutputStreamList())
                .build();
    }

    private static void loadExpansionGraph(
            @NonNull Graph graph,
            @NonNull CalculatorGraphConfig config
    ) {
        graph.loadBinaryGraph(config.toByteArray());
    }

    /**
     * Untimed variant; formatStageTimings reports unavailable after it.
     */
    float[] segmentImage(@NonNull MPImage image, long frameId) {
        return segmentImageTimed(image, frameId, false);
    }

    /**
     * Feeds one frame and blocks until its mask is decoded. It returns maskFloats itself, which
     * the next call overwrites, so a caller that needs the mask later must copy it. Any failure
     * inside the try block closes the segmenter, after which every call throws "GPU segmenter
     * closed".
     */
    float[] segmentImageTimed(@NonNull MPImage image, long frameId, boolean timed) {
        if (graph == null) {
            throw new IllegalStateException("GPU segmenter closed");
        }
        // Microsecond timestamp from the frame id: frame 42 gives 42000. multiplyExact throws
        // ArithmeticException on overflow instead of wrapping. This check and the next run before
        // the try, so they leave the segmenter open.
        long timestamp = Math.multiplyExact(frameId, 1000L);
        // Equal or smaller timestamps are rejected, and so is any negative frame id.
        if (timestamp <= lastTimestampUs) {
            throw new IllegalArgumentException("GPU mask timestamp must increase");
        }
        lastTimestampUs = timestamp;
        // Reset before submission so the callback validates against this frame and no earlier
        // result is taken for it.
        pendingTimestampUs = timestamp;
        callbackTimestampUs = -1L;
        callbackError = null;
        this.frameId = -1L;
        profilingEnabled = timed;
        long started = timed ? SystemClock.elapsedRealtimeNanos() : 0L;
        Packet imagePacket = null;
        Packet rectPacket = null;
        Packet sizePacket = null;
        boolean submitted = false;
        try {
            imagePacket = packetCreator.createImage(image);
            long imagePacketFinished = timed ? SystemClock.elapsedRealtimeNanos() : 0L;
            // Full-frame region: centre 0.5,0.5, size 1x1, no rotation, so the whole image is
            // segmented.
            rectPacket = packetCreator.createProto(
                    NormalizedRect.newBuilder()
                            .setXCenter(0.5f)
                            .setYCenter(0.5f)
                            .setWidth(1f)
                            .setHeight(1f)
                            .setRotation(0f)
                            .build()
            );
            long rectPacketFinished = timed ? SystemClock.elapsedRealtimeNanos() : 0L;
            // Requests a 256x256 mask, the only size the callback accepts.
            sizePacket = packetCreator.createInt32Pair(MASK_SIZE, MASK_SIZE);
            long sizePacketFinished = timed ? SystemClock.elapsedRealtimeNanos() : 0L;
            graph.addPacketToInputStream("image_in", imagePacket, timestamp);
            long imageEnqueueFinished = timed ? SystemClock.elapsedRealtimeNanos() : 0L;
            graph.addPacketToInputStream("norm_rect_in", rectPacket, timestamp);
            long rectEnqueueFinished = timed ? SystemClock.elapsedRealtimeNanos() : 0L;
            graph.addPacketToInputStream("output_size_in", sizePacket, timestamp);
            long sizeEnqueueFinished = timed ? SystemClock.elapsedRealtimeNanos() : 0L;
            // Once the graph is idle, any callback for this timestamp has run; a missing mask
            // shows up as callbackTimestampUs still at -1.
            graph.waitUntilGraphIdle();
            long waitIdleFinished = timed ? SystemClock.elapsedRealtimeNanos() : 0L;
            if (callbackError != null) {
                throw callbackError;
            }
            if (callbackTimestampUs != timestamp) {
                throw new IllegalStateException("Missing same-frame GPU mask");
            }
            // Header: mask width, mask height, source width, source height.
            maskFloats[0] = MASK_SIZE;
            maskFloats[1] = MASK_SIZE;
            maskFloats[2] = image.getWidth();
            maskFloats[3] = image.getHeight();
            // The header is written only after a successful decode; decodeMaskPair writes from
            // index 4 on, so the header survives. maskFloatsCopy gets the same four values.
            System.arraycopy(maskFloats, 0, maskFloatsCopy, 0, 4);
            // callbackStartNanos and callbackEndNanos were written by this frame's callback, so
            // the callback-relative spans use this frame's values.
            if (timed) {
                imagePacketNanos = imagePacketFinished - started;
                rectPacketNanos = rectPacketFinished - imagePacketFinished;
                sizePacketNanos = sizePacketFinished - rectPacketFinished;
                enqueueImageNanos = imageEnqueueFinished - sizePacketFinished;
                enqueueRectNanos = rectEnqueueFinished - imageEnqueueFinished;
                enqueueSizeNanos = sizeEnqueueFinished - rectEnqueueFinished;
                callbackFromStartNanos = callbackStartNanos - started;
                callbackFromSubmitNanos = callbackStartNanos - sizeEnqueueFinished;
                callbackBodyNanos = callbackEndNanos - callbackStartNanos;
                afterCallbackToIdleNanos = waitIdleFinished - callbackEndNanos;
                idleStartNanos = waitIdleFinished;
                submitNanos = sizeEnqueueFinished - started;
                waitInclusiveNanos = waitIdleFinished - sizeEnqueueFinished;
            }
            submitted = true;
            return maskFloats;
        } catch (RuntimeException | LinkageError error) {
            try {
                // Closing here leaves graph null, so later calls fail fast instead of reusing a
                // graph in an unknown state.
                close();
            } catch (RuntimeException | LinkageError cleanupFailure) {
                error.addSuppressed(cleanupFailure);
            }
            throw error;
        } finally {
            // Cleared in every outcome, so a late packet fails the callback's timestamp check.
            pendingTimestampUs = -1L;
            // Final stage timings are only recorded for a successful timed frame.
            boolean profiled = timed && submitted;
            long postWaitFinished = profiled ? SystemClock.elapsedRealtimeNanos() : 0L;
            // Packets are released in every outcome; a null means creation stopped before that
            // packet was made.
            if (imagePacket != null) imagePacket.release();
            if (rectPacket != null) rectPacket.release();
            if (sizePacket != null) sizePacket.release();
            if (profiled) {
                long finished = SystemClock.elapsedRealtimeNanos();
                totalNanos = finished - started;
                postWaitNanos = postWaitFinished - idleStartNanos;
                releaseNanos = finished - postWaitFinished;
                // Recorded last, marking the timings as complete for formatStageTimings.
                this.frameId = frameId;
            }
        }
    }

    @NonNull
    float[] getMaskFloatsCopy() {
        return maskFloatsCopy;
    }

    @NonNull
    String formatStageTimings(long expectedFrameId) {
        if (frameId != expectedFrameId) return " skinStages=unavailable";
        return " skinStagesMs={total=" + (totalNanos / 1_000_000.0)
                + ",submit=" + (submitNanos / 1_000_000.0)
                + ",waitInclusive=" + (waitInclusiveNanos / 1_000_000.0)
                + ",readback=" + (readbackNanos / 1_000_000.0)
                + ",decode=" + (decodeNanos / 1_000_000.0)
                + ",imagePacket=" + (imagePacketNanos / 1_000_000.0)
                + ",rectPacket=" + (rectPacketNanos / 1_000_000.0)
                + ",sizePacket=" + (sizePacketNanos / 1_000_000.0)
                + ",enqueueImage=" + (enqueueImageNanos / 1_000_000.0)
                + ",enqueueRect=" + (enqueueRectNanos / 1_000_000.0)
                + ",enqueueSize=" + (enqueueSizeNanos / 1_000_000.0)
                + ",callbackFromStart=" + (callbackFromStartNanos / 1_000_000.0)
                + ",callbackFromSubmit=" + (callbackFromSubmitNanos / 1_000_000.0)
                + ",callbackValidation=" + (callbackValidationNanos / 1_000_000.0)
                + ",callbackBody=" + (callbackBodyNanos / 1_000_000.0)
                + ",callbackTail=" + (callbackTailNanos / 1_000_000.0)
                + ",afterCallbackToIdle=" + (afterCallbackToIdleNanos / 1_000_000.0)
                + ",postWait=" + (postWaitNanos / 1_000_000.0)
                + ",release=" + (releaseNanos / 1_000_000.0) + "}";
    }

    @Override
    public void close() {
        Graph current = graph;
        if (current == null) return;
        graph = null;
        packetCreator = null;
        try {
            current.closeAllPacketSources();
            current.waitUntilGraphDone();
        } finally {
            current.tearDown();
        }
    }
}
