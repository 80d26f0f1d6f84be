/*
 * Takes textures produced by BeautyProcessor and wraps each one, without copying it, in a
 * texture-backed VideoFrame. It then pushes the frame to RtcEngine, either on a custom video track
 * or, if creating that track fails, on the single external video source. enableExternalSource must
 * succeed before any frame is pushed; until then every frame is released at once. A dedicated
 * HandlerThread holds an EGL context shared with the source context so Agora can convert frames to
 * I420; it is rebuilt whenever the source context changes. close stops intake, waits briefly for
 * frames still held by the engine, tears down the GL thread, then unregisters the source.
 */
package com.fennonex.beauty.agora;

import android.graphics.Matrix;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.fennonex.beauty.core.BeautyProcessor;

import io.agora.base.TextureBuffer;
import io.agora.base.VideoFrame;
import io.agora.base.internal.video.EglBase;
import io.agora.base.internal.video.EglBaseFactory;
import io.agora.base.internal.video.YuvConverter;
import io.agora.rtc2.Constants;
import io.agora.rtc2.RtcEngine;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 把 BeautyProcessor 输出的纹理帧包装成 {@link VideoFrame} 推送给声网 RTC 的外部视频源。
 */
public final class AgoraTextureFramePusher
        implements BeautyProcessor.TextureFrameListener, AutoCloseable {

    /**
     * A new Matrix is the identity. Every pushed buffer receives this same instance, so changing
     * it would affect all frames.
     */
    private static final Matrix IDENTITY_MATRIX = new Matrix();
    private static final String SOURCE_NAME = "AgoraExtBeautySource";

    private final RtcEngine rtcEngine;

    /**
     * Guards the enable and close transitions, the cached source-context wrapper and all GL
     * resource fields; those GL fields are not volatile and are only touched while this lock is
     * held.
     */
    private final Object stateLock = new Object();

    /**
     * These flags are read without the lock on the frame path for a cheap early exit, and read
     * again under stateLock before any resource is touched.
     */
    private volatile boolean externalEnabled;
    private volatile boolean closed;
    private volatile boolean acceptingFrames = true;

    /** 当前自定义视频轨 trackId；-1 表示未创建。 */
    private volatile int customVideoTrackId = -1;
    /** true 表示已退回 setExternalVideoSource 单轨路径。 */
    private volatile boolean usingFallbackSource;

    /** 统计：推送成功的帧数。 */
    private volatile long pushedFrames;
    /** 统计：release runnable 已被执行的帧数。 */
    private volatile long releasedFrames;
    /** 统计：推送失败或构建失败的帧数。 */
    private volatile long failedFrames;
    /** 统计：最近一次成功推送的分辨率。 */
    private volatile int lastWidth;
    private volatile int lastHeight;
    /** 最近一次 push 耗时（微秒）。 */
    private volatile long lastPushCostUs;

    /** I420 转换用的 GL 资源在独立线程上创建与释放。 */
    private HandlerThread glThread;
    private Handler glHandler;
    private EglBase eglBase;
    private YuvConverter yuvConverter;
    private EGLContext sharedEglContext;

    /** 缓存上一次包装的声网 context，避免每帧重复 createEgl14Context。 */
    private EGLContext sourceEglContext;
    private EglBase.Context sourceEglContextWrapper;

    /** 保证推送的时间戳严格递增。 */
    private long lastTimestampNs;

    /**
     * Construction does not enable anything: frames are dropped until enableExternalSource
     * succeeds.
     */
    public AgoraTextureFramePusher(RtcEngine rtcEngine) {
        if (rtcEngine == null) {
            throw new IllegalArgumentException("RtcEngine is required");
        }
        this.rtcEngine = rtcEngine;
    }

    /**
     * 开启自定义视频源。
     *
     * @return 0 表示成功；已关闭时返回 -1，回退路径失败时返回其状态码。
     */
    public int enableExternalSource() {
        // Runs under stateLock so it cannot interleave with close. Once closed, the source cannot
        // be enabled again.
        synchronized (stateLock) {
            if (closed) {
                return -1;
            }
            // 优先使用 createCustomVideoTrack + pushExternalVideoFrameById。
            int customTrackId = rtcEngine.createCustomVideoTrack();
            if (customTrackId >= 0) {
                customVideoTrackId = customTrackId;
                usingFallbackSource = false;
                externalEnabled = true;
                return 0;
            }

            // createCustomVideoTrack 失败时退回单轨 setExternalVideoSource。
            int rc = rtcEngine.setExternalVideoSource(
                    true,
                    true,
                    Constants.ExternalVideoSourceType.VIDEO_FRAME);
            // Id 0 is stored even when the fallback fails. With usingFallbackSource set,
            // onTextureFrame never uses the id; with externalEnabled false, frames are dropped
            // anyway.
            customVideoTrackId = 0;
            usingFallbackSource = (rc == 0);
            externalEnabled = (rc == 0);
            return rc;
        }
    }

    public int getCustomVideoTrackId() {
        return customVideoTrackId;
    }

    public boolean isExternalEnabled() {
        return externalEnabled;
    }

    @Override
    public void close() {
        // 先停止接收新帧，再进入状态锁。
        acceptingFrames = false;
        int trackIdToDestroy;
        boolean wasExternal;
        boolean wasFallback;
        synchronized (stateLock) {
            // The closed flag makes close idempotent. The fields needed to unregister the source
            // are copied here because they are reset right after.
            if (closed) {
                return;
            }
            closed = true;
            wasExternal = externalEnabled;
            wasFallback = usingFallbackSource;
            trackIdToDestroy = customVideoTrackId;
            externalEnabled = false;
            customVideoTrackId = -1;
        }
        // 给进行中的帧一个短暂的收尾窗口。
        awaitInFlight(150);
        synchronized (stateLock) {
            stopGlThread();
        }
        if (!wasExternal) {
            return;
        }
        try {
            // Fallback mode switches the single external source off. Otherwise the custom track
            // created in enableExternalSource is destroyed.
            if (wasFallback || trackIdToDestroy < 0) {
                rtcEngine.setExternalVideoSource(
                        false, true,
                        Constants.ExternalVideoSourceType.VIDEO_FRAME);
            } else {
                rtcEngine.destroyCustomVideoTrack(trackIdToDestroy);
            }
        } catch (Throwable ignored) {
            // 注销失败不阻断释放。
        }
    }

    public long getPushedFrames() {
        return pushedFrames;
    }

    public long getReleasedFrames() {
        return releasedFrames;
    }

    public long getFailedFrames() {
        return failedFrames;
    }

    public int getLastWidth() {
        return lastWidth;
    }

    public int getLastHeight() {
        return lastHeight;
    }

    public long getLastPushCostUs() {
        return lastPushCostUs;
    }

    /** 尚未执行释放回调的帧数量。 */
    public int getInFlightSlots() {
        return inFlightCount.get();
    }

    /**
     * BeautyProcessor 在其 GL 线程上回调；把纹理包装成 {@link VideoFrame} 后推送给 RtcEngine。
     */
    @Override
    public void onTextureFrame(
            EGLContext sourceEglContext,
            int sourceTextureId,
            int width,
            int height,
            long timestampMs,
            long timestampNs,
            Runnable release) {

        // On every early exit the upstream release is run, so the processor gets its texture back
        // even for frames that are never pushed. Texture id 0 is GL's reserved "no texture" name.
        if (closed
                || !acceptingFrames
                || !externalEnabled
                || sourceEglContext == null
                || sourceEglContext == EGL14.EGL_NO_CONTEXT
                || sourceTextureId <= 0
                || width <= 0
                || height <= 0) {
            if (release != null) {
                release.run();
            }
            return;
        }
        long pushStartNs = SystemClock.elapsedRealtimeNanos();

        Handler handler;
        YuvConverter converter;
        EglBase.Context sourceContextWrapper;
        synchronized (stateLock) {
            // Checked again under the lock because close may have run between the unlocked check
            // and here.
            if (closed || !acceptingFrames || !externalEnabled) {
                if (release != null) {
                    release.run();
                }
                return;
            }
            // 源 EGLContext 变化时重新包装。
            if (!sourceEglContext.equals(this.sourceEglContext)
                    || sourceEglContextWrapper == null) {
                this.sourceEglContext = sourceEglContext;
                this.sourceEglContextWrapper = EglBaseFactory.createEgl14Context(sourceEglContext);
            }
            // This may block this thread for up to a second while GL setup runs. If setup fails,
            // handler and converter are null and the buffer is built without them.
            ensureGlResources(sourceEglContext);
            handler = glHandler;
            converter = yuvConverter;
            sourceContextWrapper = sourceEglContextWrapper;
        }

        // 纹理坐标不做变换。
        Matrix texMatrix = IDENTITY_MATRIX;

        // 记录在途帧；释放回调执行时递减。
        inFlightCount.incrementAndGet();
        Runnable runAfterPush = () -> runFrameTask(release);

        VideoFrame frame = null;
        try {
            // The buffer refers to the processor's texture directly. I420 conversion, if the
            // engine asks for it, runs on the GL handler with this converter, and runAfterPush
            // runs when the buffer is released.
            VideoFrame.TextureBuffer buffer = new TextureBeautyBuffer(
                    sourceContextWrapper,
                    width,
                    height,
                    VideoFrame.TextureBuffer.Type.RGB,
                    sourceTextureId,
                    0L,
                    texMatrix,
                    handler,
                    converter,
                    runAfterPush);
            long ts = nextTimestampNs(timestampNs);
            frame = new VideoFrame(buffer, 0, ts);
            boolean ok;
            int publishRc = 0;
            // Read once so that this push uses one consistent id. If close has already reset it to
            // -1, the frame goes through pushExternalVideoFrame instead.
            int capturedTrackId = customVideoTrackId;
            if (usingFallbackSource || capturedTrackId < 0) {
                // 单轨回退路径。
                ok = rtcEngine.pushExternalVideoFrame(frame);
            } else {
                publishRc = rtcEngine.pushExternalVideoFrameById(frame, capturedTrackId);
                ok = (publishRc == 0);
            }
            if (ok) {
                pushedFrames++;
                lastWidth = width;
                lastHeight = height;
            } else {
                failedFrames++;
            }
            // This drops only this method's reference. The upstream release runs through
            // runAfterPush when the buffer itself is released, which may be after the engine is
            // done with it.
            frame.release();
            frame = null;
        } catch (RuntimeException exception) {
            failedFrames++;
            // Releasing a built frame reaches runAfterPush through the buffer, so either branch
            // runs the upstream release and the in-flight decrement once.
            if (frame != null) {
                frame.release();
                frame = null;
            } else {
                // 帧未能构建时直接执行释放回调。
                runAfterPush.run();
            }
        } catch (Error error) {
            if (frame != null) {
                frame.release();
            }
            throw error;
        } finally {
            // Measured from just after validation, so it includes wrapper creation, any GL setup
            // and the push itself. For example, 2.5 ms gives 2500.
            lastPushCostUs = (SystemClock.elapsedRealtimeNanos() - pushStartNs) / 1000L;
        }
    }

    /**
     * Called under stateLock. Resources are reused when a handler and converter exist for the same
     * shared context. Otherwise the old thread is torn down and a new one is initialised, waiting
     * up to 1000 ms. On timeout or failure all fields stay null, so the next frame tries again.
     */
    private void ensureGlResources(EGLContext shareEGLContext) {
        if (glHandler != null
                && yuvConverter != null
                && shareEGLContext.equals(sharedEglContext)) {
            return;
        }
        stopGlThread();
        try {
            HandlerThread thread = new HandlerThread("AgoraExtToI420");
            thread.start();
            Handler handler = new Handler(thread.getLooper());
            // Single-element arrays let the posted task hand its results back. The latch's
            // countDown happens-before await returns, so the values written on the GL thread are
            // visible here.
            final EglBase[] base = new EglBase[]{null};
            final YuvConverter[] converter = new YuvConverter[]{null};
            final CountDownLatch latch = new CountDownLatch(1);
            handler.post(() -> initGlResources(shareEGLContext, base, converter, latch));
            latch.await(1000, TimeUnit.MILLISECONDS);
            // A null result means initialisation failed or had not finished within the timeout.
            // The new thread is quit and nothing is stored.
            if (base[0] == null || converter[0] == null) {
                thread.quitSafely();
                return;
            }
            this.glThread = thread;
            this.glHandler = handler;
            this.eglBase = base[0];
            this.yuvConverter = converter[0];
            this.sharedEglContext = shareEGLContext;
        } catch (Throwable throwable) {
            // 初始化失败时保持无 GL 资源状态。
        }
    }

    /**
     * Both callers hold stateLock. The fields are cleared first so a later ensureGlResources
     * builds fresh resources. The release is posted to the GL thread because the converter and EGL
     * context belong to it. quitSafely still runs that already-queued release even if the 300 ms
     * wait expires.
     */
    private void stopGlThread() {
        Handler handler = glHandler;
        HandlerThread thread = glThread;
        YuvConverter converter = yuvConverter;
        EglBase base = eglBase;
        glHandler = null;
        glThread = null;
        yuvConverter = null;
        eglBase = null;
        sharedEglContext = null;
        if (handler != null) {
            CountDownLatch latch = new CountDownLatch(1);
            handler.post(() -> releaseGlResources(converter, base, latch));
            try {
                latch.await(300, TimeUnit.MILLISECONDS);
            } catch (InterruptedException exception) {
                Thread.currentThread().interrupt();
            }
        }
        if (thread != null) {
            thread.quitSafely();
        }
    }

    /**
     * Runs on the GL thread. The dummy pbuffer surface lets the shared context be made current
     * here, and the YuvConverter is created only after that, so it uses this context. Results are
     * stored only when both steps succeed. countDown in finally means a failure never leaves the
     * caller waiting for the full timeout.
     */
    private static void initGlResources(
            EGLContext shareEGLContext,
            EglBase[] base,
            YuvConverter[] converter,
            CountDownLatch latch) {
        try {
            EglBase created = EglBaseFactory.createEgl14(
                    shareEGLContext,
                    EglBase.CONFIG_PIXEL_BUFFER);
            created.createDummyPbufferSurface();
            created.makeCurrent();
            base[0] = created;
            converter[0] = new YuvConverter();
        } catch (Throwable throwable) {
            if (base[0] != null) {
                try {
                    base[0].release();
                } catch (Throwable ignored) {
                    // no-op
                }
                base[0] = null;
            }
        } finally {
            latch.countDown();
        }
    }

    /**
     * The converter is released before the EGL base, while its context is still alive. Each step
     * is guarded separately so one failure does not skip the other or the countDown.
     */
    private static void releaseGlResources(
            YuvConverter converter,
            EglBase base,
            CountDownLatch latch) {
        if (converter != null) {
            try {
                converter.release();
            } catch (Throwable ignored) {
                // no-op
            }
        }
        if (base != null) {
            try {
                base.release();
            } catch (Throwable ignored) {
                // no-op
            }
        }
        latch.countDown();
    }

    /**
     * inFlightLock is only a monitor for waiting and waking. The count itself is atomic because it
     * goes up on the frame thread and down wherever the buffer ends up being released.
     */
    private final Object inFlightLock = new Object();
    private final AtomicInteger inFlightCount = new AtomicInteger(0);

    /** 控制是否接收新的外部纹理帧。 */
    public void setAcceptingFrames(boolean accepting) {
        acceptingFrames = accepting;
    }

    /**
     * 等待在途帧的释放回调执行完毕，最多等待 {@code timeoutMs} 毫秒。
     */
    public void awaitInFlight(long timeoutMs) {
        // A negative timeout is treated as 0, which returns at once if any frame is in flight.
        long deadline = SystemClock.elapsedRealtime()
                + Math.max(0L, timeoutMs);
        synchronized (inFlightLock) {
            // Re-checking in a loop handles early wakeups. For example, with a 150 ms timeout and
            // a wakeup at 60 ms while one frame remains, it waits another 90 ms. Because
            // runFrameTask notifies while holding this lock, a decrement that lands between the
            // check and wait still wakes this thread.
            while (inFlightCount.get() > 0) {
                long waitMs = deadline - SystemClock.elapsedRealtime();
                if (waitMs <= 0) {
                    return;
                }
                try {
                    inFlightLock.wait(waitMs);
                } catch (InterruptedException ex) {
                    // An interrupt ends the wait early and restores the interrupt flag for the
                    // caller.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * 帧的释放回调：计数、执行上游释放，并在在途帧清空时唤醒等待者。
     */
    private void runFrameTask(Runnable release) {
        try {
            releasedFrames++;
            if (release != null) {
                release.run();
            }
        } finally {
            // The decrement is in finally, so a throwing upstream release still lowers the count
            // and cannot leave awaitInFlight waiting until its timeout.
            if (inFlightCount.decrementAndGet() <= 0) {
                synchronized (inFlightLock) {
                    inFlightLock.notifyAll();
                }
            }
        }
    }

    /**
     * Same as the Agora TextureBuffer except that switching I420 handlers keeps the original
     * buffer, and with it the upstream release, alive until the new buffer is released.
     */
    static final class TextureBeautyBuffer extends TextureBuffer {
        TextureBeautyBuffer(
                EglBase.Context eglBaseContext,
                int width,
                int height,
                VideoFrame.TextureBuffer.Type type,
                int textureId,
                long fenceObject,
                Matrix transformMatrix,
                Handler toI420Handler,
                YuvConverter yuvConverter,
                Runnable release) {
            super(
                    eglBaseContext,
                    width,
                    height,
                    type,
                    textureId,
                    fenceObject,
                    transformMatrix,
                    toI420Handler,
                    yuvConverter,
                    release);
        }

        @Override
        public VideoFrame.Buffer applyNewI420Handler(Handler handler, YuvConverter converter) {
            // 替换 I420 转换线程时，新缓冲区持有原缓冲区的一个引用，释放时归还。
            if (getToI420Handler() != null && getYuvConverter() != null) {
                // The retain is balanced by the new buffer's release callback, this::release.
                // Without it the original could reach its release callback, and hand the texture
                // back upstream, while the new buffer still uses it.
                retain();
                return new TextureBuffer(
                        getEglBaseContext(),
                        getWidth(),
                        getHeight(),
                        getType(),
                        getTextureId(),
                        getFenceObject(),
                        getTransformMatrix(),
                        handler,
                        converter,
                        this::release);
            }
            // When this buffer has no handler or converter of its own, the base-class behaviour
            // applies.
            return super.applyNewI420Handler(handler, converter);
        }
    }

    /**
     * 优先用 RtcEngine 的单调时钟生成纳秒时间戳，并保证严格递增。
     */
    private long nextTimestampNs(long timestampNs) {
        // The engine's monotonic millisecond clock is preferred, scaled to nanoseconds. The
        // caller's timestamp is used only when that clock returns 0 or less or throws.
        long ns = timestampNs;
        try {
            long ms = rtcEngine.getCurrentMonotonicTimeInMs();
            if (ms > 0) {
                ns = ms * 1_000_000L;
            }
        } catch (Throwable ignored) {
            // 不可用时退回调用方传入的时间戳。
        }
        // This forces strictly increasing values with a 1 ms step. For example, two frames at
        // engine time 5000 ms give 5,000,000,000 ns and then 5,001,000,000 ns; a third at 5001 ms
        // would equal the previous value and becomes 5,002,000,000 ns.
        if (ns <= lastTimestampNs) {
            ns = lastTimestampNs + 1_000_000L;
        }
        lastTimestampNs = ns;
        return ns;
    }

}
