package com.selneren.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.utils.Shareds;

import java.time.Duration;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import server.BackendServer;

/**
 * Test rule: the backend stand-in in this process, with the app's requests pointed at it (api.base).
 */
public class Backend extends ExternalResource {

    public BackendServer server;
    /** Robolectric starts the clock again at each test while app statics (ClickUtils' last tap) stay: carry it on. */
    private static long clock;

    @Override
    protected void before() throws Throwable {
        // a test that ended right after a ButterKnife tap left its debouncer off (a queued task turns it on)
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        ShadowSystemClock.advanceBy(Duration.ofMillis(clock));
        // ActivityUtils follows this test's application, as utilcode's provider makes it do at each start of the app.
        Utils.init(RuntimeEnvironment.getApplication());
        server = BackendServer.start(0);
        System.setProperty("api.base", server.base());
    }

    @Override
    protected void after() {
        clock = SystemClock.uptimeMillis();
        System.clearProperty("api.base");
        server.stop();
    }

    /** Stores the sample user as a signed-in user would be stored, and makes the backend's session theirs. */
    public void signIn(int userId) {
        server.data().addProperty("session", userId);
        LoginBean.UserInfoBean user = new Gson().fromJson(
                server.data().getAsJsonObject("users").get(String.valueOf(userId)), LoginBean.UserInfoBean.class);
        Shareds.getInstance().setUserId(userId);
        Shareds.getInstance().setMyInfo(user);
        Shareds.getInstance().setImAccount("u" + userId);
        Shareds.getInstance().setIm_Token("u" + userId);
    }

    /** The paths the app requested so far, in order. */
    public String paths() {
        StringBuilder paths = new StringBuilder();
        for (BackendServer.Received received : server.received()) {
            paths.append(received.path).append('\n');
        }
        return paths.toString();
    }

    /** Runs the main looper, letting background requests answer, until nothing more happens. */
    public static void settle() {
        try {
            boolean requesting = false;
            for (int i = 0; i < 12 || requesting && i < 300; i++) {
                requesting = requesting();
                Thread.sleep(30);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                requesting |= requesting();
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request is still on its way (an OkGo stand-in thread is running, e.g. the first, slow one in a JVM). */
    private static boolean requesting() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("OkGo") && t.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }
}
