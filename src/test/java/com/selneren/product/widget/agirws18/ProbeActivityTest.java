/*
 * Starts a blank activity with an explicit intent and checks that its layout was inflated and that
 * the package manager resolves it.
 */
package com.selneren.product.widget.agirws18;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Android chain: an activity the manifest declares starts with its aapt-built layout. */
@RunWith(RobolectricTestRunner.class)
public class ProbeActivityTest {

    @Test
    public void blankActivityStartsFromTheManifestWithItsLayout() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlankActivity.class);
        Activity activity = Robolectric.buildActivity(BlankActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content frame must hold exactly one child, the root of the activity's layout.
        assertEquals(1, content.getChildCount());
        // The intent resolves only when the manifest declares the activity.
        assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
    }
}
