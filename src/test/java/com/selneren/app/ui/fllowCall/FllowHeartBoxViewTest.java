/*
 * Drives the minimised call bubble end to end under Robolectric, with the Backend and Peer rules
 * standing in for the server and the remote side. A signed-in user opens the calling screen with
 * callType 1 and shrinks it into the floating box. A refusal from the peer must then cause a
 * second quick_call request and a second ring. Tapping the box detaches it and restarts the
 * calling screen with the fromSmall extra, and the peer's acceptance then starts VideoCallActivity
 * with no third request. Backend.settle() sits between each action and the assertions on it.
 */
package com.selneren.app.ui.fllowCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;

import com.selneren.app.Backend;
import com.selneren.app.Peer;
import com.selneren.app.R;
import com.selneren.app.ui.video.VideoCallActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class FllowHeartBoxViewTest {

    @Rule
    public Backend backend = new Backend();
    @Rule
    public Peer peer = new Peer("u10002");

    @Test
    public void bubbleRedialsOnRefusalReopensItsScreenAndTheAnswerOpensTheCall() {
        Application app = RuntimeEnvironment.getApplication();
        backend.signIn(10001);
        // Grants camera, microphone and overlay drawing before the screen is built; these are the
        // conditions under which the test expects the call to start and the bubble to attach.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        Activity calling = Robolectric.buildActivity(FllowHeartCallActivity.class, new Intent().putExtra("callType", 1)).setup().get();
        Backend.settle();
        calling.findViewById(R.id.iv_small).performClick();
        Backend.settle();
        FllowHeartBoxView bubble = FllowHeartBoxView.getInstance();
        assertTrue(calling.isFinishing());
        assertTrue(bubble.isAttachedToWindow());

        peer.calls().refuseRemoteInvitation(peer.last(), null);
        Backend.settle();
        // Counts quick_call requests over the whole run, so 2 means the refusal added exactly one
        // redial to the first call.
        assertEquals(2, backend.server.received().stream().filter(r -> r.path.equals("/message/v1_1_0/quick_call")).count());
        assertEquals(2, peer.rang.size());

        // A DOWN and then an UP at the same point (5,5), with zero times, is a tap with no
        // movement; this is what must detach the bubble and reopen the screen.
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        Backend.settle();
        assertFalse(bubble.isAttachedToWindow());
        Intent reopened = shadowOf(app).getNextStartedActivity();
        assertTrue(reopened.getBooleanExtra("fromSmall", false));
        // The recorded intent is built into a fresh activity so that the restored screen is
        // running when the peer accepts.
        Robolectric.buildActivity(FllowHeartCallActivity.class, reopened).setup();
        Backend.settle();

        peer.calls().acceptRemoteInvitation(peer.last(), null);
        Backend.settle();
        assertEquals(VideoCallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The count is still 2, because accepting the redialled call must not send another
        // quick_call request.
        assertEquals(2, backend.server.received().stream().filter(r -> r.path.equals("/message/v1_1_0/quick_call")).count());
    }
}
