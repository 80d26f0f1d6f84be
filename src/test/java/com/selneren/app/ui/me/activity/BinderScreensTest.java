package com.selneren.app.ui.me.activity;

import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selneren.app.R;
import com.selneren.app.utils.RouterChainUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 21: the wallet details and help feedback screens that the given binders describe. */
@RunWith(RobolectricTestRunner.class)
public class BinderScreensTest {

    @SuppressWarnings("unchecked")
    private static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
    }

    @Test
    public void walletDetailsAndHelpFeedbackOpenFromTheirRowsAndGoBack() throws Exception {
        Activity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        help.findViewById(R.id.tv_section_subtitle).performClick();
        Activity feedback = follow(help);
        assertTrue(texts(feedback).contains("帮助与反馈|"));
        feedback.findViewById(R.id.iv_back).performClick();

        RouterChainUtil.parseChain(help, "in://myAccount");
        Activity wallet = follow(help);
        assertTrue(texts(wallet).contains("钱包明细|暂无明细|"));
        wallet.findViewById(R.id.iv_back).performClick();
        assertTrue(feedback.isFinishing() && wallet.isFinishing());
    }
}
