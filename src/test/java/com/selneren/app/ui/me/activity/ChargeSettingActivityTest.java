/*
 * Exercises ChargeSettingActivity's call and video permit rows and price pickers against users in
 * the Backend server data, checking toasts, the number of /user/coin/set_my requests and the
 * stored user fields. open() destroys any earlier screen before building a new one, so a reopened
 * screen reads the saved state afresh. user() signs in and returns that user's live JSON object,
 * which the tests both read and edit. pick() drives the picker dialog that a price row opens.
 */
package com.selneren.app.ui.me.activity;

import static com.selneren.app.Screens.count;
import static com.selneren.app.Screens.dialog;
import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.utils.Shareds;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Call and video permits and prices. */
@RunWith(RobolectricTestRunner.class)
public class ChargeSettingActivityTest {

    @Rule
    public Backend backend = new Backend();
    private ActivityController<ChargeSettingActivity> controller;

    private ChargeSettingActivity open() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Only one screen is alive at a time; settling before returning lets the prices loaded
        // from the server appear.
        controller = Robolectric.buildActivity(ChargeSettingActivity.class).setup();
        Backend.settle();
        return controller.get();
    }

    private JsonObject user(int userId) {
        backend.signIn(userId);
        // Returns the object the server answers from, so edits take effect on the next request.
        return backend.server.data().getAsJsonObject("users").getAsJsonObject(String.valueOf(userId));
    }

    /** Picks the option at index in the price picker the row opens. */
    private void pick(ChargeSettingActivity screen, int row, int index) {
        screen.findViewById(row).performClick();
        Dialog picker = dialog(Dialog.class);
        ((NumberPicker) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).setValue(index);
        tap(picker.getWindow().getDecorView(), "确定");
    }

    private int shownIcon(ChargeSettingActivity screen, int id) {
        // Compares the resource id the ImageView's drawable was created from, read through
        // Robolectric's shadow.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @After
    public void close() {
        // Runs unconditionally, so every test must call open().
        controller.pause().stop().destroy();
        Shareds.getInstance().clear();
    }

    @Test
    public void permitAndPriceAreSavedAndReadBackOnReopening() {
        JsonObject me = user(10002);
        ChargeSettingActivity charge = open();
        assertTrue(texts(charge).contains("30欢币/分钟|") && texts(charge).contains("60欢币/分钟|") && texts(charge).contains("10欢币/条|"));
        // Tapping the call row switches the call permit off, stored as 0 in the user's data.
        charge.findViewById(R.id.layout_call).performClick();
        Backend.settle();
        assertEquals(0, me.get("call_permit").getAsInt());
        pick(charge, R.id.layout_video_money, 2);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("100", me.get("video_coin_setting").getAsString());

        charge = open();
        assertTrue(texts(charge).contains("100欢币/分钟|"));
        assertEquals(R.mipmap.yuying_off, shownIcon(charge, R.id.iv_call_on));
        assertEquals(R.mipmap.yuying_on, shownIcon(charge, R.id.iv_video_on));
        // With the call permit off, the call price row opens no picker.
        charge.findViewById(R.id.layout_call_money).performClick();
        Backend.settle();
        assertNull(dialog(Dialog.class));
    }

    @Test
    public void priceAboveTheCharmIsRefusedHereOrByTheServer() {
        JsonObject me = user(10003);
        ChargeSettingActivity charge = open();
        // User 10003's charm is too low for index 2, so the screen refuses before sending: the
        // request count stays 0.
        pick(charge, R.id.layout_call_money, 2);
        assertEquals("魅力值不足，魅力值2000以上可设置该金额", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(backend, "/user/coin/set_my"));

        // Charm 9000 at sign-in passes the screen's own check; dropping it to 1800 in the server
        // data afterwards makes the server refuse, so one request is sent and coin_setting stays
        // "20".
        me.addProperty("charm_value", "9000");
        user(10003);
        me.addProperty("charm_value", "1800");
        charge = open();
        pick(charge, R.id.layout_call_money, 2);
        assertEquals("魅力值不足，魅力值2000以上可设置该金额", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(backend, "/user/coin/set_my"));
        assertEquals("20", me.get("coin_setting").getAsString());
        assertTrue(texts(charge).contains("20欢币/分钟|"));
    }

    @Test
    public void videoRowsWithoutAStoredProfileDoNothing() {
        user(10002);
        // With no stored profile, neither video row toggles or opens a picker.
        Shareds.getInstance().setMyInfo(null);
        ChargeSettingActivity charge = open();
        charge.findViewById(R.id.layout_video).performClick();
        charge.findViewById(R.id.layout_video_money).performClick();
        assertNull(dialog(Dialog.class));
    }
}
