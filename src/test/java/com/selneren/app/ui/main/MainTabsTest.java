package com.selneren.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.event.MainTabEvent;
import com.selneren.app.ui.discover.fragment.DiscoverFragment;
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
import org.robolectric.android.controller.ActivityController;

/** Job 3: the main screen's four tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Rule
    public Backend backend = new Backend();

    private final List<String> tabs = new ArrayList<>();
    private ActivityController<MainActivity> main;

    @Subscribe
    public void onTab(MainTabEvent event) {
        tabs.add(event.tag);
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
        main.pause().stop().destroy();
        RongIMClient.getInstance().logout();
    }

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
        assertEquals(MyFragment.class, shown());
        assertEquals(Arrays.asList("home", "discover", "message", "me"), tabs);
    }
}
