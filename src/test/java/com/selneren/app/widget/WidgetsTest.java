/*
 * Builds four custom views in a plain Activity and checks what each one shows or reports. Tab
 * changes come through the tab bar's listener, and unread counts through its badge. The message
 * list is changed by add and remove calls and read back through its adapter count. The avatar is
 * drawn into a bitmap, and native graphics mode makes the canvas produce real pixels for that
 * check to read.
 */
package com.selneren.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selneren.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The tab bar, the sex-and-age tag, the system message list and the rounded avatar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    @Test
    public void widgetsSelectTabsTagAgesListMessagesAndDrawAvatars() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainTabLayout tabs = new MainTabLayout(activity);
        List<String> picked = new ArrayList<>();
        // Each report is stored as the tab index followed by its name.
        tabs.setOnHomeCheckedChangeListener((i, tabName) -> picked.add(i + tabName));
        tabs.findViewById(R.id.ll_me).performClick();
        tabs.findViewById(R.id.ll_home).performClick();
        // Only the tap on me is reported, as index 4, and me stays the selected tab after the home
        // tap.
        assertEquals("[4me]", picked.toString());
        assertTrue(tabs.findViewById(R.id.tv_me).isSelected());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.tab_me_indicator).getVisibility());
        TextView unread = tabs.findViewById(R.id.tv_chat_message_count);
        // Counts above 99 show as "99+", and a count of 0 hides the badge.
        tabs.setUnReadMessageCount(120);
        assertEquals("99+", unread.getText().toString());
        tabs.setUnReadMessageCount(0);
        assertEquals(View.GONE, unread.getVisibility());

        SexAgeView tag = new SexAgeView(activity);
        // Sex 0 with age 20 shows "20" with an icon drawn to its left.
        tag.setSexAge(0, 20);
        assertEquals("20", tag.getText().toString());
        assertNotNull(tag.getCompoundDrawables()[0]);

        SystemMessageRecycler messages = new SystemMessageRecycler(activity);
        messages.addItem(7, "<b>系统</b>提示");
        messages.addItem("欢迎来到直播间");
        // Only the item added with id 7 is removed by that id, leaving the one added without an
        // id.
        messages.removeItem(7);
        assertEquals(1, messages.getAdapter().getItemCount());

        HomeListAvator avatar = new HomeListAvator(activity);
        avatar.setBackgroundColor(Color.RED);
        avatar.layout(0, 0, 40, 40);
        Bitmap drawn = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        avatar.draw(new Canvas(drawn));
        // The corner pixel is fully transparent while the centre keeps the red background, so the
        // drawing is clipped to the avatar's rounded shape.
        assertEquals(0, drawn.getPixel(0, 0));
        assertEquals(Color.RED, drawn.getPixel(20, 20));
    }
}
