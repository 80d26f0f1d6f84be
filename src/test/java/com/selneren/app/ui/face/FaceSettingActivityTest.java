/*
 * Checks the two beauty-setting screens with camera and microphone permission granted.
 * FaceSettingActivity puts AgoraVideoHelper's local SurfaceView into its fl_big container, and
 * MHuiFaceSettingActivity shows a SurfaceView and starts MHSDKActivity. While AgoraCallProxy
 * reports call state 0, both screens' toActivity methods start nothing and show the in-call toast.
 */
package com.selneren.app.ui.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.selneren.app.R;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.callhelper.AgoraVideoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FaceSettingActivityTest {

    @Test
    public void beautyScreensShowThePreviewAndAreRefusedDuringACall() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the screens are built so their camera preview can start
        // during setup.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity face = Robolectric.buildActivity(FaceSettingActivity.class).setup().get();
        ViewGroup preview = face.findViewById(R.id.fl_big);
        assertTrue(preview.getChildAt(0) instanceof SurfaceView);
        // The container holds the helper's own local view, not a copy.
        assertSame(AgoraVideoHelper.getInstance().getLocalView(), preview.getChildAt(0));
        // No beauty licence: the beauty camera is refused and the engine's own capture previews.
        assertFalse(AgoraVideoHelper.getInstance().isExternalBeautyMode());

        Activity mhui = Robolectric.buildActivity(MHuiFaceSettingActivity.class).setup().get();
        assertTrue(mhui.findViewById(R.id.localVideoView) instanceof SurfaceView);
        // Setting up the MHui screen starts MHSDKActivity, recorded as the next started activity.
        assertEquals(MHSDKActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Outside a call, toActivity does start FaceSettingActivity.
        FaceSettingActivity.toActivity(face);
        assertEquals(FaceSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        AgoraCallProxy.getInstance().setCallState(0);
        try {
            FaceSettingActivity.toActivity(face);
            MHuiFaceSettingActivity.toActivity(face);
            // Idling the main looper runs any posted start or toast before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals("在通话中不能设置哦", ShadowToast.getTextOfLatestToast());
        } finally {
            // Resets the shared proxy to -1 even when an assertion fails, because the singleton
            // outlives this test.
            AgoraCallProxy.getInstance().setCallState(-1);
        }
    }
}
