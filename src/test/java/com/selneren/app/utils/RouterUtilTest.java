/*
 * Checks the gates around paying and video calls as the main screen runs into them. The stub
 * server data for user 10001 is held in me and edited before the screen loads. Dialogs are found
 * by type among those shown, and started() pops the next started activity, so calling it once
 * clears earlier starts before the tap being checked. The first test sends the new-user pay popup
 * to top-up only while the youth-mode flag is off. The second sends a video call with no coins and
 * no coupon to a top-up prompt, and then, with a coupon, to a call request marked use_free.
 */
package com.selneren.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.dialog.CallNoteDialog;
import com.selneren.app.dialog.CommonDialog;
import com.selneren.app.dialog.NewUserFreeCouponsDialog;
import com.selneren.app.dialog.NewUserPayFirstDialog;
import com.selneren.app.dialog.YouthModeLimitDialog;
import com.selneren.app.ui.main.MainActivity;
import com.selneren.app.ui.me.activity.TopUpMoneyActivity;

import app.network.AppPrefs;
import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** RouterUtil's gates, from the screens that call them. */
@RunWith(RobolectricTestRunner.class)
public class RouterUtilTest {

    @Rule
    public Backend backend = new Backend();

    private ActivityController<MainActivity> main;
    /**
     * This is the live JSON object for user 10001 in the stub data, so edits to it change what the
     * server answers from then on.
     */
    private JsonObject me;

    @Before
    public void signedIn() {
        backend.signIn(10001);
        me = backend.server.data().getAsJsonObject("users").getAsJsonObject("10001");
    }

    @After
    public void close() {
        AppPrefs.SHOW_GUIDE_FLAG = false;
        // Leaves the call channel, destroys the main screen and logs out of the IM client, so
        // state held by these singletons does not carry into the next test.
        AgoraCallProxy.getInstance().userLeaveChannel(false);
        main.pause().stop().destroy();
        RongIMClient.getInstance().logout();
    }

    /** The shown dialog of that type (popups of one screen may come in any order). */
    private static Dialog shown(Class<? extends Dialog> type) {
        // The loop keeps the last matching dialog that is still showing, so a later dialog of the
        // same type wins; null means none of that type is showing.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                found = dialog;
            }
        }
        return found;
    }

    private static void tap(Class<? extends Dialog> type, int id) {
        shown(type).findViewById(id).performClick();
        Backend.settle();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstPayPopupOpensTopUpUnlessYouthModeIsOn() {
        // Marking the user as new and setting the fifth popup's trigger_num to 0 sets up the
        // popups this test taps through.
        me.addProperty("new", 1);
        backend.server.data().getAsJsonArray("popups").get(4).getAsJsonObject().addProperty("trigger_num", 0);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        // Confirming the free coupon dialog brings up the pay-first dialog.
        tap(NewUserFreeCouponsDialog.class, R.id.tv_sure);
        Dialog pay = shown(NewUserPayFirstDialog.class);
        // Clears any start made while the screen loaded, so the check below sees only what the tap
        // starts.
        started();
        AppPrefs.SHOW_GUIDE_FLAG = true; // the youth-mode flag the gate reads; nothing in the app sets it
        pay.findViewById(R.id.tv_sure).performClick();
        // With the flag on, the tap shows the youth-mode limit dialog and starts nothing.
        assertNotNull(shown(YouthModeLimitDialog.class));
        assertNull(started());
        AppPrefs.SHOW_GUIDE_FLAG = false;
        // The dialog is shown again so the same button can be tapped with the flag off.
        pay.show();
        pay.findViewById(R.id.tv_sure).performClick();
        assertEquals(TopUpMoneyActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void videoCallUsesTheFreeCouponOrAsksToTopUp() {
        // With no coins and no free coupon, the call must end at the insufficient-balance prompt.
        me.addProperty("coin", 0);
        me.addProperty("free_call_coupon", 0);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        RouterUtilKt.navCallVideo(main.get(), 10002);
        Backend.settle();
        assertEquals("余额不足，请充值", ((TextView) shown(CommonDialog.class).findViewById(R.id.tv_hint)).getText().toString());
        started();
        tap(CommonDialog.class, R.id.tv_ok);
        assertEquals(TopUpMoneyActivity.class.getName(), started().getComponent().getClassName());

        me.addProperty("free_call_coupon", 1);
        RouterUtilKt.navCallVideo(main.get(), 10002);
        Backend.settle();
        // With a coupon, the call note dialog offers it, and tapping use sends the call.
        tap(CallNoteDialog.class, R.id.tv_use);
        String useFree = null;
        // The loop keeps use_free from the last call_video request, which is the call made after
        // the coupon was added.
        for (BackendServer.Received request : backend.server.received()) {
            if (request.path.equals("/index/call_video")) {
                useFree = request.params.get("use_free");
            }
        }
        assertEquals("1", useFree);
    }
}
