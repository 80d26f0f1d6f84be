/*
 * Hooks into Agora's video frame observer in read-write mode and, for frames from the primary
 * camera only, hands the I420 planes or RGBA data to a BeautyEngine synchronously inside the
 * capture callback. Every callback returns true, so frames always continue through the pipeline
 * whether or not processing succeeded. The engine is either created here and owned, in which case
 * close also closes it, or passed in and left to the caller. Configuration setters and statistics
 * getters forward to the engine, and the two legacy strength setters read, modify and write the
 * current config.
 */
package com.fennonex.beauty.agora;

import android.content.Context;

import com.fennonex.beauty.core.BeautyConfig;
import com.fennonex.beauty.core.BeautyEngine;
import com.fennonex.beauty.core.BeautyProcessor;
import com.fennonex.beauty.core.FennonexBeautySdk;

import io.agora.base.VideoFrame;
import io.agora.rtc2.Constants;
import io.agora.rtc2.video.IVideoFrameObserver;

import java.nio.ByteBuffer;

/**
 * 声网 {@link IVideoFrameObserver} 适配器：在采集回调内同步处理主摄像头帧，不维护自建队列。
 */
public final class BeautyVideoFrameObserver implements IVideoFrameObserver, AutoCloseable {
    private static final String TAG = "BeautyFrameObserver";

    private final BeautyEngine engine;
    /**
     * Set only by the Context-based factories. close consults it to decide whether to close the
     * engine.
     */
    private final boolean ownsEngine;
    private volatile boolean closed;
    /** 调用 {@link #stopAcceptingFrames()} 或 {@link #close()} 后置 false。 */
    private volatile boolean acceptingFrames = true;
    /**
     * Counts frames whose processing threw in this adapter. It is written only inside the
     * synchronized capture callback.
     */
    private volatile long skippedFrames;

    /**
     * 创建并持有自己的引擎；关闭本对象时一并关闭该引擎。
     */
    public BeautyVideoFrameObserver(Context context) {
        // Creates the engine with the SDK's default input mode; createSameFrame below requests
        // SAME_FRAME_VIDEO instead.
        this(FennonexBeautySdk.createEngine(context), true);
    }

    /**
     * 以 SAME_FRAME_VIDEO 输入模式创建并持有自己的引擎。
     */
    public static BeautyVideoFrameObserver createSameFrame(Context context) {
        return new BeautyVideoFrameObserver(FennonexBeautySdk.createEngine(
                context, BeautyProcessor.InputMode.SAME_FRAME_VIDEO), true);
    }

    /** 复用已有引擎，调用方拥有其生命周期。 */
    public BeautyVideoFrameObserver(BeautyEngine engine) {
        this(engine, false);
    }

    private BeautyVideoFrameObserver(BeautyEngine engine, boolean ownsEngine) {
        if (engine == null) {
            throw new IllegalArgumentException("BeautyEngine is required");
        }
        this.engine = engine;
        this.ownsEngine = ownsEngine;
    }

    @Override
    public int getVideoFrameProcessMode() {
        // PROCESS_MODE_READ_WRITE = 1
        return 1;
    }

    @Override
    public int getVideoFormatPreference() {
        // VIDEO_PIXEL_I420 = 1
        return 1;
    }

    /**
     * Requests frames that already have rotation applied and are not mirrored, so width and height
     * below match the image the engine should process.
     */
    @Override
    public boolean getRotationApplied() {
        return true;
    }

    @Override
    public boolean getMirrorApplied() {
        return false;
    }

    @Override
    public int getObservedFramePosition() {
        // POSITION_POST_CAPTURER = 1
        return 1;
    }

    @Override
    public synchronized boolean onCaptureVideoFrame(int sourceType, VideoFrame videoFrame) {
        if (closed || !acceptingFrames || !engine.isEnabled()
                || sourceType != Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY.getValue()) {
            return true;
        }
        try {
            VideoFrame.Buffer buffer = videoFrame.getBuffer();
            int width = buffer.getWidth();
            int height = buffer.getHeight();
            // 按缓冲区的真实类型分发。
            if (buffer instanceof VideoFrame.I420Buffer) {
                VideoFrame.I420Buffer i420 = (VideoFrame.I420Buffer) buffer;
                engine.processI420(
                        i420.getDataY(),
                        i420.getDataU(),
                        i420.getDataV(),
                        width,
                        height,
                        i420.getStrideY(),
                        i420.getStrideU(),
                        i420.getStrideV());
            } else if (buffer instanceof VideoFrame.RgbaBuffer) {
                ByteBuffer rgba = ((VideoFrame.RgbaBuffer) buffer).getData();
                engine.processRgba(rgba, width, height);
            } else {
                // Thrown here only to reach the catch below, which counts the frame as skipped;
                // the frame itself still passes through.
                throw new IllegalArgumentException(
                        "声网未返回 I420/RGBA 帧: " + buffer.getClass().getSimpleName());
            }
        } catch (RuntimeException exception) {
            skippedFrames++;
        }
        // 无论处理是否成功都放行本帧。
        return true;
    }

    /** 旧版强度入口：把 0-1 的美白强度映射为 0-100。 */
    public void setWhiteness(float value) {
        updateLegacyControl(false, value);
    }

    /** 旧版强度入口：把 0-1 的磨皮强度映射为 0-100。 */
    public void setSmoothing(float value) {
        updateLegacyControl(true, value);
    }

    /** 设置完整配置。 */
    public void setConfig(BeautyConfig config) {
        engine.setConfig(config);
    }

    public void setEnabled(boolean enabled) {
        engine.setEnabled(enabled);
    }

    /**
     * 停止接收新帧；仅当引擎由本对象创建时才关闭引擎。
     */
    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        acceptingFrames = false;
        closed = true;
        if (ownsEngine) {
            engine.close();
        }
    }

    /**
     * 软停机：只让新帧「原样放行」、不再触发美颜处理，但保留引擎。
     */
    public void stopAcceptingFrames() {
        acceptingFrames = false;
    }

    public long getLastFrameMs() {
        return engine.getLastFrameMs();
    }

    public long getProcessedFrames() {
        return engine.getProcessedFrames();
    }

    public long getSkippedFrames() {
        // Combines frames that threw in this adapter with frames the engine itself reports as
        // skipped.
        return skippedFrames + engine.getSkippedFrames();
    }

    public boolean prefersReducedInput() {
        return engine.prefersReducedInput();
    }

    public String getTelemetrySummary() {
        return engine.getTelemetrySummary();
    }

    public int getRecommendedFps() {
        return engine.getRecommendedFps();
    }

    public int getRecommendedBitrateKbps() {
        return engine.getRecommendedBitrateKbps();
    }

    public int getThermalLevel() {
        return engine.getThermalLevel();
    }

    public BeautyEngine getEngine() {
        return engine;
    }

    /** 只重置跟踪；已关闭时不做任何事。 */
    public void resetTracking() {
        // Guards only against the closed flag; it does not take the monitor.
        if (!closed) {
            engine.resetTracking();
        }
    }

    @Override
    public boolean onPreEncodeVideoFrame(int sourceType, VideoFrame videoFrame) {
        return true;
    }

    @Override
    public boolean onMediaPlayerVideoFrame(VideoFrame videoFrame, int mediaPlayerId) {
        return true;
    }

    @Override
    public boolean onRenderVideoFrame(
            String channelId, int remoteUid, VideoFrame videoFrame) {
        return true;
    }

    /**
     * Synchronized so that two legacy setters racing on the read-modify-write cannot overwrite
     * each other's change; all other config fields are carried over from the current config.
     */
    private synchronized void updateLegacyControl(boolean smoothing, float value) {
        // Maps 0 to 1 onto 0 to 100, clamped. For example, 0.456 rounds to 46, 1.5 gives 150 and
        // is clamped to 100, and -0.2 becomes 0.
        int normalized = Math.max(0, Math.min(100, Math.round(value * 100f)));
        BeautyConfig config = engine.getConfig();
        BeautyConfig.Builder builder = config.toBuilder();
        if (smoothing) {
            builder.smoothness(normalized);
        } else {
            builder.whiteness(normalized);
        }
        engine.setConfig(builder.build());
    }
}
