/*
 * Signs user 10001 in, opens the main screen and logs in to the IM before each test, then feeds
 * Rong command messages, JSON carrying msg_type and msg_obj, through the IM and checks what each
 * one causes: a dialog and its texts, an event delivered to MessageEvent's observers, or an
 * activity start. Most tests send the command as a private message to the user's own account; one
 * has the IM server push it from the system account instead. The shadow queue of started
 * activities is drained by started(), so calling it just before a tap leaves only that tap's
 * starts to check.
 */
package com.selneren.app.bean.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.dialog.ProhibitUserDialog;
import com.selneren.app.dialog.TaskDoneDialog;
import com.selneren.app.eventbean.EventBean;
import com.selneren.app.ui.login.LoginUserActivity;
import com.selneren.app.ui.main.MainActivity;
import com.selneren.app.ui.me.activity.TopUpMoneyActivity;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.UserUtilKt;

import callback.HangUpCallback;
import io.rong.imlib.ImServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Rong command messages to the signed-in user, routed by the IM event hub. */
@RunWith(RobolectricTestRunner.class)
public class MessageEventTest {

    @Rule
    public Backend backend = new Backend();

    private ActivityController<MainActivity> main;

    @Before
    public void signedIn() {
        // Command messages go to u10001, the IM account of the user signed in here.
        backend.signIn(10001);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The login result is not checked; the settle that follows lets the login finish before
        // any test runs.
        UserUtilKt.loginIM(new HangUpCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        Backend.settle();
    }

    @After
    public void close() {
        // The main activity is torn down before the IM logout, so the next test starts with
        // neither an open screen nor an IM user.
        main.pause().stop().destroy();
        RongIMClient.getInstance().logout();
    }

    /**
     * Sends the command to u10001, the signed-in user's own account, then settles so its handlers
     * have run before the caller asserts.
     */
    private static void command(String data) {
        RongIMClient.getInstance().sendMessage(Message.obtain("u10001", Conversation.ConversationType.PRIVATE,
                CommandMessage.obtain("cmd", data)), null, null, null);
        Backend.settle();
    }

    /**
     * Each getNextStartedActivity call removes one queued intent, so the loop stops on null and
     * leaves the queue empty.
     */
    private static List<String> started() {
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void prohibitCommandShowsTheNoticeAndClosingItSignsOut() {
        command("{\"msg_type\":\"out\",\"msg_obj\":{\"text\":\"账号违规\",\"button_text\":\"联系客服\"}}");
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof ProhibitUserDialog);
        assertEquals("账号违规", ((TextView) notice.findViewById(R.id.tv_tips)).getText().toString());
        // Discards earlier starts, so the check below sees only what closing the notice launched.
        started();
        notice.findViewById(R.id.iv_close).performClick();
        Backend.settle();
        // Closing the notice signs out everywhere: user id 0, no IM user, the login screen started
        // and the main screen finishing.
        assertEquals(0, Shareds.getInstance().getUserId());
        assertNull(RongIMClient.getInstance().getCurrentUserId());
        assertTrue(started().contains(LoginUserActivity.class.getName()));
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void commandsReachObserversAndTheRechargeTip() {
        List<Object> seen = new ArrayList<>();
        Observer observer = (o, arg) -> seen.add(arg);
        MessageEvent.getInstance().addObserver(observer);
        // This command has no msg_type; only the lack-coin one below reaches the observer, so the
        // count is 1.
        command("{\"msg_obj\":{}}");
        command("{\"msg_type\":\"msg_lack_coin\"}");
        MessageEvent.getInstance().deleteObserver(observer);
        assertEquals(1, seen.size());
        assertTrue(((EventBean) seen.get(0)).isMsg_lack_coin());

        command("{\"msg_type\":\"msg_pop_recharge_tip\",\"msg_obj\":{\"tip1\":\"充值送会员\"}}");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("充值送会员", ((TextView) tip.findViewById(R.id.tv_t2)).getText().toString());
        // tv_t3's text does not come from the command; only tip1 is sent.
        assertEquals("今日无限发送私信", ((TextView) tip.findViewById(R.id.tv_t3)).getText().toString());
        started();
        tip.findViewById(R.id.iv_recharge_button).performClick();
        assertTrue(started().contains(TopUpMoneyActivity.class.getName()));
    }

    @Test
    public void aRechargeTipWithNoScreenOpenDoesNotCrash() {
        main.pause().stop().destroy();
        // Nulls the rechargeTipDialog field of the MessageEvent instance, so this command finds no
        // dialog kept from before.
        ReflectionHelpers.setField(MessageEvent.getInstance(), "rechargeTipDialog", null);
        command("{\"msg_type\":\"msg_pop_recharge_tip\",\"msg_obj\":{\"tip1\":\"充值送会员\"}}");
        // The test passes if nothing throws; a fresh main screen gives close() a live activity to
        // tear down.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
    }

    @Test
    public void aCommandPushedFromTheSystemAccountOpensItsDialog() {
        // Pushed by the IM server from the system account rather than sent to u10001; a
        // task_reward command opens a TaskDoneDialog showing the reward text.
        ImServer.push("sys_authority", Conversation.ConversationType.SYSTEM, CommandMessage.obtain("cmd",
                "{\"msg_type\":\"task_reward\",\"msg_obj\":{\"title\":\"每日签到\",\"reward\":\"+20金币\"}}"));
        Backend.settle();
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof TaskDoneDialog);
        assertEquals("+20金币", ((TextView) done.findViewById(R.id.tv_reward)).getText().toString());
    }
}
