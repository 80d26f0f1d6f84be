/*
 * Covers two parts of the beauty SDK's Agora bridge. The first test builds an engine with no
 * licence, wraps it in the capture observer, and hands it a hand-made 32x16 I420 camera frame. The
 * observer must still pass the frame on, leave its luma unchanged and count it as skipped. The
 * second test follows a pushed texture frame: moving it to another I420 handler yields a new
 * buffer. The release action runs only when that copy is released, not the original.
 */
package com.fennonex.beauty.agora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import com.fennonex.beauty.core.BeautyEngine;
import com.fennonex.beauty.core.EngineTest;
import com.fennonex.beauty.core.FennonexBeautySdk;

import io.agora.base.VideoFrame;
import io.agora.base.internal.video.YuvConverter;
import io.agora.rtc2.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/** The capture observer hands every camera frame on; unlicensed, it stays as it came. A pushed texture frame lives until its last copy goes. */
@RunWith(RobolectricTestRunner.class)
public class FrameObserverTest {

    @Test
    public void cameraFramePassesThroughUnchanged() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The render textures must exist before the engine is created, since the processor checks
        // for them before it starts.
        EngineTest.placeRenderResources(context);
        BeautyEngine engine = FennonexBeautySdk.createEngine(context);
        BeautyVideoFrameObserver observer = new BeautyVideoFrameObserver(engine);
        // Chroma planes are half width and half height, 16x8 for the 32x16 luma, with strides
        // equal to the widths so rows carry no padding.
        ByteBuffer y = ByteBuffer.allocateDirect(32 * 16);
        ByteBuffer u = ByteBuffer.allocateDirect(16 * 8);
        ByteBuffer v = ByteBuffer.allocateDirect(16 * 8);
        // A marker in the first luma byte; reading 77 afterwards shows nothing was written into
        // the frame.
        y.put(0, (byte) 77);
        VideoFrame frame = new VideoFrame(new VideoFrame.I420Buffer() {
            public ByteBuffer getDataY() { return y; }
            public ByteBuffer getDataU() { return u; }
            public ByteBuffer getDataV() { return v; }
            public int getStrideY() { return 32; }
            public int getStrideU() { return 16; }
            public int getStrideV() { return 16; }
            public int getWidth() { return 32; }
            public int getHeight() { return 16; }
            public void release() { }
        }, 0, 0L);
        try {
            // True means the frame is handed on to Agora even though the engine did not process
            // it.
            assertTrue(observer.onCaptureVideoFrame(
                    Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY.getValue(), frame));
            assertEquals(77, y.get(0));
            assertEquals(1L, observer.getSkippedFrames());
        } finally {
            // The observer is closed before the engine it wraps, in finally so a failed assertion
            // still frees both.
            observer.close();
            engine.close();
        }
    }

    /** The engine moves a pushed frame to its own I420 thread and drops the original: the texture stays until the copy goes. */
    @Test
    public void aFrameMovedToAnotherI420ThreadKeepsItsTextureUntilReleased() {
        Handler handler = new Handler(Looper.getMainLooper());
        AtomicBoolean released = new AtomicBoolean();
        // The last argument runs when the texture is finally released; here it only sets the flag.
        AgoraTextureFramePusher.TextureBeautyBuffer pushed = new AgoraTextureFramePusher.TextureBeautyBuffer(
                null, 32, 16, VideoFrame.TextureBuffer.Type.RGB, 7, 0L, new Matrix(), handler,
                new YuvConverter(), () -> released.set(true));
        VideoFrame.Buffer moved = pushed.applyNewI420Handler(handler, new YuvConverter());
        // Releasing the original drops only its own hold, so the flag stays false while the moved
        // copy lives.
        pushed.release();
        assertFalse(released.get());
        // The last holder going away triggers the release action.
        moved.release();
        assertTrue(released.get());
    }
}
