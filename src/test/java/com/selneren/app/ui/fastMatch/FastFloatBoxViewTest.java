/*
 * Signs in user 10002 and taps the first card in the home page's top list, which sends a call
 * invitation to the Peer rule's user u10001 marked as coming from fast match. It then builds
 * FastMatchActivity from the intent that tap started and shrinks it to the FastFloatBoxView
 * bubble. When the peer refuses, the app rings again and calls /index/v1_2_2/call/match a second
 * time. Tapping the bubble brings FastMatchActivity back.
 */
package com.selneren.app.ui.fastMatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.Backend;
import com.selneren.app.Peer;
import com.selneren.app.R;
import com.selneren.app.ui.main.MainActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** Fast match of user 10002 (a woman) from the home page, calling user 10001. */
@RunWith(RobolectricTestRunner.class)
public class FastFloatBoxViewTest {

    @Rule
    public Backend backend = new Backend();
    @Rule
    public Peer peer = new Peer("u10001");

    @Test
    public void homeFastMatchCallsAndItsBubbleRedialsOnRefusalAndReopensTheMatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        backend.signIn(10002);
        // Gives user 10002 a phone number in the server's record before the home page loads.
        backend.server.data().getAsJsonObject("users").getAsJsonObject("10002").addProperty("phone", "13900002222");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Overlay permission lets the bubble be attached to the window.
        ShadowSettings.setCanDrawOverlays(true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        ((RecyclerView) main.findViewById(R.id.rv_top_list)).getChildAt(0).performClick();
        Backend.settle();
        assertEquals(com.selneren.app.callhelper.CallConstants.FROM_FAST_MATCH, new JSONObject(peer.last().getContent()).getInt("call_from"));
        // The tapped card only records the start intent, so the test builds FastMatchActivity from
        // that intent itself.
        Activity matching = Robolectric.buildActivity(FastMatchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Backend.settle();
        matching.findViewById(R.id.iv_small).performClick();
        Backend.settle();
        FastFloatBoxView bubble = FastFloatBoxView.getInstance();
        assertTrue(bubble.isAttachedToWindow());

        peer.calls().refuseRemoteInvitation(peer.last(), null);
        Backend.settle();
        // Two rings, the first invitation and the redial after the refusal, each with its own
        // match request.
        assertEquals(2, peer.rang.size());
        assertEquals(2, backend.server.received().stream().filter(r -> r.path.equals("/index/v1_2_2/call/match")).count());

        // A down and an up at the same point (5, 5) with no move between them make a tap rather
        // than a drag.
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        Backend.settle();
        assertEquals(FastMatchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
