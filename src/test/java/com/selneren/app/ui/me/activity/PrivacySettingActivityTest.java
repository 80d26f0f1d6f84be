/*
 * Tests PrivacySettingActivity's switches: a tap sends show_type and op to
 * /user/v1_2_7/set/my_show, the user's field in the server data changes, and a rebuilt screen
 * reads it back. Which rows show depends on the user: 10001 sees 财富榜单展示 without the gift wall row,
 * while 10002 sees 魅力榜单展示 and 礼物墙展示. open() destroys any earlier screen first, and close destroys
 * the current one and clears Shareds.
 */
package com.selneren.app.ui.me.activity;

import static com.selneren.app.Screens.sent;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonObject;
import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.utils.Shareds;

import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The privacy switches, saved through /user/v1_2_7/set/my_show. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    @Rule
    public Backend backend = new Backend();
    private ActivityController<PrivacySettingActivity> controller;

    private PrivacySettingActivity open() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(PrivacySettingActivity.class).setup();
        return controller.get();
    }

    private JsonObject user(int userId) {
        backend.signIn(userId);
        return backend.server.data().getAsJsonObject("users").getAsJsonObject(String.valueOf(userId));
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        Shareds.getInstance().clear();
    }

    @Test
    public void switchedOffLocationIsSavedAndReadBackOnReopening() {
        JsonObject me = user(10001);
        PrivacySettingActivity privacy = open();
        assertTrue(texts(privacy).contains("财富榜单展示|"));
        assertEquals(View.GONE, privacy.findViewById(R.id.rl_gift_wall).getVisibility());
        privacy.findViewById(R.id.iv_location_on).performClick();
        Backend.settle();
        // sent() returns the parameters of the request to that path; op "0" goes with switching
        // off and matches show_location 0 in the data.
        Map<String, String> sent = sent(backend, "/user/v1_2_7/set/my_show");
        assertEquals("location", sent.get("show_type"));
        assertEquals("0", sent.get("op"));
        assertEquals(0, me.get("show_location").getAsInt());

        privacy = open();
        assertFalse(((SwitchCompat) privacy.findViewById(R.id.iv_location_on)).isChecked());
        // Other switches keep their state: the ml switch is still on after reopening.
        assertTrue(((SwitchCompat) privacy.findViewById(R.id.iv_ml_on)).isChecked());
    }

    @Test
    public void hostSeesCharmAndGiftWallAndARefusedSaveLeavesTheSwitch() {
        user(10002);
        PrivacySettingActivity privacy = open();
        assertTrue(texts(privacy).contains("魅力榜单展示|") && texts(privacy).contains("礼物墙展示|"));
        // Session 0 in the server data makes the next request answer 请先登录, so this tap is refused.
        backend.server.data().addProperty("session", 0);
        privacy.findViewById(R.id.iv_wall_on).performClick();
        Backend.settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // After the refusal the switch is unchecked again and the local profile's show_gift stays
        // 0.
        assertFalse(((SwitchCompat) privacy.findViewById(R.id.iv_wall_on)).isChecked());
        assertEquals(0, Shareds.getInstance().getMyInfo().getShow_gift());
    }
}
