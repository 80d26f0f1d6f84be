/*
 * Follows navigation from HelpCenterActivity to the wallet details and help feedback screens and
 * checks what they render from the Backend rule's server data. follow() turns the last started
 * intent into a live activity of the class named in it, so each test first triggers a navigation
 * and then follows it. close clears the Shareds store so a sign-in does not carry into the next
 * test.
 */
package com.selneren.app.ui.me.activity;

import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.utils.RouterChainUtil;
import com.selneren.app.utils.Shareds;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallet details and help feedback screens that the given binders describe. */
@RunWith(RobolectricTestRunner.class)
public class BinderScreensTest {

    @Rule
    public Backend backend = new Backend();

    @After
    public void close() {
        Shareds.getInstance().clear();
    }

    /**
     * The cast is unchecked because Class.forName returns Class<?>.
     */
    @SuppressWarnings("unchecked")
    private static Activity follow(Activity from) throws Exception {
        // Needs an intent with an explicit component; with none started, next is null and the next
        // line throws.
        Intent next = shadowOf(from.getApplication()).getNextStartedActivity();
        // Building from the intent itself hands its extras to the new activity.
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        Backend.settle();
        return activity;
    }

    @Test
    public void walletDetailsListTheCoinRecordsAndReloadOnRefresh() throws Exception {
        backend.signIn(10001);
        Activity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        RouterChainUtil.parseChain(help, "in://myAccount");
        Activity wallet = follow(help);
        assertTrue(texts(wallet), texts(wallet).contains("钱包明细|赠送礼物|2024-04-19 22:10:00|-99|充值|2024-04-18 21:00:00|+1000|"));
        assertFalse(texts(wallet).contains("暂无明细"));

        // Both records shown above are removed, so the refresh that follows must switch to the
        // empty text 暂无明细.
        backend.server.data().getAsJsonArray("coin_records").remove(0);
        backend.server.data().getAsJsonArray("coin_records").remove(0);
        ((SmartRefreshLayout) wallet.findViewById(R.id.smart)).autoRefresh();
        Backend.settle();
        assertTrue(texts(wallet), texts(wallet).endsWith("钱包明细|暂无明细|"));
    }

    @Test
    public void helpQuestionsOpenToTheirAnswers() throws Exception {
        backend.signIn(10001);
        Activity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        Backend.settle();
        // The answer text is hidden until its question is tapped.
        assertFalse(texts(help).contains("在“我的-收费设置”中"));
        tap(help, "如何设置通话收费？");
        assertTrue(texts(help).contains("如何设置通话收费？|在“我的-收费设置”中选择语音和视频的价格。|如何拉黑用户？|"));

        // The section subtitle starts the feedback screen that follow then opens.
        help.findViewById(R.id.tv_section_subtitle).performClick();
        Activity feedback = follow(help);
        assertTrue(texts(feedback).contains("帮助与反馈|如何充值欢币？|如何设置通话收费？|如何拉黑用户？|"));
        tap(feedback, "如何拉黑用户？");
        assertTrue(texts(feedback).endsWith("如何拉黑用户？|拉黑后对方将无法给你发消息和打电话，可在“设置-黑名单”中解除。|"));
        // A second tap on the same question collapses its answer again.
        tap(feedback, "如何拉黑用户？");
        assertTrue(texts(feedback).endsWith("如何拉黑用户？|"));
    }
}
