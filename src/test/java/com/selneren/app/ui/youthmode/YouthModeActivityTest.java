/*
 * Turns youth mode on and then off for user 10001. The step helper picks up whatever screen the
 * previous one started, types a code and taps its button, so one helper serves the first password
 * screen, the confirm screen and the close screen. Opening takes the code twice and must set the
 * teen field in the stub server data and the shared flag. Closing with a wrong code keeps the
 * screen and shows an error toast, and only the right code finishes it and clears the flag.
 */
package com.selneren.app.ui.youthmode;

import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.utils.Shareds;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.network.AppPrefs;

/** Youth mode: opened with a password set twice, then closed with it; the flag checkOpenTeen reads follows. */
@RunWith(RobolectricTestRunner.class)
public class YouthModeActivityTest {

    @Rule
    public Backend backend = new Backend();

    @After
    public void close() {
        // The flag is static and the test flow sets it, so it is reset here to keep it out of
        // later tests.
        AppPrefs.SHOW_GUIDE_FLAG = false;
        Shareds.getInstance().clear();
    }

    /** Types the code into the step the screen started, taps its button, and gives that step back. */
    @SuppressWarnings("unchecked")
    private static Activity step(Activity from, String code) throws Exception {
        Intent next = shadowOf(from.getApplication()).getNextStartedActivity();
        // The step class is loaded from the intent's component name, so whichever screen was
        // started is built with its own intent.
        Activity step = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        ((TextView) step.findViewById(R.id.ed_code)).setText(code);
        // Only the first password screen labels its button "下一步"; every later step uses "确定".
        tap(step, step.getClass() == YouthFirstPasswordActivity.class ? "下一步" : "确定");
        return step;
    }

    @Test
    public void opensWithAPasswordSetTwiceAndClosesOnlyWithIt() throws Exception {
        backend.signIn(10001);
        ActivityController<YouthModeActivity> controller = Robolectric.buildActivity(YouthModeActivity.class).setup();
        Backend.settle();
        YouthModeActivity youth = controller.get();
        assertTrue(texts(youth).contains("青少年模式未开启|"));
        tap(youth, "开启青少年模式");
        Activity first = step(youth, "1234");
        // Entering the same code a second time confirms it and finishes that step.
        assertTrue(step(first, "1234").isFinishing());
        assertTrue(AppPrefs.SHOW_GUIDE_FLAG);
        assertEquals(1, backend.server.data().getAsJsonObject("users").getAsJsonObject("10001").get("teen").getAsInt());

        // Pausing and resuming runs the screen's resume path again, which must now show youth mode
        // as opened.
        controller.pause().resume();
        Backend.settle();
        assertTrue(texts(youth).contains("青少年模式已开启|"));
        tap(youth, "关闭青少年模式");
        // A wrong code leaves the step open and shows a toast.
        assertFalse(step(youth, "4321").isFinishing());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // Tapping again starts a fresh step, because step has already taken the previous start
        // intent.
        tap(youth, "关闭青少年模式");
        assertTrue(step(youth, "1234").isFinishing());
        assertFalse(AppPrefs.SHOW_GUIDE_FLAG);
    }
}
