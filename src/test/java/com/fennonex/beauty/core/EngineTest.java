/*
 * Provides placeRenderResources, which creates empty texture files for the other engine tests. It
 * also checks that an engine built without a licence refuses an I420 frame, counting one skipped
 * and none processed.
 */
package com.fennonex.beauty.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;

/** Without a licence the engine skips an I420 frame and counts it. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    /** The render chain's textures the processor checks for before it starts. */
    public static void placeRenderResources(Context context) throws Exception {
        // The folder under getExternalFilesDir(null) that the three names go into; mkdirs just
        // returns false when it already exists.
        File dir = new File(context.getExternalFilesDir(null), "fennonex/res");
        dir.mkdirs();
        for (String name : new String[] {"lookup_skin.png", "mouth.png", "blusher.png"}) {
            // Empty files are enough here, and createNewFile leaves an existing file as it is.
            new File(dir, name).createNewFile();
        }
    }

    @Test
    public void processI420IsRefusedAndCountedAsSkipped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        placeRenderResources(context);
        BeautyEngine engine = FennonexBeautySdk.createEngine(context);
        try {
            int width = 64;
            int height = 48;
            // 64x48 gives 3072 luma bytes; each chroma plane is a quarter of that, 768 bytes.
            ByteBuffer y = ByteBuffer.allocateDirect(width * height);
            ByteBuffer u = ByteBuffer.allocateDirect(width * height / 4);
            ByteBuffer v = ByteBuffer.allocateDirect(width * height / 4);
            // Strides equal the row widths: 64 for Y and 32 for U and V.
            assertFalse(engine.processI420(y, u, v, width, height, width, width / 2, width / 2));
            assertEquals(1L, engine.getSkippedFrames());
            assertEquals(0L, engine.getProcessedFrames());
        } finally {
            engine.close();
        }
    }
}
