package com.selneren.app.callhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.PowerManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.selneren.app.Backend;
import com.selneren.app.Peer;
import com.selneren.app.R;
import com.selneren.app.bean.message.CustomVideoHintBean;
import com.selneren.app.ui.main.MainActivity;
import com.selneren.app.ui.video.VideoCallActivity;
import com.selneren.app.utils.RouterUtilKt;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** Outgoing and incoming calls through the RTM and RTC stand-ins, from the main screen of the signed-in user 10001. */
@RunWith(RobolectricTestRunner.class)
public class AgoraCallProxyTest {

    @Rule
    public Backend backend = new Backend();
    @Rule
    public Peer peer = new Peer("u10002");
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity main;

    @Before
    public void setUp() {
        backend.signIn(10001);
        // Camera and microphone are granted before any screen opens, as for a user who allowed
        // both.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        // Empties the started-activity queue, so next() sees only what a test starts.
        shadowOf(app).clearNextStartedActivities();
    }

    /** Builds the activity the app started last, as Android would. */
    @SuppressWarnings("unchecked")
    private Activity next() throws ClassNotFoundException {
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        Backend.settle();
        return activity;
    }

    /** The app's requests so far, without picture fetches. */
    private String posted() {
        // (?m) lets ^ match each line start, so every line ending in .jpg or .png is removed with
        // its newline; "/a.png\n/index/x\n" becomes "/index/x\n".
        return backend.paths().replaceAll("(?m)^.*\\.(jpg|png)\n", "");
    }

    private void hangUp(Activity video) {
        // The stop button opens a confirm dialog; its yes button ends the call.
        video.findViewById(R.id.iv_calling_stop).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Backend.settle();
    }

    /** The call record written to the conversation with imAccount, as its message's JSON. */
    private String record(String imAccount) {
        List<Message> messages = new ArrayList<>();
        // The callback fills the list; the settle below lets it run before the first message is
        // read as a CustomVideoHintBean.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, imAccount, -1, 10,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> list) {
                        messages.addAll(list);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        Backend.settle();
        return new String(((CustomVideoHintBean) messages.get(0).getContent()).encode(), StandardCharsets.UTF_8);
    }

    @Test
    public void outgoingCallIsAnsweredIntoTheCallScreenAndItsHangUpWritesTheCallRecord() throws Exception {
        // The home page's first tile, video match: a man's follow-heart call after the call-state check.
        RecyclerView tiles = main.findViewById(R.id.rv_top_list);
        tiles.getChildAt(0).performClick();
        Backend.settle();
        // The screen the tile started is built but not checked; the invitation the peer got is
        // checked instead.
        next();
        // peer.last() is the invitation the peer received; its content carries the caller's own IM
        // account, nickname and id, the video type, the quick-call source and a price of 60.
        JSONObject content = new JSONObject(peer.last().getContent());
        assertEquals("u10001", content.getString(CallConstants.PARAM_IM_ACCOUNT));
        assertEquals("星河", content.getString(CallConstants.PARAM_NICK_NAME));
        assertEquals(10001, content.getInt(CallConstants.PARAM_USER_ID));
        assertEquals(CallConstants.CALL_TYPE_VIDEO, content.getInt(CallConstants.PARAM_CALL_TYPE));
        assertEquals(CallConstants.CALL_FROM_QUICK, content.getInt(CallConstants.PARAM_CALL_FROM));
        assertEquals(60, content.getInt(CallConstants.PARAM_CALL_PRICE));
        // The call-state check must come right before quick_call, with no request between.
        assertTrue(posted().contains("/index/v1_2_0/call_status/check\n/message/v1_1_0/quick_call\n"));

        // The peer accepting is what makes the app start VideoCallActivity and set call state 1.
        peer.calls().acceptRemoteInvitation(peer.last(), null);
        Backend.settle();
        Activity video = next();
        assertTrue(video instanceof VideoCallActivity);
        assertEquals(1, AgoraCallProxy.getInstance().getCallState());
        // The peer joins the channel named in its own invitation, the one the app called on.
        peer.join(peer.last().getChannelId());
        Backend.settle();

        hangUp(video);
        assertTrue(posted().endsWith("/index/hangup_video\n"));
        // The server counted no minutes (the peer here is no app that posts its answer): the record's text for that.
        assertTrue(record("u10002").contains("\"content\":\"[常规通话]  1分钟\""));
        // After hang-up the call state is back to -1, the idle value also checked in the other
        // tests.
        assertEquals(-1, AgoraCallProxy.getInstance().getCallState());
    }

    @Test
    public void aBusyCallerCallsNobodyAndAnOfflineCalleeEndsTheCallAsMissed() throws Exception {
        // A talking call row with caller 10001 makes the caller busy, so tv_pay ends with the busy
        // toast and no call_video request.
        backend.server.data().getAsJsonArray("calls").add(JsonParser.parseString("{\"caller\":10001,\"callee\":10003,\"state\":\"talking\"}"));
        RouterUtilKt.navCallVideo(main, 10004);
        Backend.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        Backend.settle();
        assertEquals("您正在通话中，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(posted().contains("/index/call_video"));

        // Not busy, and the callee is online for the server but not signed in to the call service.
        backend.server.data().getAsJsonArray("calls").remove(0);
        // online_status 1 makes 10004 online for the server, while no Peer signs 10004 in to the
        // call service.
        backend.server.data().getAsJsonObject("users").getAsJsonObject("10004").addProperty("online_status", 1);
        RouterUtilKt.navCallVideo(main, 10004);
        Backend.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        Backend.settle();
        assertTrue(posted().endsWith("/index/call_video\n"));
        // call_video was posted, but the call then ends unanswered: state -1 and a "未接听" record in
        // the u10004 conversation.
        assertEquals(-1, AgoraCallProxy.getInstance().getCallState());
        assertTrue(record("u10004").contains("\"content\":\"未接听\""));
    }

    @Test
    public void incomingCallIsAnsweredTimedCheckedAndHungUp() throws Exception {
        // A call that arrives while the screen is dark wakes it.
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        peer.call("u10001", Peer.VIDEO_FROM_10002);
        Backend.settle();
        assertNotNull(ShadowPowerManager.getLatestWakeLock());
        Activity video = next();
        video.findViewById(R.id.fl_call_accept).performClick();
        Backend.settle();
        // Accepting posts calling_info and then answer, and the peer gets
        // onLocalInvitationAccepted.
        assertTrue(posted().endsWith("/index/v1_2_0/video/calling_info\n/index/v1_2_2/call/answer\n"));
        assertTrue(peer.events.contains("onLocalInvitationAccepted"));

        // The peer joins the channel the app holds for this call.
        peer.join(AgoraCallProxy.getInstance().getChannelId());
        Backend.settle();
        // Real time passes for 10.3 s, so the timer reads 00:1x and the call-checking request has
        // been posted.
        Thread.sleep(10_300);
        Backend.settle();
        assertTrue(((TextView) video.findViewById(R.id.tv_man_time)).getText().toString().matches("00:1\\d"));
        assertTrue(posted().endsWith("/index/call_checking\n"));
        assertEquals(1, peer.socket.open());
        // A second invitation while talking is refused as busy.
        peer.call("u10001", Peer.VIDEO_FROM_10002);
        Backend.settle();
        assertEquals("onLocalInvitationRefused", peer.events.get(peer.events.size() - 1));

        hangUp(video);
        assertTrue(posted().endsWith("/index/hangup_video\n"));
        // The first hangup_video request's channel_id is caller 10002, callee 10001, then "|1|1",
        // the suffix that StartApp's ring uses for a video call.
        assertEquals("10002|10001|1|1", backend.server.received().stream().filter(r -> r.path.equals("/index/hangup_video"))
                .findFirst().get().params.get("channel_id"));
        assertEquals(0, peer.socket.open());
        assertTrue(video.isFinishing());
    }

    @Test
    public void refusingOrCancellingARingingCallTellsTheServerAndThePeer() throws Exception {
        peer.call("u10001", Peer.VIDEO_FROM_10002);
        Backend.settle();
        // Cancelling on the ringing incoming screen posts hangup, and the peer sees its invitation
        // refused.
        next().findViewById(R.id.fl_call_cancel).performClick();
        Backend.settle();
        assertTrue(posted().endsWith("/index/hangup\n"));
        assertEquals("onLocalInvitationRefused", peer.events.get(peer.events.size() - 1));

        ((RecyclerView) main.findViewById(R.id.rv_top_list)).getChildAt(0).performClick();
        Backend.settle();
        // tv_cancel on the outgoing calling screen also posts hangup; the peer sees
        // onRemoteInvitationCanceled and the app's state returns to -1.
        next().findViewById(R.id.tv_cancel).performClick();
        Backend.settle();
        assertTrue(posted().endsWith("/index/hangup\n"));
        assertEquals("onRemoteInvitationCanceled", peer.events.get(peer.events.size() - 1));
        assertEquals(-1, AgoraCallProxy.getInstance().getCallState());
    }
}
