/*
 * Checks that toggling the sound switch on CallAlertsActivity is stored in the default MMKV store
 * under soundChk and read back when the screen is rebuilt, while the shake switch keeps its state.
 * open() builds a fresh screen and hands its controller back through a one-element array so the
 * test can destroy it.
 */
package com.selneren.app.ui.me.activity;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.SwitchCompat;

import com.selneren.app.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The call alert switches are kept. */
@RunWith(RobolectricTestRunner.class)
public class CallAlertsActivityTest {

    /**
     * The array works as an out parameter: the caller gets the controller to tear down as well as
     * the switch.
     */
    private SwitchCompat open(int id, ActivityController<?>[] holder) {
        holder[0] = Robolectric.buildActivity(CallAlertsActivity.class).setup();
        return holder[0].get().findViewById(id);
    }

    @Test
    public void switchedOffAlertIsReadBackOnReopening() {
        ActivityController<?>[] screen = new ActivityController<?>[1];
        SwitchCompat sound = open(R.id.sound_chk, screen);
        boolean shake = ((SwitchCompat) screen[0].get().findViewById(R.id.shake_chk)).isChecked();
        // Reading the starting value keeps the assertions valid whatever state is already stored.
        boolean was = sound.isChecked();
        sound.performClick();
        screen[0].pause().stop().destroy();

        sound = open(R.id.sound_chk, screen);
        assertEquals(!was, sound.isChecked());
        // The default true only applies when nothing is stored; the assertion expects the toggled
        // value to be there.
        assertEquals(!was, MMKV.defaultMMKV().decodeBool("soundChk", true));
        assertEquals(shake, ((SwitchCompat) screen[0].get().findViewById(R.id.shake_chk)).isChecked());
        // Toggles back so the stored value ends where it began.
        sound.performClick();
        screen[0].pause().stop().destroy();
    }
}
