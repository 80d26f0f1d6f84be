package com.fennonex.beauty.agora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fennonex.beauty.core.BeautyEngine;
import com.fennonex.beauty.core.EngineTest;
import com.fennonex.beauty.core.FennonexBeautySdk;

import io.agora.base.VideoFrame;
import io.agora.rtc2.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;

/** The capture observer hands every camera frame on; unlicensed, it stays as it came. */
@RunWith(RobolectricTestRunner.class)
public class FrameObserverTest {

    @Test
    public void cameraFramePassesThroughUnchanged() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EngineTest.placeRenderResources(context);
        BeautyEngine engine = FennonexBeautySdk.createEngine(context);
        BeautyVideoFrameObserver observer = new BeautyVideoFrameObserver(engine);
        ByteBuffer y = ByteBuffer.allocateDirect(32 * 16);
        ByteBuffer u = ByteBuffer.allocateDirect(16 * 8);
        ByteBuffer v = ByteBuffer.allocateDirect(16 * 8);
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
            assertTrue(observer.onCaptureVideoFrame(
                    Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY.getValue(), frame));
            assertEquals(77, y.get(0));
            assertEquals(1L, observer.getSkippedFrames());
        } finally {
            observer.close();
            engine.close();
        }
    }
}
