/*
 * Drives the me tab of MainActivity against the in-process Backend rule while signed in as user
 * 10001, and checks both what the tab shows and what the server data records. Each test starts
 * from open(), which signs in, builds MainActivity, settles pending work and taps the me tab. Each
 * test ends in close(), which tears the activity down and clears the cached profile and the static
 * token, because both outlive the activity. The `me` field is the user's live server record: tests
 * stage it before a tap or read it afterwards to see the request's effect.
 */
package com.selneren.app.ui.me.fragment;

import static com.selneren.app.Screens.dialog;
import static com.selneren.app.Screens.sent;
import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.dialog.redPack.DaySignSuccessDialog;
import com.selneren.app.ui.home.UserEditInfoActivity;
import com.selneren.app.ui.main.MainActivity;
import com.selneren.app.ui.me.activity.ChargeSettingActivity;
import com.selneren.app.ui.me.activity.PrivacySettingActivity;
import com.selneren.app.ui.me.activity.SettingActivity;
import com.selneren.app.utils.Shareds;

import app.network.AppPrefs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The me tab. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Rule
    public Backend backend = new Backend();
    private ActivityController<MainActivity> main;
    private MainActivity activity;
    /**
     * Live JSON object for user 10001 inside the backend's data, not a copy. Edits made here are
     * seen by later requests, and edits made by requests show up here.
     */
    private JsonObject me;

    @Before
    public void open() {
        backend.signIn(10001);
        me = backend.server.data().getAsJsonObject("users").getAsJsonObject("10001");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first settle lets the loads started by MainActivity finish before the tab is tapped.
        // The second settle lets the tab's own requests finish before a test reads its texts.
        Backend.settle();
        activity = main.get();
        activity.findViewById(R.id.ll_me).performClick();
        Backend.settle();
    }

    @After
    public void close() {
        main.pause().stop().destroy();
        // Shareds keeps the signed-in profile and CACHED_TOKEN is a static field; resetting both
        // stops this user's state leaking into the next test.
        Shareds.getInstance().clear();
        AppPrefs.CACHED_TOKEN = "";
    }

    @Test
    public void meShowsProfileCountsWalletMenuAndSignsIn() {
        // texts joins the visible texts with "|" after each, so every contains check matches a run
        // of adjacent labels in screen order.
        String shown = texts(activity);
        assertTrue(shown, shown.contains("星河|5|ID:810001|") && shown.contains("1|关注  |2|粉丝  |2|访客  |0|动态  |")
                && shown.contains("我的钱包|1200|") && shown.contains("已连续签到 0 天|签到|"));
        assertTrue(shown.contains("我的钱包|每日任务|认证中心|安全中心|收费设置|隐私设置|设置|"));

        tap(activity, "签到");
        assertTrue(texts(dialog(DaySignSuccessDialog.class)).contains("10欢币|"));
        // The server records the sign-in as today's ISO date in the user's signins array.
        assertTrue(me.getAsJsonArray("signins").toString().contains(LocalDate.now().toString()));
        assertTrue(texts(activity).contains("已连续签到 1 天|已签到|"));

        Class<?>[] pages = {SettingActivity.class, PrivacySettingActivity.class, ChargeSettingActivity.class};
        String[] titles = {"设置", "隐私设置", "收费设置"};
        // Each title is tapped in turn and the next started activity is compared with the page at
        // the same index, so the two arrays must stay aligned.
        for (int i = 0; i < pages.length; i++) {
            tap(activity, titles[i]);
            assertEquals(pages[i].getName(), shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void avatarPickedOnTheEditPageIsUploadedAndBecomesTheProfileAvatar() throws Exception {
        // The assertion below expects this prefix to be prepended to the uploaded name to form the
        // avatar URL.
        AppPrefs.CACHED_TOKEN = "https://res.app.example/";
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), "a small picture".getBytes(StandardCharsets.UTF_8));
        tap(activity, "编辑资料");
        UserEditInfoActivity edit = Robolectric.buildActivity(UserEditInfoActivity.class,
                shadowOf(activity.getApplication()).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.ll_head).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Returns the picker result directly: RESULT_OK with a "selectItems" list holding the one
        // cached file path.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Collections.singletonList(picked.getPath()))));
        // Settled twice so that work queued by callbacks from the first round also completes
        // before the server is read.
        Backend.settle();
        Backend.settle();

        // The poster value sent in the modify request is the name under which the uploaded bytes
        // were stored, so it links the upload to the profile change.
        String name = sent(backend, "/user/profile/modify").get("poster");
        assertArrayEquals(Files.readAllBytes(picked.toPath()), backend.server.upload("/" + name));
        assertEquals("https://res.app.example/" + name, me.get("avatar").getAsString());
        // The cached profile in Shareds must carry the new avatar too, not only the server record.
        assertEquals(me.get("avatar").getAsString(), Shareds.getInstance().getMyInfo().getAvatar());

        ((EditText) edit.findViewById(R.id.ed_name)).setText("星辰");
        tap(edit, "保存");
        assertEquals("星辰", me.get("nick_name").getAsString());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void signInAlreadyMadeElsewhereShowsTheServersNote() {
        // Staging today's date makes the server refuse the sign-in; the size staying at 1 shows
        // that no duplicate entry is written.
        me.getAsJsonArray("signins").add(LocalDate.now().toString());
        tap(activity, "签到");
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, me.getAsJsonArray("signins").size());
    }
}
