/*
 * Checks that FaceBeautyDialog keeps one value for each beauty option. A slider move is saved when
 * another option is tapped or the dialog is dismissed, a new dialog shows the saved values again,
 * and a newly constructed CallBeautyManager reads them back after initialize. The manager must be
 * initialized with the application before any dialog is built.
 */
package com.selneren.app.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.SeekBar;

import com.selneren.app.R;
import com.selneren.app.callhelper.CallBeautyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FaceBeautyDialogTest {

    @Test
    public void beautyValuesAreSavedShownAgainAndReadAtTheNextStart() {
        CallBeautyManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FaceBeautyDialog dialog = new FaceBeautyDialog(host);
        dialog.show();
        SeekBar bar = dialog.findViewById(R.id.seek_bar);
        // The slider starts on the first option, so 30 goes to it. Tapping ll_meibai moves to the
        // second option, which gets 70, and tapping ll_duibidu moves to the third, which gets 20.
        bar.setProgress(30);
        dialog.findViewById(R.id.ll_meibai).performClick();
        bar.setProgress(70);
        dialog.findViewById(R.id.ll_duibidu).performClick();
        bar.setProgress(20);
        // Dismissing saves the third option's 20, which the final array check proves.
        dialog.dismiss();

        FaceBeautyDialog again = new FaceBeautyDialog(host);
        again.show();
        // A new dialog opens on the first option again and shows its saved 30.
        assertEquals(30, ((SeekBar) again.findViewById(R.id.seek_bar)).getProgress());
        again.findViewById(R.id.ll_meibai).performClick();
        assertEquals(70, ((SeekBar) again.findViewById(R.id.seek_bar)).getProgress());

        // A new start of the app reads the values it saved.
        CallBeautyManager started = ReflectionHelpers.callConstructor(CallBeautyManager.class);
        started.initialize(RuntimeEnvironment.getApplication());
        assertArrayEquals(new int[]{30, 70, 20}, started.getBeautyValues());
    }
}
