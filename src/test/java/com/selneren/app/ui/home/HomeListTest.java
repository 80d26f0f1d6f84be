/*
 * Checks the home user list against the test backend. MainActivity's default list asks
 * /index/user_list with type hot, and tapping a row starts UserDetailNewActivity with that row's
 * user_id. A HomeHostFragment added with type new then shows its rows in server order, and a
 * load-more asks for page 2 without changing what is shown. After each test the controller is torn
 * down and Shareds cleared, so signed-in state does not carry into the next test.
 */
package com.selneren.app.ui.home;

import static com.selneren.app.Screens.sent;
import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;


import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.ui.main.MainActivity;
import com.selneren.app.utils.Shareds;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The home list of its type, a row opening the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeListTest {

    @Rule
    public Backend backend = new Backend();
    private ActivityController<MainActivity> main;

    @After
    public void close() {
        main.pause().stop().destroy();
        Shareds.getInstance().clear();
    }

    @Test
    public void homeListsUsersOfItsTypeAndARowOpensTheProfile() {
        backend.signIn(10001);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        // sent returns the parameters posted to that path; hot is the type MainActivity's own list
        // asks for.
        assertEquals("hot", sent(backend, "/index/user_list").get("type"));
        // The expected string lists one row's fields in on-screen order, each followed by a bar,
        // as texts renders them.
        assertTrue(texts(main.get()).contains("小雨|23|在线|上海|豪气值0|声音甜甜的|"));
        tap(main.get(), "小雨");
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserDetailNewActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(10002, profile.getIntExtra("user_id", 0));

        HomeHostFragment newest = new HomeHostFragment();
        Bundle args = new Bundle();
        args.putString("type", "new");
        newest.setArguments(args);
        // commitNow attaches the fragment synchronously, so its view exists before the settle and
        // the text read.
        main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, newest).commitNow();
        Backend.settle();
        String list = texts(newest.getView());
        // Passing list as the message prints the whole screen on failure. The indexOf check holds
        // the server's order, and the empty-state text must be absent.
        assertTrue(list, list.contains("阿杰|30|北京|豪气值800|晴天|25|在线|成都|") && list.indexOf("晴天") < list.indexOf("小雨")
                && !list.contains("暂无数据"));
        ((SmartRefreshLayout) newest.getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        Backend.settle();
        // The request asks for page 2, and the unchanged screen text means the second page added
        // no visible rows.
        assertEquals("2", sent(backend, "/index/user_list").get("page"));
        assertEquals(list, texts(newest.getView()));
    }
}
