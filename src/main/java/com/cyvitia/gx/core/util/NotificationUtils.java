/*
 * Posts a notification with a title, body, icon, and an optional sound and tap intent, on one
 * shared channel. The manager is cached in a static field from the first context passed in, and
 * the builder is rebuilt on every call.
 */
package com.cyvitia.gx.core.util;

import android.app.NotificationChannel;
import android.os.Build;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

public class NotificationUtils {

    public static Uri sSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    public static NotificationCompat.Builder sBuilder;

    public static NotificationManager sNotificationManager;

    @SuppressWarnings("deprecation")
    public static void notify(Context context, String title, String body,
                              @DrawableRes int iconId, @Nullable Uri soundUri,
                              @Nullable PendingIntent intent, int notifId) {
        if (sNotificationManager == null) {
            sNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Android O and later show a notification only on a channel that exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel on every call is allowed, because a channel with an existing id
            // keeps the importance it was first given.
            sNotificationManager.createNotificationChannel(new NotificationChannel("NotificationUtils",
                    "NotificationUtils", NotificationManager.IMPORTANCE_DEFAULT));
        }
        sBuilder = new NotificationCompat.Builder(
                context.getApplicationContext(), "NotificationUtils")
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(iconId);

        // When no sound is given, the device's default notification sound is used.
        if (soundUri != null) {
            sBuilder.setSound(soundUri);
        } else {
            sBuilder.setSound(sSoundUri);
        }

        if (intent != null) {
            sBuilder.setContentIntent(intent);
        }

        // Posting again with the same notifId replaces the earlier notification instead of adding
        // a second one.
        sNotificationManager.notify(notifId, sBuilder.build());
    }

}
