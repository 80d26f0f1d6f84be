/*
 * Drives VideoCallActivity for user 10001 while a Peer rule for u10002 rings a video call. setUp
 * signs in, grants camera and microphone permissions and sets up MainActivity. The peer's call
 * then starts the call screen, which is built from that started intent. Call state lives in the
 * AgoraCallProxy, AgoraVideoHelper and VideoFloatBoxView singletons, which outlive the activity,
 * so tests that minimize the call hide the float box at the end.
 */
package com.selneren.app.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selneren.app.Backend;
import com.selneren.app.Peer;
import com.selneren.app.R;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.callhelper.AgoraVideoHelper;
import com.selneren.app.dialog.ConfirmDialog;
import com.selneren.app.dialog.PayDialog;
import com.selneren.app.ui.home.UserDetailNewActivity;
import com.selneren.app.ui.gift.fragment.GiftDialog;
import com.selneren.app.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The video call screen of user 10001, rung by user 10002 (a man's screen: he pays). */
@RunWith(RobolectricTestRunner.class)
public class VideoCallActivityTest {

    @Rule
    public Backend backend = new Backend();
    @Rule
    public Peer peer = new Peer("u10002");
    /**
     * Application used both to grant permissions and to read the activities started during a test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private VideoCallActivity video;

    @Before
    public void setUp() {
        backend.signIn(10001);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        peer.call("u10001", Peer.VIDEO_FROM_10002);
        Backend.settle();
        video = Robolectric.buildActivity(VideoCallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Backend.settle();
    }

    /**
     * Clicks a view by id and settles, so the queued work the click started has run before the
     * next assertion.
     */
    private void tap(int id) {
        video.findViewById(id).performClick();
        Backend.settle();
    }

    @Test
    public void controlsActOnTheConnectedCall() {
        tap(R.id.fl_call_accept);
        // The peer joins the channel id held by the local proxy, which connects the call.
        peer.join(AgoraCallProxy.getInstance().getChannelId());
        Backend.settle();
        assertEquals(View.VISIBLE, video.findViewById(R.id.layout_connecting).getVisibility());

        // The first tap on the speaker control turns it off.
        tap(R.id.iv_sound);
        assertEquals("扬声器已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(AgoraCallProxy.getInstance().isOpenSpeaker());

        ViewGroup big = video.findViewById(R.id.fl_big);
        assertSame(AgoraVideoHelper.getInstance().getRemoteView(), big.getChildAt(0));
        // The small window takes touches (it can be dragged): a touch that does not move swaps the views.
        View small = video.findViewById(R.id.layout_small);
        // A down and an up at the same point, with no move between them, count as a tap on the
        // draggable window and put the local view into the big frame.
        small.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        small.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        Backend.settle();
        assertSame(AgoraVideoHelper.getInstance().getLocalView(), big.getChildAt(0));

        tap(R.id.iv_pravite_mode);
        assertEquals("私密接听已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(AgoraCallProxy.getInstance().isOpenPrivate());

        tap(R.id.iv_face);
        assertEquals(View.VISIBLE, video.findViewById(R.id.fb_call_panel_overlay).getVisibility());
        assertTrue(((ViewGroup) video.findViewById(R.id.fb_call_panel_container)).getChildCount() > 0);
        tap(R.id.tv_face_beauty_done);
        assertEquals(View.GONE, video.findViewById(R.id.fb_call_panel_overlay).getVisibility());

        tap(R.id.iv_gift);
        // paths() lists request paths separated by newlines; opening gifts requests the teen
        // status just before the gift list.
        assertTrue(backend.paths().contains("/user/teen/get\n/gift/list\n"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof GiftDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // With overlay drawing allowed, minimizing finishes the activity and shows the float box
        // while the call keeps state 1; the unanswered call in the last test stays at 0.
        ShadowSettings.setCanDrawOverlays(true);
        tap(R.id.iv_small);
        assertTrue(video.isFinishing());
        assertTrue(AgoraCallProxy.getInstance().isShowFloatBox());
        assertEquals(1, AgoraCallProxy.getInstance().getCallState());
        VideoFloatBoxView.getInstance().hideBoxFloatView();
    }

    @Test
    public void theConnectedHeadOpensThePeersProfile() {
        tap(R.id.fl_call_accept);
        peer.join(AgoraCallProxy.getInstance().getChannelId());
        Backend.settle();
        ShadowSettings.setCanDrawOverlays(true);
        // Clears earlier starts so the next started activity is the one opened by the head tap.
        shadowOf(app).clearNextStartedActivities();
        tap(R.id.iv_user_head);
        assertEquals(UserDetailNewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        VideoFloatBoxView.getInstance().hideBoxFloatView();
    }

    @Test
    public void answeringWithoutCoinsOpensThePayDialogAndLeavesTheCallRinging() {
        // With a zero balance, accepting shows a toast and a dialog whose OK button opens
        // PayDialog; the call state stays 0 and the peer never receives an acceptance.
        backend.server.data().getAsJsonObject("users").getAsJsonObject("10001").addProperty("coin", 0);
        tap(R.id.fl_call_accept);
        assertEquals("余额不足，请充值后接听", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Backend.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        assertEquals(0, AgoraCallProxy.getInstance().getCallState());
        // peer.events records the signalling callbacks the peer has received.
        assertFalse(peer.events.contains("onLocalInvitationAccepted"));

        // Ending the ringing call asks first.
        tap(R.id.iv_calling_stop);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
    }
}
