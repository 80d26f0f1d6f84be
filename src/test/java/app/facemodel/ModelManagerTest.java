/*
 * Writes three files into the local model store and asks the model lookup to pick among them. One
 * file holds known bytes whose MD5 the test computes itself, one is empty, and one is named with
 * the high suffix. The lookup must return only the file whose digest matches and give null for the
 * built-in digest. It must report no local face model, find the high-suffixed file, and delete it
 * on cleanup.
 */
package app.facemodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** The model manager picks the stored model whose md5 matches, and finds the high model. */
@RunWith(RobolectricTestRunner.class)
public class ModelManagerTest {

    @Test
    public void choosesTheValidLocalModel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(ModelManager.getLocalStoreDir(context));
        byte[] model = "face model".getBytes(StandardCharsets.UTF_8);
        File valid = new File(dir, "model.dat");
        try (FileOutputStream out = new FileOutputStream(valid)) {
            out.write(model);
        }
        // An empty second candidate whose digest differs, so the match cannot come from being the
        // only file.
        new FileOutputStream(new File(dir, "other.dat")).close();
        File high = new File(dir, "abc" + ModelManager.HIGH_SUFFIX);
        new FileOutputStream(high).close();
        // %032x pads the hex of the unsigned digest to 32 digits, so a digest that starts with a
        // 0x0a byte stays "0a…" instead of losing its leading zero.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(model)));

        assertEquals(valid, ModelManager.chooseValidLocalModel(context, md5, false));
        // None of the stored files carries the built-in digest, so the lookup has nothing to
        // return.
        assertNull(ModelManager.chooseValidLocalModel(context, ModelManager.FACE_MODEL_MD5, false));
        assertFalse(ModelManager.hasLocalFaceModel(context));
        assertEquals(high, ModelManager.chooseValidHighFaceModel(context));
        ModelManager.cleanHighModel(context);
        assertFalse(high.exists());
    }
}
