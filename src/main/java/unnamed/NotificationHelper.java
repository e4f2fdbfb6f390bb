/*
 * Posts system notifications through NotificationCompat. createBuilder picks a builder for the
 * running API level, creating a low-importance channel first on Android 8.0 and later. The send
 * methods fill in title, text, icon and sound, and sendNotificationWithIcon also attaches a tap
 * action through showNotification. Both paths post with the same id 111, so each new notification
 * replaces the one currently shown.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.ui.WaitActivity;

public class NotificationHelper {

    public static void sendNotification(Context context, String body) {
        // A null context returns silently and posts nothing.
        if (context == null) {
            return;
        }

         NotificationCompat.Builder mNotification = createBuilder(context);
         mNotification.setSmallIcon(R.drawable.ic_logo_rider_circle);
         mNotification.setContentTitle("Rider App");
         mNotification.setContentText((CharSequence) body);
        NotificationCompat.BigTextStyle mBigNotification = new NotificationCompat.BigTextStyle();
        mBigNotification.bigText(body);
        // BigTextStyle lets the full body expand beyond the single collapsed line.
        mNotification.setStyle(mBigNotification);
        mNotification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.notify(111, mNotification.build());
        }

    }

    public static NotificationCompat.Builder createBuilder(Context context) {
        // Notification channels exist only from API 26; below that, the channel id given to the
        // builder is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = createNotificationChannel(context);
            return new NotificationCompat.Builder(context, channelId);
        } else {
            return new NotificationCompat.Builder(context, "miscellaneous");
        }
    }

    public static String createNotificationChannel(Context context) {
        // Creating a channel whose id already exists does not make a second channel, so each call
        // returns the id of the one channel.
        NotificationChannel channel = new NotificationChannel("my_service", "background service",
                NotificationManager.IMPORTANCE_LOW);

        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        NotificationManager service = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (service != null) {
            service.createNotificationChannel(channel);
        }

        return "my_service";
    }

    public static void sendNotificationWithIcon(Context context, String title, String body) {
        if (context == null) {
            return;
        }

        NotificationCompat.Builder mNotification = createBuilder(context);
        mNotification.setSmallIcon(R.drawable.ic_logo_rider_circle);
        mNotification.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo_rider_circle));
        mNotification.setContentTitle(title);
        mNotification.setContentText((CharSequence) body);
        mNotification.setAutoCancel(true);
        mNotification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // 2 is NotificationCompat.PRIORITY_MAX; it takes effect only below API 26, where channel
        // importance does not apply.
        mNotification.setPriority(2);
        showNotification(context, mNotification);
    }

    public static void showNotification(Context context, NotificationCompat.Builder mNotification) {

        Intent intent = new Intent(context, WaitActivity.class);
        // Request code 0 with the same intent yields the same PendingIntent each time, and
        // FLAG_UPDATE_CURRENT keeps it but replaces its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0 , intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification.setContentIntent(contentIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // Same id as sendNotification, so whichever posts last is the one shown.
            notificationManager.notify(111, mNotification.build());
        }
    }

}
