/*
 * Exercises the messages tab of MainActivity: the notification bar, the header entries, the
 * conversation list mixed with recommendation rows, gift tips, and the say-hello batch seen by a
 * second account. Messages are injected through the IM client's sendMessage for the signed-in
 * user's own sends, or through ImServer.push for messages arriving from a peer. The backend's user
 * records are edited directly to change coins, say-hello counts or follows before a tap. Each
 * action is followed by a settle because network and IM callbacks are queued. The qualifier fixes
 * the screen size so that row layout, and therefore child indexes, is the same on every run.
 */
package com.selneren.app.ui.message.fragment;

import static com.selneren.app.Screens.dialog;
import static com.selneren.app.Screens.sent;
import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.bean.main.MessageEvent;
import com.selneren.app.bean.message.CustomTellHintBean;
import com.selneren.app.dialog.CommonDialog;
import com.selneren.app.dialog.HelloDialog;
import com.selneren.app.ui.main.MainActivity;
import com.selneren.app.ui.me.activity.TopUpMoneyActivity;
import com.selneren.app.bean.message.OfficialMessageBean;
import com.selneren.app.ui.message.activity.ChatActivity;
import com.selneren.app.ui.message.activity.MsgCallActivity;
import com.selneren.app.ui.message.activity.OfficialPushActivity;
import com.selneren.app.ui.message.activity.RationalActivity;
import com.selneren.app.utils.Shareds;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.rong.imlib.ImServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/** The messages tab, its recommendation adapters and MessagePresenter; a chat that sends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MsgListFragmentTest {

    @Rule
    public Backend backend = new Backend();
    private ActivityController<MainActivity> main;
    private MainActivity activity;

    @Before
    public void open() {
        backend.signIn(10001);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        activity = main.get();
    }

    @After
    public void close() {
        main.pause().stop().destroy();
        RongIMClient.getInstance().logout();
        Shareds.getInstance().clear();
    }

    /**
     * Sends to the conversation id u10001, the signed-in user's own IM account. The cast lets
     * callers pass both the app's bean and library message types.
     */
    private void send(Object content) {
        RongIMClient.getInstance().sendMessage(Message.obtain("u10001", Conversation.ConversationType.PRIVATE,
                (io.rong.imlib.model.MessageContent) content), null, null, null);
        Backend.settle();
    }

    @Test
    public void messagesTabShowsNotifyBarHeartHeaderConversationsAndGifts() {
        // With notifications disabled the tab shows the notify bar; the close button then hides
        // it.
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        activity.findViewById(R.id.fl_message).performClick();
        Backend.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_notify).getVisibility());
        activity.findViewById(R.id.iv_open_push_close).performClick();
        Backend.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_notify).getVisibility());
        String shown = texts(activity);
        assertTrue(shown, shown.contains("新人首充特惠：首次充值6元得120欢币|去充值|1|人在线|心动速配|视频速配|你关注的人在线，马上视频|语音速配|听听TA的声音|"));
        RecyclerView list = activity.findViewById(R.id.rv_message);
        assertTrue(texts(list), texts(list).startsWith("为你推荐|一键搭讪|晴天|25|私信|"));

        // A CustomTellHintBean creates a conversation row above the recommendations, and a long
        // click on that row removes it again.
        send(new CustomTellHintBean());
        assertTrue(texts(list).startsWith("星河|"));
        list.getLayoutManager().findViewByPosition(0).performLongClick();
        Backend.settle();
        assertTrue(texts(list).startsWith("为你推荐|"));
        // A text greeting count is staged before the one-key chat-up. The quick-chat request then
        // names the single recommended user, 10003, and the recommendation block leaves the list,
        // so the list is empty.
        backend.server.data().getAsJsonObject("users").getAsJsonObject("10001").getAsJsonObject("say_hello").addProperty("text", 1);
        tap(list, "一键搭讪");
        assertEquals("10003", sent(backend, "/message/v1_0_4/chat/quick").get("chat_userids"));
        assertEquals("", texts(list));

        // The first gift tip shows the sender and the gift name in the reward layout.
        send(CommandMessage.obtain("cmd", "{\"msg_type\":\"msg_send_gift_tip\",\"msg_obj\":{\"sender_name\":\"小雨\","
                + "\"gift_name\":\"玫瑰\",\"theGiftId\":1,\"theUserId\":\"10002\",\"theSendGiftSize\":1}}"));
        assertTrue(texts(activity.findViewById(R.id.layout_reward)).contains("小雨|玫瑰|"));
        // A combo of the same gift adds the new send's size.
        send(CommandMessage.obtain("cmd", "{\"msg_type\":\"msg_send_gift_tip\",\"msg_obj\":{\"sender_name\":\"小雨\","
                + "\"gift_name\":\"玫瑰\",\"theGiftId\":1,\"theUserId\":\"10002\",\"theSendGiftSize\":10}}"));
        // 1 from the first send plus 10 from the combo gives 11, shown as its own segment.
        assertTrue(texts(activity.findViewById(R.id.layout_reward)).contains("|11|"));
    }

    @Test
    public void recommendedUserOpensTheChatOrOffersTopUpWhenCoinsAreShort() {
        activity.findViewById(R.id.fl_message).performClick();
        Backend.settle();
        View row = ((RecyclerView) activity.findViewById(R.id.rv_message)).getChildAt(1);
        assertEquals("晴天", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        ShadowApplication app = shadowOf(activity.getApplication());
        // With enough coins the state button opens ChatActivity; the peer's IM account is the user
        // id with a "u" prefix.
        row.findViewById(R.id.tv_btn_state).performClick();
        Backend.settle();
        android.content.Intent chat = app.getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u10003", chat.getStringExtra("im_account"));

        // With the server balance at zero, the same button shows the top-up dialog instead, and
        // its OK button opens TopUpMoneyActivity.
        backend.server.data().getAsJsonObject("users").getAsJsonObject("10001").addProperty("coin", 0);
        row.findViewById(R.id.tv_btn_state).performClick();
        Backend.settle();
        CommonDialog topUp = dialog(CommonDialog.class);
        assertTrue(texts(topUp).contains("余额不足，充值后才能和TA聊天|"));
        topUp.findViewById(R.id.tv_ok).performClick();
        assertEquals(TopUpMoneyActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSentTextShowsAsAConversationWithThePeersName() {
        activity.findViewById(R.id.fl_message).performClick();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                new android.content.Intent().putExtra("im_account", "u10002")).setup();
        Backend.settle();
        ((TextView) chat.get().findViewById(R.id.et_content)).setText("你好呀");
        chat.get().findViewById(R.id.tv_send).performClick();
        Backend.settle();
        // The chat screen shows the peer's name with the spending notice link, and the sent text
        // under the user's own nickname.
        assertTrue(texts(chat.get()), texts(chat.get()).contains("小雨|理性消费，谨防诈骗 >|") && texts(chat.get()).contains("|星河|你好呀|"));
        // The chat is destroyed before the list is read; the list then shows this conversation
        // first, with its last message.
        chat.pause().stop().destroy();
        RecyclerView list = activity.findViewById(R.id.rv_message);
        // [^|]+ matches the time segment, whose text depends on when the test runs.
        assertTrue(texts(list), texts(list).matches("小雨\\|你好呀\\|[^|]+\\|为你推荐\\|.*"));

        ImServer.push("u10002", Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗"));
        Backend.settle();
        // An incoming text replaces the last message and adds an unread count of 1 after the time.
        assertTrue(texts(list), texts(list).matches("小雨\\|在吗\\|[^|]+\\|1\\|为你推荐\\|.*"));
    }

    @Test
    public void entriesOpenCallRecordsOfficialMessagesAndTheSpendingNotice() {
        activity.findViewById(R.id.fl_message).performClick();
        Backend.settle();
        ShadowApplication app = shadowOf(activity.getApplication());
        // Clears earlier starts so the next started activity is the one opened by the call-record
        // tap.
        app.clearNextStartedActivities();
        activity.findViewById(R.id.iv_call_record).performClick();
        assertEquals(MsgCallActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // Pushing a system message makes an official-messages entry appear in the list, which is
        // then tapped.
        ImServer.push("sys_notice", Conversation.ConversationType.SYSTEM,
                new OfficialMessageBean("{\"title\":\"系统通知\",\"content\":\"欢迎\"}".getBytes(StandardCharsets.UTF_8)));
        Backend.settle();
        tap(activity.findViewById(R.id.rv_message), "官方消息");
        assertEquals(OfficialPushActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new android.content.Intent().putExtra("im_account", "u10002")).setup().get();
        chat.findViewById(R.id.tv_rational).performClick();
        assertEquals(RationalActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWomanGreetsTheRecommendedUsersStillCheckedInABatch() throws Exception {
        // Ends the session started by open() so the test can sign in as 10002 without the first
        // MainActivity still running.
        close();
        backend.signIn(10002);
        backend.server.data().getAsJsonObject("users").getAsJsonObject("10002").add("follows", new JsonArray());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        activity.findViewById(R.id.fl_message).performClick();
        Backend.settle();
        List<Object> events = new ArrayList<>();
        // Collects every MessageEvent argument posted while registered; it is removed right after
        // sending so it does not outlive the test.
        Observer observer = (o, arg) -> events.add(arg);
        MessageEvent.getInstance().addObserver(observer);
        View row = ((RecyclerView) activity.findViewById(R.id.rv_message)).getChildAt(1);
        // The batch row shows a time, two user names and the batch greeting button.
        assertTrue(texts(row), texts(row).matches("\\d\\d:\\d\\d\\|星河\\|阿杰\\|一键打招呼\\|"));
        // Tapping a name unchecks that user, so the request below names only the user still
        // checked.
        tap(row, "阿杰");
        row.findViewById(R.id.tv_all_hello).performClick();
        HelloDialog hello = dialog(HelloDialog.class);
        ((TextView) hello.findViewById(R.id.edt_content)).setText("周末一起爬山吗");
        hello.findViewById(R.id.tv_send).performClick();
        Backend.settle();
        MessageEvent.getInstance().deleteObserver(observer);

        Map<String, String> sent = sent(backend, "/message/chat/quick");
        assertEquals("10001", sent.get("chat_userids"));
        assertEquals("周末一起爬山吗", sent.get("content"));
        // The last event posted marks the one-key greeting as finished.
        assertTrue(new Gson().toJson(events.get(events.size() - 1)).contains("\"one_key_hi_finish\":true"));

        // a pull to refresh brings a later batch into the row that showed the greeted one: it shows its own users
        backend.server.data().getAsJsonObject("users").getAsJsonObject("10002").getAsJsonArray("follows").add(10001);
        // The refresh listener is read from the layout's private field by reflection so a refresh
        // can be started without a drag gesture.
        SmartRefreshLayout refresh = (SmartRefreshLayout) activity.findViewById(R.id.rv_message).getParent();
        Field pulled = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        pulled.setAccessible(true);
        ((OnRefreshListener) pulled.get(refresh)).onRefresh(refresh);
        Backend.settle();
        row = ((RecyclerView) activity.findViewById(R.id.rv_message)).getChildAt(1);
        // With 10001 now in the follows list, the refreshed batch in the same row lists only the
        // other user, so the row must not keep the earlier batch's names.
        assertTrue(texts(row), texts(row).matches("\\d\\d:\\d\\d\\|阿杰\\|一键打招呼\\|"));
    }
}
