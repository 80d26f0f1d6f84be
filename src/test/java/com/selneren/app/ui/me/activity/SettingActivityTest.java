/*
 * Runs SettingActivity as user 10001, whose server JSON me the tests edit before opening or
 * resuming to change what the screen shows. It covers the invite row, bound accounts, cache
 * clearing through a CommonDialog, links to other screens, logout, and the invitation and
 * blacklist screens opened from it. Started intents are read from the shared app shadow, each read
 * taking the oldest intent not yet read. Every test must call open(), because close destroys the
 * controller.
 */
package com.selneren.app.ui.me.activity;

import static com.selneren.app.Screens.dialog;
import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.network.AppPrefs;

import com.google.gson.JsonObject;
import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.dialog.CommonDialog;
import com.selneren.app.ui.login.LoginUserActivity;
import com.selneren.app.utils.Shareds;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public Backend backend = new Backend();
    private ActivityController<SettingActivity> controller;
    private JsonObject me;
    /**
     * Robolectric's shadow of the test application, whose started-activity queue collects intents
     * from every screen in a test.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void signIn() {
        backend.signIn(10001);
        me = backend.server.data().getAsJsonObject("users").getAsJsonObject("10001");
    }

    private SettingActivity open() {
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        Backend.settle();
        return controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        Shareds.getInstance().clear();
    }

    @Test
    public void settingsShowInviteAndAccountsClearTheCacheAndLogOut() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        // A 4096-byte file in the cache dir makes the size shown non-zero before the screen
        // measures it.
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity settings = open();
        assertTrue(texts(settings).contains("邀请人|去绑定|"));
        assertEquals(2, ((RecyclerView) settings.findViewById(R.id.rv_bind_account)).getAdapter().getItemCount());
        assertFalse(texts(settings).contains("清理缓存|0 B|"));
        tap(settings, "清理缓存");
        // Clearing happens only after the dialog's OK button is pressed.
        dialog(CommonDialog.class).findViewById(R.id.tv_ok).performClick();
        Backend.settle();
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        assertTrue(texts(settings).contains("清理缓存|0 B|"));

        // 用户协议 opens the link that SplashActivity keeps from protocol_link
        tap(settings, "用户协议");
        assertEquals(AppPrefs.PRIVACY_POLICY_URL, app.getNextStartedActivity().getStringExtra("url"));
        tap(settings, "来电提醒设置");
        assertEquals(CallAlertsActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        tap(settings, "退出登录");
        // Logout clears the local user id and profile and ends the server session (0) before
        // starting the login screen.
        assertEquals(0, Shareds.getInstance().getUserId());
        assertNull(Shareds.getInstance().getMyInfo());
        assertEquals(0, backend.server.data().get("session").getAsInt());
        assertEquals(LoginUserActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void boundInviteCodeShowsExpiredHidesAndARefusedLogoutKeepsTheUser() {
        me.addProperty("invite_code", "AB12");
        SettingActivity settings = open();
        assertTrue(texts(settings).contains("邀请人|AB12|"));
        tap(settings, "AB12");
        // A bound code is not a link: tapping it starts nothing.
        assertNull(app.getNextStartedActivity());

        me.addProperty("invite_expired", 1);
        // Pausing and resuming makes the screen reload, now with invite_expired 1, which hides the
        // invitation row.
        controller.pause().resume();
        Backend.settle();
        assertEquals(View.GONE, settings.findViewById(R.id.ll_invitation).getVisibility());

        // Session 0 makes the server refuse the logout, so the user id stays 10001 and no login
        // screen starts.
        backend.server.data().addProperty("session", 0);
        tap(settings, "退出登录");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(10001, Shareds.getInstance().getUserId());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void inviterCodeIsBoundAndABlockedUserUnblockedFromTheirPages() {
        SettingActivity settings = open();
        tap(settings, "去绑定");
        // Builds the invitation screen from the intent that 去绑定 started.
        ActivityController<InvitationManActivity> invite = Robolectric.buildActivity(InvitationManActivity.class, app.getNextStartedActivity()).setup();
        ((EditText) invite.get().findViewById(R.id.ed_code)).setText("810002");
        tap(invite.get(), "绑定");
        // A successful bind finishes the screen; settings shows the code only after resuming.
        assertTrue(invite.get().isFinishing());
        controller.pause().resume();
        Backend.settle();
        assertTrue(texts(settings).contains("邀请人|810002|"));

        tap(settings, "黑名单");
        BlackListActivity blacks = Robolectric.buildActivity(BlackListActivity.class, app.getNextStartedActivity()).setup().get();
        Backend.settle();
        assertTrue(texts(blacks).contains("已拉黑的用户|拉黑后，对方将无法给你发消息和打电话|阿杰|解除拉黑|"));
        tap(blacks, "解除拉黑");
        // Unblocking removes the only row, shows the empty text and empties blacks in the server
        // data.
        assertTrue(texts(blacks).endsWith("|暂无黑名单|"));
        assertEquals(0, backend.server.data().getAsJsonArray("blacks").size());
    }
}
