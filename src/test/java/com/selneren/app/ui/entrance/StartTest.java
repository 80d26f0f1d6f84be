/*
 * Launches SplashActivity against the local backend and follows the first start. The /setting/init
 * response fills ApiConfig and AppPrefs, then the protocol dialog and the under-age dialog appear,
 * and LoginUserActivity starts. It also covers declining the protocol, a later start with a stored
 * user that goes straight to MainActivity, and the retry dialog when the server cannot be reached.
 * The launch and tap helpers both settle the backend, so dialogs and started activities are in
 * place for the checks.
 */
package com.selneren.app.ui.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.dialog.CommonDialog;
import com.selneren.app.dialog.ProtocolDialog;
import com.selneren.app.dialog.UnderAgeDialog;
import com.selneren.app.ui.login.LoginUserActivity;
import com.selneren.app.ui.main.MainActivity;

import app.network.ApiConfig;
import app.network.AppPrefs;

import java.net.URI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** The launcher SplashActivity from the manifest's application. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public Backend backend = new Backend();

    private static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.settle();
        return splash;
    }

    /**
     * Taps a view in the most recently shown dialog, so it must only be called while the intended
     * dialog is the latest one.
     */
    private static void tap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        Backend.settle();
    }

    /**
     * Returns null when nothing new was started, and each call takes one recorded start, so
     * repeated calls never report the same launch twice.
     */
    private static String started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchStoresTheConfigThenAsksProtocolAndAgeThenOpensLogin() {
        SplashActivity splash = launch();
        // A first start sends exactly one request, the init fetch.
        assertEquals("/setting/init\n", backend.paths());
        // These values come from the init response in the backend data, which shows the response
        // is stored into the static config.
        assertEquals("rong-sample", ApiConfig.chatAppId);
        assertEquals(60000, AppPrefs.ONLINE_CALLBACK_TIME);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProtocolDialog);
        tap(R.id.tv_sure);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UnderAgeDialog);
        // Agreeing to the protocol starts nothing yet, and the login screen waits for the age
        // dialog.
        assertNull(started());
        tap(R.id.tv_sure);
        assertEquals(LoginUserActivity.class.getName(), started());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declinedProtocolClosesAndIsAskedAgain() {
        SplashActivity splash = launch();
        // Declining finishes the splash without recording agreement, so the next launch asks
        // again.
        tap(R.id.tv_cancel);
        assertTrue(splash.isFinishing());
        launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProtocolDialog);
    }

    @Test
    public void laterStartWithAStoredUserGoesStraightToMain() {
        // With the first open marked handled and a stored user, the start skips both dialogs.
        startup.FirstOpenHelper.instance.markFirstOpenHandled(RuntimeEnvironment.getApplication());
        backend.signIn(10001);
        SplashActivity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noNetworkShowsTheRetryDialogWhichFetchesAgain() throws Exception {
        // The port is kept so the restarted server answers at the same address the app already
        // uses.
        int port = URI.create(backend.server.base()).getPort();
        backend.server.stop();
        launch();
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry instanceof CommonDialog);
        assertEquals("无法连接网络，请检查您的网络设置稍后尝试", ((TextView) retry.findViewById(R.id.tv_hint)).getText().toString());
        // The server is back before OK is tapped, so the retried init succeeds.
        backend.server = BackendServer.start(port);
        tap(R.id.tv_ok);
        // The new server has received only the retried init, because the first one failed while
        // the old server was stopped.
        assertEquals("/setting/init\n", backend.paths());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProtocolDialog);
    }
}
