/*
 * Opens the fans, follows and visitors lists as user 10001 and checks that each row's follow
 * button toggles through the server and that the change shows on lists opened afterwards. signIn
 * runs before each test and keeps the server's users object so tests can read a user's follows or
 * delete a user.
 */
package com.selneren.app.ui.me.activity;

import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.selneren.app.Backend;
import com.selneren.app.utils.Shareds;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Follows, fans and visitors, each row with its follow button. */
@RunWith(RobolectricTestRunner.class)
public class FollowListsTest {

    @Rule
    public Backend backend = new Backend();
    private JsonObject users;

    @Before
    public void signIn() {
        backend.signIn(10001);
        users = backend.server.data().getAsJsonObject("users");
    }

    @After
    public void close() {
        Shareds.getInstance().clear();
    }

    private static Activity open(Class<? extends Activity> screen) {
        // Settles after building so the list from the server is on screen before any assertion.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        Backend.settle();
        return activity;
    }

    @Test
    public void followTogglesOnEachListAndTheOtherListsFollow() {
        Activity fans = open(MyFansActivity.class);
        assertTrue(texts(fans).contains("我的粉丝|小雨|23|已关注|晴天|25|关注|"));
        // The 晴天 row is the one showing 关注 here, since 小雨 already shows 已关注.
        tap(fans, "关注");
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(fans).contains("晴天|25|已关注|"));
        // follows is stored as a JSON array of ids, and the new 10003 is appended after 10002.
        assertEquals("[10002,10003]", users.getAsJsonObject("10001").get("follows").toString());

        Activity follows = open(MyAttentionActivity.class);
        assertTrue(texts(follows).contains("我的关注|小雨|23|已关注|晴天|25|已关注|"));
        // Unfollows 小雨, the first row showing 已关注.
        tap(follows, "已关注");
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(follows).contains("小雨|23|关注|"));

        assertTrue(texts(open(MyVisitorActivity.class)).contains("我的访客|小雨|23|关注|晴天|25|已关注|"));
    }

    @Test
    public void refusedFollowLeavesTheButtonAsItWas() {
        Activity fans = open(MyFansActivity.class);
        // Removing user 10003 from the server data makes the follow request fail with 用户不存在, and
        // the button keeps 关注.
        users.remove("10003");
        tap(fans, "关注");
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(fans).contains("晴天|25|关注|"));
    }
}
