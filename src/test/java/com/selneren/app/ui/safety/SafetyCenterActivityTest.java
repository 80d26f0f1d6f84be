/*
 * Opens the safety centre without signing in first and checks the score, the warning, the
 * deduction records and the rules entry. Each test opens the screen through open(), which settles
 * its loads before texts are read. The second test sets the backend's session to 0, after which
 * the screen shows only the empty-records text.
 */
package com.selneren.app.ui.safety;

import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selneren.app.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The safety centre. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SafetyCenterActivityTest {

    @Rule
    public Backend backend = new Backend();

    private static Activity open() {
        Activity activity = Robolectric.buildActivity(SafetyCenterActivity.class).setup().get();
        Backend.settle();
        return activity;
    }

    @Test
    public void showsScoreWarningAndRecordsAndOpensTheRules() {
        Activity activity = open();
        String shown = texts(activity);
        // The deduction record shows its time, reason and points as adjacent labels.
        assertTrue(shown, shown.contains("95|当前安全分|安全分低于60分将限制部分功能|平台规则|")
                && shown.contains("2024-04-20 10:00:00|资料含有联系方式|-5|"));
        tap(activity, "平台规则");
        Intent web = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The rules entry opens a web page whose address is passed in the "url" extra.
        assertEquals("https://web.app.example/rule/platform/index.html", web.getStringExtra("url"));
    }

    @Test
    public void failedLoadShowsTheEmptyRecords() {
        // Setting session to 0 makes the load fail, so the screen ends with the empty-records
        // text.
        backend.server.data().addProperty("session", 0);
        assertTrue(texts(open()).endsWith("暂无扣分记录|"));
    }
}
