/*
 * Covers the home page inside MainActivity in three flows against the test backend. The first
 * checks what a signed-in user sees (wall entry, entrance grid, banner, greeting dialogs) and the
 * one-tap greeting request. The second checks that server-driven popups queue one after another,
 * ending with the account-cancellation notice whose confirm withdraws the request. The third
 * checks that the video fast-match gate opens a different dialog for each unmet condition before
 * starting the match screen. Tests edit the live user records between taps to steer which branch
 * runs.
 */
package com.selneren.app.ui.home.fragment;

import static com.selneren.app.Screens.dialog;
import static com.selneren.app.Screens.sent;
import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.google.gson.JsonObject;
import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.dialog.AccostDialog;
import com.selneren.app.dialog.CommonDialog;
import com.selneren.app.dialog.FastMatchCardDialog;
import com.selneren.app.dialog.FastMatchLevelDialog;
import com.selneren.app.dialog.FastMatchNoteDialog;
import com.selneren.app.dialog.FastMatchPhoneDialog;
import com.selneren.app.dialog.ManAccostDialog;
import com.selneren.app.dialog.NewUserFreeCouponsDialog;
import com.selneren.app.dialog.YouthModeDialog;
import com.selneren.app.ui.main.MainActivity;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.ShowDialogHelper;

import app.network.AppPrefs;

import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home page of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeAllFragmentTest {

    @Rule
    public Backend backend = new Backend();
    private ActivityController<MainActivity> main;

    /**
     * Signs in first so MainActivity starts as that user, and keeps the controller for teardown.
     */
    private MainActivity open(int userId) {
        backend.signIn(userId);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        return main.get();
    }

    /**
     * Returns the live record, so a property changed here is what the next request sees.
     */
    private JsonObject user(int userId) {
        return backend.server.data().getAsJsonObject("users").getAsJsonObject(String.valueOf(userId));
    }

    @After
    public void close() {
        main.pause().stop().destroy();
        Shareds.getInstance().clear();
        // SHOW_AD_FLAG is static and the popup test turns it on, so resetting it stops it carrying
        // into later tests in the same process.
        AppPrefs.SHOW_AD_FLAG = false;
    }

    @Test
    public void homeShowsWallEntrancesBannerAndGreetsTheRecommendedUsers() {
        MainActivity home = open(10001);
        String shown = texts(home);
        assertTrue(shown, shown.contains("星河 送给 小雨 爱心|") && shown.contains("视频速配|语音速配|每日任务|安全中心|"));
        // The free-call entry is absent for this user.
        assertFalse(shown.contains("免费通话"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ad_banner).getVisibility());
        // Both greeting dialogs show at start; dialog yields null when none of that class is
        // showing, which the assertNull checks elsewhere rely on.
        assertNotNull(dialog(ManAccostDialog.class));

        AccostDialog accost = dialog(AccostDialog.class);
        assertTrue(texts(accost).contains("晴天|"));
        // view_accost greets the users listed in the dialog, here only 10003, and the greeting
        // text sent must come from the server's greet_words.
        accost.findViewById(R.id.view_accost).performClick();
        Backend.settle();
        Map<String, String> sent = sent(backend, "/message/v1_0_4/chat/quick");
        assertEquals("10003", sent.get("chat_userids"));
        assertTrue(backend.server.data().getAsJsonArray("greet_words").toString().contains(sent.get("greet_words")));
        assertEquals("一键打招呼成功~", ShadowToast.getTextOfLatestToast());
        assertFalse(accost.isShowing());
    }

    @Test
    public void serverPopupsShowOneAfterAnotherAndTheCancelNoticeWithdraws() {
        JsonObject me = user(10001);
        // These three flags in the user record drive the coupon, youth-mode and cancellation
        // popups checked below.
        me.addProperty("new", 1);
        me.addProperty("teen", 1);
        me.addProperty("cancel", 1);
        open(10001);
        assertTrue(AppPrefs.SHOW_AD_FLAG);
        assertTrue(ShowDialogHelper.extraDialogMap.containsKey("new_recharge"));
        NewUserFreeCouponsDialog coupons = dialog(NewUserFreeCouponsDialog.class);
        assertTrue(texts(coupons).contains("x1|"));
        // The youth-mode dialog appears only after the coupon dialog is dismissed, which shows the
        // popups are queued rather than stacked.
        assertNull(dialog(YouthModeDialog.class));
        coupons.findViewById(R.id.tv_sure).performClick();
        Backend.settle();
        assertNotNull(dialog(YouthModeDialog.class));

        CommonDialog notice = dialog(CommonDialog.class);
        assertTrue(texts(notice).contains("您的账号正在注销审核中"));
        notice.findViewById(R.id.tv_ok).performClick();
        Backend.settle();
        // Confirming the notice sets cancel in the backend record back to 0.
        assertEquals(0, me.get("cancel").getAsInt());
        assertEquals("提交成功~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fastMatchRefusalsOpenTheirDialogsAndAMatchOpensTheMatchScreen() {
        // Camera and microphone are granted, so only the server-side conditions set below can stop
        // the fast match.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        JsonObject me = user(10002);
        View grid = open(10002).findViewById(R.id.rv_top_list);
        // Each step fixes one condition and taps again. With no phone, the phone dialog opens;
        // with an unverified card, the card dialog; at level 1, the level dialog; at level 12 with
        // user 10001 offline, the note dialog saying no one fits.
        tap(grid, "视频速配");
        assertNotNull(dialog(FastMatchPhoneDialog.class));
        me.addProperty("phone", "13900001234");
        me.getAsJsonObject("verify").addProperty("card", 0);
        tap(grid, "视频速配");
        assertNotNull(dialog(FastMatchCardDialog.class));
        me.getAsJsonObject("verify").addProperty("card", 1);
        me.addProperty("level", 1);
        tap(grid, "视频速配");
        assertNotNull(dialog(FastMatchLevelDialog.class));
        me.addProperty("level", 12);
        user(10001).addProperty("online_status", 0);
        tap(grid, "视频速配");
        assertTrue(texts(dialog(FastMatchNoteDialog.class)).contains("暂时没有合适的人，请稍后再试|"));

        // With 10001 back online, the same tap starts the match screen.
        user(10001).addProperty("online_status", 1);
        tap(grid, "视频速配");
        // The match screen is compared by its class name as a string.
        assertEquals("com.selneren.app.ui.fastMatch.FastMatchActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
