/*
 * Shows FemaleGuideDialog on a bare Activity as user 10002, follows its 去开通 button to
 * SkillActivity and checks the skill list loaded from the Backend server. Selecting 唱歌 and
 * pressing 开通技能 stores the selection as the user's skills array in the server data and shows an
 * OpenSkillDialog. close clears Shareds so the sign-in does not carry into other tests.
 */
package com.selneren.app.ui.me.activity;

import static com.selneren.app.Screens.dialog;
import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selneren.app.Backend;
import com.selneren.app.dialog.FemaleGuideDialog;
import com.selneren.app.dialog.OpenSkillDialog;
import com.selneren.app.utils.Shareds;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The skills page from the female guide: skills tapped on are opened and kept. */
@RunWith(RobolectricTestRunner.class)
public class SkillActivityTest {

    @Rule
    public Backend backend = new Backend();

    @After
    public void close() {
        Shareds.getInstance().clear();
    }

    @Test
    public void chosenSkillsAreOpenedAndListedAgain() {
        backend.signIn(10002);
        // A plain Activity is enough to host the dialog; the intent it starts is read from this
        // host's shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FemaleGuideDialog guide = new FemaleGuideDialog(host);
        guide.show();
        tap(guide.getWindow().getDecorView(), "去开通");
        Intent started = shadowOf(host).getNextStartedActivity();
        SkillActivity skills = Robolectric.buildActivity(SkillActivity.class, started).setup().get();
        Backend.settle();
        assertTrue(texts(skills).contains("聊天陪伴|陪你聊天解闷|唱歌|语音为你唱首歌|情感咨询|"));
        // Only the tapped skill is stored, so the array ends as ["唱歌"].
        tap(skills, "唱歌");
        tap(skills, "开通技能");
        assertNotNull(dialog(OpenSkillDialog.class));
        assertEquals("[\"唱歌\"]", backend.server.data().getAsJsonObject("users").getAsJsonObject("10002").get("skills").toString());
    }
}
