/*
 * Opens the ranking screens against the test backend as user 10001. The charm tab shows first, and
 * tapping the rich tab moves the ViewPager to page 1 with its own order. A finished five-minute
 * video call is then appended to the server's calls array, and the weekly video-call ranking must
 * list that call's callee first. Shareds is cleared after each test.
 */
package com.selneren.app.ui.home;

import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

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

/** The home entrance rankings: charm and rich tabs, and the week's video-call stars. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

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

    @Test
    public void rankingsListUsersByTheirValues() {
        RankingListActivity ranking = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        Backend.settle();
        assertTrue(texts(ranking), texts(ranking).contains("魅力榜|富豪榜|1|小雨|5200|2|晴天|1800|"));
        tap(ranking, "富豪榜");
        assertEquals(1, ((ViewPager) ranking.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(texts(ranking), texts(ranking).contains("1|星河|3200|2|阿杰|800|"));

        // The start time is now in epoch seconds, so the call falls in the current week. With
        // state ended and 5 minutes, it puts its callee ahead of the other listed user, who shows
        // 0 minutes.
        backend.server.data().getAsJsonArray("calls").add(com.google.gson.JsonParser.parseString(
                "{\"caller\": 10001, \"callee\": 10003, \"video\": 1, \"state\": \"ended\", \"minutes\": 5, \"start\": "
                        + System.currentTimeMillis() / 1000 + "}"));
        VideoCallRankingActivity stars = Robolectric.buildActivity(VideoCallRankingActivity.class).setup().get();
        Backend.settle();
        assertTrue(texts(stars), texts(stars).contains("视频周星榜|1|晴天|5分钟|2|小雨|0分钟|"));
    }
}
