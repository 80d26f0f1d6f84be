/*
 * Posts a system notification for an incoming message or call, but only when Foreground says the
 * app is not in front. Both public methods use one private builder. It creates a high-importance
 * channel on Android O and newer, wraps the target intent in an immutable PendingIntent and posts
 * under a fixed id. A new message notification therefore replaces the previous message
 * notification, and a new call notification replaces the previous call one.
 */
package com.selneren.app.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.selneren.app.MyApplication;

import io.rong.imlib.model.Message;

/**
 * System notifications for messages and calls that arrive while the app is in the background; in
 * the foreground the app shows them itself.
 */
public class PushUtil {
    private static final PushUtil INSTANCE = new PushUtil();

    public static PushUtil getInstance() {
        return INSTANCE;
    }

    public void PushNotify(Message message) {
        Context context = MyApplication.getInstance();
        if (!Foreground.get().isForeground()) {
            // The message itself is not read. The notification always shows the same text, uses id
            // 1 on the "message" channel and opens the app's launch activity.
            notify(context, "message", 1, "你有一条新消息",
                    context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), false);
        }
    }

    /**
     * Full-screen, so the call screen can open over the lock screen.
     */
    public void callNotify(Class<?> activity) {
        Context context = MyApplication.getInstance();
        if (!Foreground.get().isForeground()) {
            notify(context, "call", 2, "邀请你通话", new Intent(context, activity), true);
        }
    }

    private void notify(Context context, String channel, int id, String text, Intent intent, boolean fullScreen) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset it, so this can run on
            // every notify.
            manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_HIGH));
        }
        // The request code equals the notification id, so message and call keep separate
        // PendingIntents. FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        PendingIntent pending = PendingIntent.getActivity(context, id, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(fullScreen ? android.R.drawable.sym_call_incoming : android.R.drawable.sym_action_chat)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pending);
        if (fullScreen) {
            // The content intent also serves as the full-screen intent, so both open the same call
            // screen.
            builder.setFullScreenIntent(pending, true);
        }
        manager.notify(id, builder.build());
    }
}
