/*
 * Sends tasks through the static ExecutorHelper entry points and records, under each task's name,
 * the thread that ran it, so that thread priority, name and identity can be checked afterwards.
 * Each task counts down a latch, and the test waits up to five seconds before it reads the map.
 * The second half calls the idle release task directly and then checks where a new multi-thread
 * task runs.
 */
package executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pools run their tasks; log tasks go to the low-priority side pool; an idle release rebuilds them. */
@RunWith(RobolectricTestRunner.class)
public class ExecutorHelperTest {

    /**
     * A concurrent map because pool threads write to it while the test thread reads it. A name
     * that is reused overwrites the earlier thread.
     */
    private final Map<String, Thread> ran = new ConcurrentHashMap<>();

    private Runnable task(String name, CountDownLatch done) {
        // Only the name "log" selects TYPE_LOG. Every other name, including "single" and "again",
        // is built as TYPE_BIZ.
        return new TaskRunnable(name.equals("log") ? TaskRunnable.TYPE_LOG : TaskRunnable.TYPE_BIZ) {
            @Override
            public void run() {
                // The put comes before countDown, so once await returns, the entry for this task
                // is visible to the test thread.
                ran.put(name, Thread.currentThread());
                done.countDown();
            }
        };
    }

    @Test
    public void poolsRunTheirTasks() throws Exception {
        CountDownLatch done = new CountDownLatch(3);
        ExecutorHelper.runOnMultiThread(task("multi", done));
        ExecutorHelper.runOnMultiThread(task("log", done));
        ExecutorHelper.runOnSingleThread(task("single", done));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Thread.MIN_PRIORITY, ran.get("log").getPriority());
        assertEquals("SingleThreadControl", ran.get("single").getName());

        // Runs on the test thread itself, so the release has finished before the next task is
        // submitted.
        ExecutorHelper.idleReleaseTask.run();
        CountDownLatch again = new CountDownLatch(1);
        ExecutorHelper.runOnMultiThread(task("again", again));
        assertTrue(again.await(5, TimeUnit.SECONDS));
        assertTrue(ran.get("again").getName().startsWith("pool-"));
        // Compares Thread objects, so it fails if the thread that ran "multi" also runs "again".
        assertNotSame(ran.get("multi"), ran.get("again"));
    }
}
