/*
 * Opens the message-section screens as standalone activities for user 10001 and checks their texts
 * against the backend's data. open() builds a screen and settles its first requests; the say-hello
 * settings screen first shows a tips dialog that must be answered before its content is checked.
 * close() logs out of the IM client, clears the channel, resets a per-user MMKV key and clears the
 * cached profile and token, because all of these are process-wide state that would otherwise carry
 * into the next test. The greeting test shows that saving in the child editors updates the
 * server's hello_list and the counts on the settings screen that is still open.
 */
package com.selneren.app.ui.message.activity;

import static com.selneren.app.Screens.dialog;
import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.bean.message.OfficialMessageBean;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.UserUtilKt;

import app.network.ApiConfig;
import app.network.AppPrefs;
import callback.HangUpCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Say-hello settings, official messages, call records, the rational-spending notice. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    @Rule
    public Backend backend = new Backend();
    private JsonObject me;

    @Before
    public void signIn() {
        backend.signIn(10001);
        me = backend.server.data().getAsJsonObject("users").getAsJsonObject("10001");
    }

    @After
    public void close() {
        Shareds.getInstance().clear();
        RongIMClient.getInstance().logout();
        ApiConfig.currentChannel = null;
        // Resets the value stored under this per-user key so the say-hello state saved in one test
        // does not carry over into the next.
        MMKV.defaultMMKV().encode("SayHello10001", 0);
        AppPrefs.CACHED_TOKEN = "";
    }

    /**
     * Settles after setup so the screen's first requests have completed before callers read its
     * texts.
     */
    private static Activity open(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        Backend.settle();
        return activity;
    }

    @Test
    public void sayHelloShowsTheCountsOnceTheTipsAreAgreed() {
        // The server reports two text greetings, which appears as the "2 条" count once the tips
        // are agreed.
        me.getAsJsonObject("say_hello").addProperty("text", 2);
        Activity activity = open(SayHelloSettingActivity.class);
        // The dialog is reached through its window's decor view because tap searches a view tree
        // by text.
        tap(dialog(Dialog.class).getWindow().getDecorView(), "同意");
        assertTrue(texts(activity).contains("打招呼设置|设置后，系统会用你的招呼语帮你打招呼|"));
        assertTrue(texts(activity).contains("2 条|") && texts(activity).contains("未设置|"));
        tap(activity, "文字招呼");
        Intent edit = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(EditTextSHActivity.class.getName(), edit.getComponent().getClassName());

        // Reopening the screen after agreeing shows no dialog, so the agreement is remembered
        // between openings.
        open(SayHelloSettingActivity.class);
        assertNull(dialog(Dialog.class));
    }

    @Test
    public void greetingsAddedRemovedAndSavedAreCountedOnTheSettings() throws Exception {
        Activity settings = open(SayHelloSettingActivity.class);
        tap(dialog(Dialog.class).getWindow().getDecorView(), "同意");
        tap(settings, "文字招呼");
        Activity text = Robolectric.buildActivity(EditTextSHActivity.class, shadowOf(settings.getApplication()).getNextStartedActivity()).setup().get();
        Backend.settle();
        // Two greetings are added, then the first row is deleted, so only the second one is saved.
        for (String words : new String[]{"你好", "在吗"}) {
            ((EditText) text.findViewById(R.id.ed_content)).setText(words);
            tap(text, "添加");
        }
        tap(((RecyclerView) text.findViewById(R.id.rv_list)).getChildAt(0), "删除");
        tap(text, "保存");
        assertTrue(text.isFinishing());
        // The server keeps the saved text greetings as a JSON array of strings.
        assertEquals("[\"在吗\"]", me.getAsJsonObject("hello_list").get("text").toString());
        assertTrue(texts(settings).contains("文字招呼|1 条|"));

        AppPrefs.CACHED_TOKEN = "https://res.app.example/";
        File picture = new File(settings.getCacheDir(), "hello.jpg");
        Files.write(picture.toPath(), "a picture".getBytes(StandardCharsets.UTF_8));
        tap(settings, "图片招呼");
        Activity image = Robolectric.buildActivity(HelloImageActivity.class, shadowOf(settings.getApplication()).getNextStartedActivity()).setup().get();
        Backend.settle();
        tap(image, "添加");
        Intent picker = shadowOf(image).getNextStartedActivityForResult().intent;
        shadowOf(image).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        Backend.settle();
        tap(image, "保存");
        // The image greeting is stored by upload name in hello_list.image; the bytes kept under
        // that name must equal the file written above.
        String name = me.getAsJsonObject("hello_list").getAsJsonArray("image").get(0).getAsString();
        assertEquals("a picture", new String(backend.server.upload("/" + name), StandardCharsets.UTF_8));
        // The settings screen's counts update after the editors save, without the screen being
        // reopened.
        assertTrue(texts(settings).contains("图片招呼|1 条|"));
    }

    @Test
    public void refusingTheSayHelloTipsClosesTheScreen() {
        Activity activity = open(SayHelloSettingActivity.class);
        tap(dialog(Dialog.class).getWindow().getDecorView(), "不同意");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void officialMessagesCallRecordsAndTheNoticeShow() {
        // The official-message screen reads this channel; its first opening, before any notice is
        // sent, shows the empty state.
        ApiConfig.currentChannel = "sys_notice";
        assertTrue(texts(open(OfficialPushActivity.class)).contains("官方消息|暂无消息|"));
        // Logs in to the IM client with a callback that ignores the result; the settle below lets
        // the login finish before a message is sent.
        UserUtilKt.loginIM(new HangUpCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        Backend.settle();
        byte[] notice = "{\"title\":\"系统通知\",\"content\":\"欢迎来到平台\"}".getBytes(StandardCharsets.UTF_8);
        // Sends a system-conversation message whose body is JSON with a title and content;
        // reopening the screen then lists both.
        RongIMClient.getInstance().sendMessage(Message.obtain("sys_notice", Conversation.ConversationType.SYSTEM,
                new OfficialMessageBean(notice)), null, null, null);
        Backend.settle();
        assertTrue(texts(open(OfficialPushActivity.class)).contains("系统通知|欢迎来到平台|"));

        assertTrue(texts(open(MsgCallActivity.class)).contains("通话记录|暂无通话记录|"));
        JsonObject call = new JsonObject();
        call.addProperty("caller", 10001);
        call.addProperty("callee", 10003);
        // A record in which 10001 called 10003 makes the list show the other user's profile on the
        // next opening, because the screen reloads calls each time it opens.
        backend.server.data().getAsJsonArray("calls").add(call);
        assertTrue(texts(open(MsgCallActivity.class)).contains("通话记录|晴天|25|关注|"));

        assertTrue(texts(open(RationalActivity.class)).contains("理性消费|理性消费，健康交友|"));
    }
}
