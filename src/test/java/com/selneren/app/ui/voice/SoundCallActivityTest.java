/*
 * Plays an incoming voice call through the stub backend and a Peer standing for user 10002. The
 * main screen starts, the peer calls, and the call screen is built from the intent the app started
 * in response. Answering must reach the answer endpoint, the peer joining must put the call proxy
 * into state 1, and the stop button must request a hangup and finish the screen.
 */
package com.selneren.app.ui.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.selneren.app.Backend;
import com.selneren.app.Peer;
import com.selneren.app.R;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoundCallActivityTest {

    @Rule
    public Backend backend = new Backend();
    @Rule
    public Peer peer = new Peer("u10002");

    @Test
    public void voiceCallIsAnsweredThroughTheServerAndEndsAsAVoiceCall() {
        Application app = RuntimeEnvironment.getApplication();
        backend.signIn(10001);
        // The microphone permission is granted before the main screen starts, so the test does not
        // depend on a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        // The video call payload is reused with call_type switched from 100 to 0, which makes it a
        // voice call.
        peer.call("u10001", Peer.VIDEO_FROM_10002.replace("\"call_type\":100", "\"call_type\":0"));
        Backend.settle();
        Activity sound = Robolectric.buildActivity(SoundCallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        sound.findViewById(R.id.tv_accept).performClick();
        Backend.settle();
        // The answer request is expected to carry call_type "1" even though the incoming payload
        // had 0; get() fails the test if no answer request was sent.
        assertEquals("1", backend.server.received().stream().filter(r -> r.path.equals("/index/v1_2_2/call/answer"))
                .findFirst().get().params.get("call_type"));
        // The peer joins the same channel the proxy reports, after which the call state must read
        // 1.
        peer.join(AgoraCallProxy.getInstance().getChannelId());
        Backend.settle();
        assertEquals(1, AgoraCallProxy.getInstance().getCallState());

        sound.findViewById(R.id.iv_calling_stop).performClick();
        Backend.settle();
        // The trailing newline ties the match to the end of the hangup path.
        assertTrue(backend.paths().contains("/index/hangup_call\n"));
        assertTrue(sound.isFinishing());
    }
}
