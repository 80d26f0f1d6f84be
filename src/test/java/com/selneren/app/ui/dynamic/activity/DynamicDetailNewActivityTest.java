/*
 * Opens DynamicDetailNewActivity for a moment id with show_comment set, while signed in as 10001.
 * It checks the rendered texts, toggling follow on the author, switching between the comments and
 * likes pages of the ViewPager, and sending a comment. An id the server does not know shows the
 * server's own message as a toast.
 */
package com.selneren.app.ui.dynamic.activity;

import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.utils.Shareds;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A moment's detail with follow, the comments and likes tabs and the comment bar. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailNewActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        backend.signIn(10001);
    }

    @After
    public void close() {
        Shareds.getInstance().clear();
    }

    /**
     * Settles before returning so the detail response is already rendered when the caller reads
     * the screen.
     */
    private static DynamicDetailNewActivity open(int momentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailNewActivity.class)
                .putExtra("moment_id", momentId).putExtra("show_comment", 1);
        DynamicDetailNewActivity activity = Robolectric.buildActivity(DynamicDetailNewActivity.class, intent).setup().get();
        Backend.settle();
        return activity;
    }

    @Test
    public void followsTheAuthorSwitchesTabsAndSendsAComment() {
        DynamicDetailNewActivity activity = open(1);
        // The joined screen texts show moment 1 with its author already followed and two comments
        // and two likes in the tab titles.
        assertTrue(texts(activity).contains("小雨|2024-05-01 19:20:00|已关注|今天的晚霞好美|全部评论(2)|点赞(2)|星河|真好看|"));
        // Gson returns the server's own array, so its size follows every change the follow
        // requests make.
        JsonArray follows = backend.server.data().getAsJsonObject("users").getAsJsonObject("10001").getAsJsonArray("follows");
        tap(activity, "已关注");
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, follows.size());
        // After unfollowing, the button reads "+关注", and tapping it adds author 10002 back.
        tap(activity, "+关注");
        assertEquals("[10002]", follows.toString());

        ViewPager pager = activity.findViewById(R.id.vp);
        // Tabs are tapped by their titles: the likes page is item 1 and the comments page is item
        // 0.
        tap(activity, "点赞(2)");
        assertEquals(1, pager.getCurrentItem());
        tap(activity, "全部评论(2)");
        assertEquals(0, pager.getCurrentItem());

        ((TextView) activity.findViewById(R.id.edit_commit)).setText("好美的晚霞");
        tap(activity, "发送");
        // The comment is in the second-last request the server received, so one more request
        // follows the send.
        assertEquals("好美的晚霞", backend.server.received().get(backend.server.received().size() - 2).params.get("content"));
        // The comment count in the tab title goes from 2 to 3 once the new comment is accepted.
        assertTrue(texts(activity).contains("全部评论(3)|"));
    }

    @Test
    public void missingMomentShowsTheServersMessage() {
        // Moment 99 does not exist in the server's data, and the toast shows the text the server
        // returned.
        open(99);
        assertEquals("动态不存在", ShadowToast.getTextOfLatestToast());
    }
}
