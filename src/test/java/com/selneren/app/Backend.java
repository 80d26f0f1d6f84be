package com.selneren.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.utils.Shareds;

import java.time.Duration;

import org.junit.rules.ExternalResource;

import server.BackendServer;

/**
 * Test rule: the backend stand-in in this process, with the app's requests pointed at it (api.base).
 */
public class Backend extends ExternalResource {

    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0);
        System.setProperty("api.base", server.base());
    }

    @Override
    protected void after() {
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
            for (int i = 0; i < 12; i++) {
                Thread.sleep(30);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
