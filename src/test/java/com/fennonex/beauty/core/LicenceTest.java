/*
 * Initialises the SDK first with no token and then with a malformed one. It checks the status each
 * call reports and that the SDK stays unauthorised after both.
 */
package com.fennonex.beauty.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With no licence the SDK refuses, and a malformed token is refused too. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

    @Test
    public void initWithoutLicenceAndWithMalformedTokenIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(BeautyAuthResult.Status.MISSING, FennonexBeautySdk.init(context, null).getStatus());
        assertFalse(FennonexBeautySdk.isAuthorized(context));

        // A string that is not a token is reported as a format error, not as missing.
        assertEquals(BeautyAuthResult.Status.INVALID_FORMAT, FennonexBeautySdk.init(context, "not-a-token").getStatus());
        assertFalse(FennonexBeautySdk.getAuthResult().isValid());
        assertFalse(FennonexBeautySdk.isAuthorized(context));
    }
}
