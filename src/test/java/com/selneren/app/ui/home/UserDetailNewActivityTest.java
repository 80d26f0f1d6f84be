/*
 * Exercises the profile screen as user 10001 viewing 10002. The follow button toggles the follows
 * array held in the backend data. The video-call button, confirmed through CallNoteDialog's use
 * option, posts /index/call_video with use_free 1, starts VideoCallActivity and rings the peer
 * once. Opening one's own profile shows no video-call entry. The call proxy logs in before the
 * call and leaves its channel after each test.
 */
package com.selneren.app.ui.home;

import static com.selneren.app.Screens.dialog;
import static com.selneren.app.Screens.sent;
import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.selneren.app.Backend;
import com.selneren.app.Peer;
import com.selneren.app.R;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.dialog.CallNoteDialog;
import com.selneren.app.ui.video.VideoCallActivity;
import com.selneren.app.utils.Shareds;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A profile's follow and video call; one's own profile has neither. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailNewActivityTest {

    @Rule
    public Backend backend = new Backend();
    @Rule
    public Peer peer = new Peer("u10002");

    @After
    public void close() {
        // The proxy is a singleton shared across tests, so the channel the call joined is left
        // here before the next test runs.
        AgoraCallProxy.getInstance().userLeaveChannel(false);
        Shareds.getInstance().clear();
    }

    /**
     * Builds the profile for userId through the full lifecycle and settles the backend before
     * returning, so callers read the loaded screen.
     */
    private static Activity open(int userId) {
        Activity activity = Robolectric.buildActivity(UserDetailNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDetailNewActivity.class).putExtra("user_id", userId)).setup().get();
        Backend.settle();
        return activity;
    }

    @Test
    public void profileFollowsAndVideoCallsThroughTheFreeCoupon() {
        backend.signIn(10001);
        // Logs the proxy in under the u-prefixed account, the same form the Peer rule uses for
        // 10002.
        AgoraCallProxy.getInstance().login("u10001");
        Activity profile = open(10002);
        assertTrue(texts(profile), texts(profile).contains("小雨|") && texts(profile).contains("声音甜甜的|") && texts(profile).contains("已关注|"));
        // This is a live reference into the backend data, so it shows the effect of the unfollow
        // and follow taps without any refetch.
        JsonArray follows = backend.server.data().getAsJsonObject("users").getAsJsonObject("10001").getAsJsonArray("follows");
        tap(profile, "已关注");
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, follows.size());
        // Following again stores just the id, so the array prints as [10002].
        tap(profile, "+关注");
        assertEquals("[10002]", follows.toString());

        tap(profile, "视频通话");
        // tv_use is the free-coupon choice, which the posted use_free of 1 confirms.
        dialog(CallNoteDialog.class).findViewById(R.id.tv_use).performClick();
        Backend.settle();
        assertEquals("10002", sent(backend, "/index/call_video").get("host_user_id"));
        assertEquals("1", sent(backend, "/index/call_video").get("use_free"));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(1, peer.rang.size());

        // On one's own profile, the video-call text must be absent.
        assertFalse(texts(open(10001)).contains("视频通话"));
    }
}
