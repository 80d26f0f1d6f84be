/*
 * Opens MainActivity for user 10001, switches to the discover tab and taps its tiles by their
 * visible text. It checks that they start PublishDynamicActivity and SafetyCenterActivity, show a
 * SearchDialog, and switch to the me tab. The activity controller is kept in a field so close()
 * can pause, stop and destroy the activity after the test and then clear Shareds.
 */
package com.selneren.app.ui.discover.fragment;

import static com.selneren.app.Screens.dialog;
import static com.selneren.app.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.dialog.SearchDialog;
import com.selneren.app.ui.dynamic.activity.PublishDynamicActivity;
import com.selneren.app.ui.main.MainActivity;
import com.selneren.app.ui.me.fragment.MyFragment;
import com.selneren.app.ui.safety.SafetyCenterActivity;
import com.selneren.app.utils.Shareds;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** The discover tab's tiles. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    @Rule
    public Backend backend = new Backend();
    /**
     * Set by the test, and close() uses it. If the test fails before the assignment, close()
     * throws a NullPointerException.
     */
    private ActivityController<MainActivity> main;

    @After
    public void close() {
        main.pause().stop().destroy();
        Shareds.getInstance().clear();
    }

    @Test
    public void tilesOpenPublishSafetySearchAndTheMeTab() {
        backend.signIn(10001);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        MainActivity activity = main.get();
        // Switching tabs loads the discover content, so the backend is settled before any tile is
        // tapped.
        activity.findViewById(R.id.ll_discover).performClick();
        Backend.settle();
        // Each getNextStartedActivity call takes the next recorded start, so each assertion checks
        // the activity its own tap started.
        ShadowApplication app = shadowOf(activity.getApplication());
        tap(activity, "发布动态");
        assertEquals(PublishDynamicActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        tap(activity, "安全中心");
        assertEquals(SafetyCenterActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        tap(activity, "新人推荐");
        assertNotNull(dialog(SearchDialog.class));
        // This tile starts no activity. It swaps MainActivity's fragment to the one tagged "me",
        // which must be a visible MyFragment.
        tap(activity, "我的资料");
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("me") instanceof MyFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("me").isVisible());
    }
}
