/*
 * Sends the user to this app's page in the system notification settings.
 */
package com.selneren.app.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class NotifyUtils {

    /**
     * Opens the system page of this app's notification settings.
     */
    public static void toSettingActivity(Context context) {
        // NEW_TASK lets a non-activity context, such as the application, start the settings page.
        context.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
