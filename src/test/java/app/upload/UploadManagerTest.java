/*
 * Queues three files on the shared upload manager against the in-process backend and checks their
 * upload order and the switch to a backup bucket. One file uses a config whose name prefix matches
 * its file name. The other two share a config that has only a bucket name plus backup bucket and
 * endpoint. The callback appends each event to a list, and onFinish releases the latch the test
 * waits on. The expected paths put the prefixed file first on the main bucket, then the video
 * marked as needing a backup, then the log, both of the latter on the backup bucket.
 */
package app.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dtf.face.config.OSSConfig;
import com.selneren.app.Backend;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Prefixed files first, then the files that need a backup (retried on the backup bucket), then the rest. */
@RunWith(RobolectricTestRunner.class)
public class UploadManagerTest {

    /**
     * Starts a backend server for each test, points api.base at it, and stops it afterwards;
     * paths() lists what it received.
     */
    @Rule
    public Backend backend = new Backend();

    @After
    public void release() {
        // The manager comes from getInstance and is shared, so it is released after every test.
        UploadManager.getInstance().release();
    }

    @Test
    public void stagedUploadRetriesOnTheBackupBucket() throws Exception {
        OSSConfig prefixed = new OSSConfig();
        prefixed.BucketName = "main";
        prefixed.OssEndPoint = "oss.example";
        prefixed.chameleonFileNamePrefix = "cham_";
        // No OssEndPoint is set here, only backup settings, which is what the expected paths show
        // being retried on the backup bucket.
        OSSConfig broken = new OSSConfig();
        broken.BucketName = "main";
        broken.backupBucketName = "backup";
        broken.backupOssEndPoint = "oss2.example";
        UploadManager manager = UploadManager.getInstance();
        manager.addUploadFile(1, "k1", "cham_1.jpg", new byte[]{1}, prefixed, false);
        // The last argument marks this file as needing a backup, which places it after the
        // prefixed file and before the plain one.
        manager.addUploadFile(2, "k2", "video.mp4", new byte[]{2, 2}, broken, true);
        manager.addUploadFile(3, "k3", "log.txt", new byte[]{3}, broken, false);
        List<String> events = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        manager.startUploadFiles(new UploadManager.UploadCallback() {
            @Override
            public boolean onUploadSuccess(int index, String fileKey, String fileName) {
                events.add("ok " + fileName);
                return false;
            }

            @Override
            public boolean onUploadError(int index, String fileKey, String fileName, String msg) {
                events.add("error " + fileName);
                return false;
            }

            @Override
            public void onFinish(int totalSize, int successSize, String msg, String[] appendDetails) {
                events.add(successSize + "/" + totalSize + " " + msg);
                done.countDown();
            }

            @Override
            public void onErrorMessage(String[] errorMsg) {
                // onErrorMessage would add "no backup"; its absence from the expected events shows
                // the backup settings were used.
                events.add("no backup");
            }
        });
        // The wait is bounded at ten seconds, so a missing onFinish fails the assertions below
        // instead of hanging the test.
        done.await(10, TimeUnit.SECONDS);

        // Only log.txt reaches onUploadSuccess, while onFinish still reports all three as done,
        // with the message backup.
        assertEquals("[ok log.txt, 3/3 backup]", events.toString());
        assertEquals("/main/cham_1.jpg\n/backup/video.mp4\n/backup/log.txt\n", backend.paths());
        // The backend keeps the bytes it received, so the video's two bytes must arrive unchanged
        // under the backup path.
        assertArrayEquals(new byte[]{2, 2}, backend.server.upload("/backup/video.mp4"));
    }
}
