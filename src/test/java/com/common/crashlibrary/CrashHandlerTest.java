/*
 * Runs the crash handler in-process and checks what it launches afterwards. A security manager
 * turns System.exit into a SecurityException so the test JVM survives. crash() registers the
 * handler afresh, feeds it an exception, checks the exit status and the killed process, and
 * returns the activity it started. started() builds that activity and, for the debug
 * CrashActivity, checks that the trace is shown and taps restart. It then returns the class
 * launched next. A crash time stored in shared preferences decides whether a restart happens at
 * all.
 */
package com.common.crashlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

import com.selneren.app.R;
import com.selneren.app.ui.entrance.SplashActivity;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** A crash restarts the launcher, except within four minutes of the last crash; debug builds show the trace. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The default handler from before the test, put back in restore so later tests are not left
     * with the crash handler.
     */
    private Thread.UncaughtExceptionHandler before;

    @Before
    @SuppressWarnings("removal")
    public void noExit() {
        before = Thread.getDefaultUncaughtExceptionHandler();
        // Every permission is allowed except exit, which becomes an exception carrying the status
        // so the handler's exit can be observed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
    }

    @After
    @SuppressWarnings("removal")
    public void restore() {
        // SecurityManager calls are deprecated for removal, hence the suppression; removing it
        // first lets exits work again.
        System.setSecurityManager(null);
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    private Intent crash(boolean debug) {
        // Cleared so that register starts from an empty default handler and not from the one a
        // previous crash() call in the same test left.
        Thread.setDefaultUncaughtExceptionHandler(null);
        CrashHandler.Installer.register(app, SplashActivity.class, debug);
        try {
            // The handler is called directly on this thread instead of by throwing, so the test
            // decides when the crash happens.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } catch (SecurityException exited) {
            // An exit shows up as this exception, and its status must be 10.
            assertEquals("exit 10", exited.getMessage());
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Null when the handler started no activity, which the four-minute case expects.
        return shadowOf(app).getNextStartedActivity();
    }

    private String started(Class<? extends Activity> type, Intent intent) {
        Activity activity = Robolectric.buildActivity(type, intent).create().get();
        // Only the debug CrashActivity shows the trace, which must contain the exception message;
        // its restart button leads on to the launcher.
        if (type == CrashActivity.class) {
            assertTrue(((TextView) activity.findViewById(R.id.tv_crash)).getText().toString().contains("boom"));
            activity.findViewById(R.id.tv_restart).performClick();
        }
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void crashRestartsTheLauncher() {
        assertEquals(SplashActivity.class.getName(), started(RestartActivity.class, crash(false)));
        assertEquals(SplashActivity.class.getName(), started(CrashActivity.class, crash(true)));
    }

    @Test
    public void crashWithinFourMinutesOfTheLastOneStaysDown() {
        // A last crash three minutes ago falls inside the four-minute window, so this crash starts
        // nothing.
        app.getSharedPreferences("crash_handler_key", 0).edit()
                .putLong("crash_time_key", System.currentTimeMillis() - 3 * 60 * 1000).commit();
        assertNull(crash(false));
        // Five minutes ago falls outside the window, so the restart activity is started again.
        app.getSharedPreferences("crash_handler_key", 0).edit()
                .putLong("crash_time_key", System.currentTimeMillis() - 5 * 60 * 1000).commit();
        assertEquals(RestartActivity.class.getName(), crash(false).getComponent().getClassName());
    }
}
