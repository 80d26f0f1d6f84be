/*
 * Checks the daily sign-in and task screen for user 10001 against the backend data. open() builds
 * and settles the activity, and close() clears the cached profile. The signins array and the coin
 * balance in the user's server record are read after taps to see what changed. They are also
 * staged before a tap to make the server refuse a repeat sign-in.
 */
package com.selneren.app.ui.redPack;

import static com.selneren.app.Screens.dialog;
import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.dialog.redPack.DaySignSuccessDialog;
import com.selneren.app.utils.Shareds;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The daily sign-in and the tasks. */
@RunWith(RobolectricTestRunner.class)
public class EveryRedPackActivityTest {

    @Rule
    public Backend backend = new Backend();
    private JsonObject me;
    private EveryRedPackActivity activity;

    @Before
    public void open() {
        backend.signIn(10001);
        me = backend.server.data().getAsJsonObject("users").getAsJsonObject("10001");
        activity = Robolectric.buildActivity(EveryRedPackActivity.class).setup().get();
        Backend.settle();
    }

    @After
    public void close() {
        Shareds.getInstance().clear();
    }

    @Test
    public void signInMarksTheDayAndTasksClaimOrGoDoIt() {
        assertTrue(texts(activity).contains("已连续签到 0 天|今天|10欢币|第2天|"));
        tap(activity, "立即签到");
        assertTrue(texts(dialog(DaySignSuccessDialog.class)).contains("10欢币|已连续签到1天|"));
        // After signing in, the signins array holds exactly one entry, today's ISO date.
        assertEquals("[\"" + LocalDate.now() + "\"]", me.get("signins").toString());
        // After signing in, the streak becomes 1 and the day slot relabels from today to day 1.
        assertTrue(texts(activity).contains("已连续签到 1 天|第1天|10欢币|第2天|") && texts(activity).contains("|已签到|"));

        tap(activity, "领取");
        // The claimed reward is read straight from the server's coin balance rather than from the
        // screen.
        assertEquals(1230, me.get("coin").getAsInt());
        assertTrue(texts(activity).contains("完成一次视频通话|+20欢币|已完成|发布一条动态|+10欢币|去完成|"));
        RecyclerView daily = activity.findViewById(R.id.rv_old_reward);
        // Tapping the second daily row's go-do-it action closes this screen.
        daily.getChildAt(1).findViewById(R.id.tv_action).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInMadeElsewhereShowsTheServersNote() {
        me.getAsJsonArray("signins").add(LocalDate.now().toString());
        // Today's date staged above makes the server refuse the sign-in, and its note is shown as
        // a toast.
        tap(activity, "立即签到");
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
    }
}
