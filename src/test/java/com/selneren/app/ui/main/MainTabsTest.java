/*
 * Drives MainActivity under Robolectric against the Backend rule's server and checks which tab
 * page is visible after taps and setMainIndex calls. The test object can register itself on the
 * default EventBus, and onTab then records each MainTabEvent tag into tabs. shown() reads the
 * visible fragment from the activity's fragment manager, so it only works once a test has built
 * the activity into main. close unregisters from the bus, tears the activity down and logs out of
 * RongIMClient after every test. The last test checks that a relaunch through the single-task
 * launch mode reuses the same screen.
 */
package com.selneren.app.ui.main;

import static com.selneren.app.Screens.count;
import static com.selneren.app.Screens.dialog;
import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.event.MainTabEvent;
import com.selneren.app.dialog.ProhibitUserDialog;
import com.selneren.app.ui.discover.fragment.DiscoverFragment;
import com.selneren.app.ui.dynamic.activity.DynamicDetailNewActivity;
import com.selneren.app.ui.dynamic.activity.PublishDynamicActivity;
import com.selneren.app.ui.dynamic.fragment.DynamicFragment;
import com.selneren.app.ui.home.fragment.HomeAllFragment;
import com.selneren.app.ui.me.fragment.MyFragment;
import com.selneren.app.ui.message.fragment.MsgListFragment;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen's tabs, one main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Tab tags in the order their MainTabEvents arrived; only the test that registers this object
     * on the bus fills it.
     */
    private final List<String> tabs = new ArrayList<>();
    /**
     * Each test must assign this before close runs, because close calls pause, stop and destroy on
     * it without a null check.
     */
    private ActivityController<MainActivity> main;

    @Subscribe
    public void onTab(MainTabEvent event) {
        tabs.add(event.tag);
    }

    @After
    public void close() {
        // Stops this instance receiving events that later tests post.
        EventBus.getDefault().unregister(this);
        main.pause().stop().destroy();
        RongIMClient.getInstance().logout();
    }

    /**
     * Returns the class of the first visible fragment in the support fragment manager's list, or
     * null when none is visible.
     */
    private Class<?> shown() {
        for (Fragment page : main.get().getSupportFragmentManager().getFragments()) {
            if (page.isVisible()) {
                return page.getClass();
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchByTapAndBySetMainIndexAndPostTheirEvent() {
        backend.signIn(10001);
        // Registered before the activity is built, so the event for the initial home tab is
        // captured too, as the first entry of the expected list shows.
        EventBus.getDefault().register(this);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        assertEquals(HomeAllFragment.class, shown());
        main.get().findViewById(R.id.ll_discover).performClick();
        assertEquals(DiscoverFragment.class, shown());
        main.get().setMainIndex("msg");
        assertEquals(MsgListFragment.class, shown());
        main.get().setMainIndex("me");
        assertEquals(MyFragment.class, shown());
        assertTrue(main.get().findViewById(R.id.ll_me).isSelected());
        main.get().setMainIndex("dynamic");
        assertEquals(DynamicFragment.class, shown());
        // "nearby" leaves the dynamic page showing and adds no event, which is why the expected
        // list ends at "dynamic".
        main.get().setMainIndex("nearby");
        assertEquals(DynamicFragment.class, shown());
        // The event tags are not the setMainIndex keys: the key "msg" posts "message".
        assertEquals(Arrays.asList("home", "discover", "message", "me", "dynamic"), tabs);
    }

    @Test
    public void discoversMomentsTileShowsTheMomentsAndARowOpensItsDetail() {
        backend.signIn(10001);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        main.get().findViewById(R.id.ll_discover).performClick();
        tap(main.get(), "动态广场");
        assertEquals(DynamicFragment.class, shown());
        // texts() gives the screen's texts joined by "|"; each moment row contributes its name,
        // time, follow state and text in screen order.
        assertTrue(texts(main.get()), texts(main.get()).contains("晴天|2024-05-02 09:00:00|+关注|周末去爬山|小雨|2024-05-01 19:20:00|已关注|今天的晚霞好美|"));
        tap(main.get(), "周末去爬山");
        // getNextStartedActivity removes the intent it returns, so the later check after 发布 reads
        // the publish intent and not this one.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DynamicDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        // 0 is only the fallback when the extra is missing; the tapped moment must arrive as 2.
        assertEquals(2, detail.getIntExtra("moment_id", 0));
        tap(main.get(), "发布");
        assertEquals(PublishDynamicActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** navMain (here from the prohibit pop-up) brings back the one main screen instead of a new one that asks for the pop-ups again. */
    @Test
    public void mainScreenStaysOneOnNavMain() throws Exception {
        // Status 1 on user 10001 in the server data is what makes the screen show
        // ProhibitUserDialog, as the assertion below checks.
        backend.server.data().getAsJsonObject("users").getAsJsonObject("10001").addProperty("status", 1);
        backend.signIn(10001);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        assertNotNull(dialog(ProhibitUserDialog.class));
        // This intent is the MainActivity launch that the pop-up triggers.
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // The manifest's singleTask mode means the system hands the intent to the running
        // instance; Robolectric does not do this routing itself.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
        // Replays what singleTask does: the existing activity receives the intent through
        // onNewIntent instead of a second activity being built.
        main.pause().newIntent(again).resume();
        Backend.settle();
        // A count of 1 means the redelivered intent did not fetch the pop-ups a second time.
        assertEquals(1, count(backend, "/index/v1_3_0/pop_show"));
        assertEquals(HomeAllFragment.class, shown());
    }
}
