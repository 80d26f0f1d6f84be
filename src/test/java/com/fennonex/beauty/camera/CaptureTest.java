/*
 * Checks still capture in an image session of the beauty camera controller. controller() places
 * the render resources and builds a controller with a listener. The listener counts down ready
 * when a session is set up, and counts down captured on a frame or on either error, storing the
 * pixels or the message. Each test starts an image session from an all-zero 8x6 RGBA frame and
 * requests a capture. It waits on the latch and disposes the controller in finally. Because errors
 * also release the latch, the tests assert non-null pixels with the error message as the failure
 * text.
 */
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

    /**
     * Released by onReady; only the switch-camera test waits on it.
     */
    private final CountDownLatch ready = new CountDownLatch(1);
    /**
     * Released by a capture or by either error callback, so a failure also ends the wait.
     */
    private final CountDownLatch captured = new CountDownLatch(1);
    /**
     * Written by the listener, possibly on another thread, and read only after the latch, whose
     * countDown happens-before the await returning.
     */
    private byte[] pixels;
    private String error;

    /** A controller whose listener records readiness and the captured frame or the error. */
    private BeautyCameraController controller() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EngineTest.placeRenderResources(context);
        return new BeautyCameraController(context, new BeautyCameraController.FrameListener() {
            @Override
            public void onReady(long generation, int width, int height) {
                ready.countDown();
            }

            @Override
            public void onCaptured(long generation, byte[] rgba, int width, int height, boolean mirrored) {
                pixels = rgba;
                captured.countDown();
            }

            @Override
            public void onCaptureError(long generation, String message, FilterCatalog.Selection selection, boolean capture) {
                error = message;
                captured.countDown();
            }

            @Override
            public void onError(long generation, String message) {
                error = message;
                captured.countDown();
            }
        }, true);
    }

    @Test
    public void captureHandsOverProcessedPixels() throws Exception {
        BeautyCameraController controller = controller();
        try {
            // The frame holds 8x6 pixels at four bytes each, 192 bytes in all.
            controller.startImage(null, 0, 0, new BeautyCameraController.RgbaFrame(new byte[8 * 6 * 4], 8, 6));
            controller.capture();
            assertTrue(captured.await(10, TimeUnit.SECONDS));
            // The error message becomes the failure text, so a failed capture shows why no pixels
            // came.
            assertNotNull(error, pixels);
            // The processed frame keeps the input size, 192 bytes.
            assertEquals(8 * 6 * 4, pixels.length);
        } finally {
            // Disposed in finally so a failed assertion still frees the controller.
            controller.dispose();
        }
    }

    @Test
    public void captureStillWorksAfterSwitchCameraInAnImageSession() throws Exception {
        BeautyCameraController controller = controller();
        try {
            controller.startImage(null, 0, 0, new BeautyCameraController.RgbaFrame(new byte[8 * 6 * 4], 8, 6));
            // Waiting for ready makes the switch act on a running session rather than one still
            // being set up.
            assertTrue(ready.await(10, TimeUnit.SECONDS));
            controller.switchCamera();
            controller.capture();
            // A shorter wait: a capture lost after the switch fails with this message after five
            // seconds.
            assertTrue("no capture after switchCamera", captured.await(5, TimeUnit.SECONDS));
            assertNotNull(error, pixels);
        } finally {
            controller.dispose();
        }
    }
}
