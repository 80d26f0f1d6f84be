/*
 * Starts four OkGo requests against the Backend rule: a string post, a file download with
 * progress, a sized bitmap, and a bitmap for a missing resource. Each callback stores what it got
 * in a shared map. The test then lets the backend settle until all five entries are there and
 * checks them.
 */
package app.callback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.exception.ServerException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.selneren.app.Backend;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The string, file and bitmap callbacks get the backend's answer through OkGo. */
@RunWith(RobolectricTestRunner.class)
public class CallbackTest {

    private static final String AVATAR = "https://res.app.example/avatar/10001.jpg";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void stringFileAndBitmapCallbacksGetTheBody() throws Exception {
        // Keys are string, file, progress, bitmap and missing, five in all once every callback has
        // run.
        Map<String, Object> got = new HashMap<>();
        OkGo.<String>post("https://api.service.example/setting/init").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                got.put("string", response.body());
            }
        });
        String dir = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        // Saves the download into the app's cache directory under a.jpg.
        OkGo.<File>get(AVATAR).execute(new FileCallback(dir, "a.jpg") {
            @Override
            public void onSuccess(Response<File> response) {
                got.put("file", response.body());
            }

            @Override
            public void downloadProgress(Progress progress) {
                // Overwritten on each progress report, so only the last fraction is checked.
                got.put("progress", progress.fraction);
            }
        });
        // Asks for a 24 by 24 bitmap; the test expects the result to be 24 wide.
        OkGo.<Bitmap>get(AVATAR).execute(new BitmapCallback(24, 24) {
            @Override
            public void onSuccess(Response<Bitmap> response) {
                got.put("bitmap", response.body());
            }
        });
        OkGo.<Bitmap>get("https://res.app.example/avatar/none.jpg").execute(new BitmapCallback() {
            @Override
            public void onSuccess(Response<Bitmap> response) {
                got.put("missing", response.body());
            }

            @Override
            public void onError(Response<Bitmap> response) {
                // Runs the base error handling first, then records the exception so the missing
                // key is filled on either outcome.
                super.onError(response);
                got.put("missing", response.getException());
            }
        });
        // Runs up to 25 settle rounds and stops early once all five keys have arrived; anything
        // still absent after that fails a cast or assertion below.
        for (int i = 0; i < 25 && got.size() < 5; i++) {
            Backend.settle();
        }

        assertTrue(((String) got.get("string")).contains("\"code\":200"));
        File file = (File) got.get("file");
        assertEquals(new File(dir, "a.jpg"), file);
        // The saved file must match the backend's stub avatar byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/avatar/10001.jpg")), Files.readAllBytes(file.toPath()));
        // The last progress report must show the download complete.
        assertEquals(1f, got.get("progress"));
        assertEquals(24, ((Bitmap) got.get("bitmap")).getWidth());
        // The missing image must end as a ServerException, not a success.
        assertTrue(got.get("missing") instanceof ServerException);
    }
}
