package com.fennonex.beauty.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fennonex.beauty.core.EngineTest;
import com.fennonex.beauty.core.FilterCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A capture of an image session hands the listener the processed RGBA frame. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    @Test
    public void captureHandsOverProcessedPixels() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EngineTest.placeRenderResources(context);
        CountDownLatch captured = new CountDownLatch(1);
        byte[][] pixels = new byte[1][];
        String[] error = new String[1];
        BeautyCameraController controller = new BeautyCameraController(context, new BeautyCameraController.FrameListener() {
            @Override
            public void onReady(long generation, int width, int height) {
            }

            @Override
            public void onCaptured(long generation, byte[] rgba, int width, int height, boolean mirrored) {
                pixels[0] = rgba;
                captured.countDown();
            }

            @Override
            public void onCaptureError(long generation, String message, FilterCatalog.Selection selection, boolean capture) {
                error[0] = message;
                captured.countDown();
            }

            @Override
            public void onError(long generation, String message) {
                error[0] = message;
                captured.countDown();
            }
        }, true);
        try {
            controller.startImage(null, 0, 0, new BeautyCameraController.RgbaFrame(new byte[8 * 6 * 4], 8, 6));
            controller.capture();
            assertTrue(captured.await(10, TimeUnit.SECONDS));
            assertNotNull(error[0], pixels[0]);
            assertEquals(8 * 6 * 4, pixels[0].length);
        } finally {
            controller.dispose();
        }
    }

    @Test
    public void captureStillWorksAfterSwitchCameraInAnImageSession() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EngineTest.placeRenderResources(context);
        CountDownLatch ready = new CountDownLatch(1);
        CountDownLatch captured = new CountDownLatch(1);
        byte[][] pixels = new byte[1][];
        BeautyCameraController controller = new BeautyCameraController(context, new BeautyCameraController.FrameListener() {
            @Override
            public void onReady(long generation, int width, int height) {
                ready.countDown();
            }

            @Override
            public void onCaptured(long generation, byte[] rgba, int width, int height, boolean mirrored) {
                pixels[0] = rgba;
                captured.countDown();
            }

            @Override
            public void onCaptureError(long generation, String message, FilterCatalog.Selection selection, boolean capture) {
                captured.countDown();
            }

            @Override
            public void onError(long generation, String message) {
                captured.countDown();
            }
        }, true);
        try {
            controller.startImage(null, 0, 0, new BeautyCameraController.RgbaFrame(new byte[8 * 6 * 4], 8, 6));
            assertTrue(ready.await(10, TimeUnit.SECONDS));
            controller.switchCamera();
            controller.capture();
            assertTrue("no capture after switchCamera", captured.await(5, TimeUnit.SECONDS));
            assertNotNull(pixels[0]);
        } finally {
            controller.dispose();
        }
    }
}
