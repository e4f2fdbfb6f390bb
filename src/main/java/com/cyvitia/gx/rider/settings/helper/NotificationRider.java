/*
 * Receives a broadcast and posts a notification with one of two fixed messages picked at random;
 * tapping the notification opens the home map screen.
 */
package com.cyvitia.gx.rider.settings.helper;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvitia.gx.core.util.NotificationUtils;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;

import java.util.ArrayList;
import java.util.Random;

public class NotificationRider  extends BroadcastReceiver {
    public ArrayList<String> messages;
    public String title = "SWIFTRIDE", appName = "SWIFTRIDE";

    /**
     * Builds the tap action as a PendingIntent for HomeMapActivity with request code 0 and
     * FLAG_UPDATE_CURRENT, so repeated notifications reuse one pending intent instead of creating
     * new ones.
     */
    public final void showNotification(Context context, String title, String appName, String message) {
        NotificationUtils.notify(context, title, message, R.drawable.logo_notificaion, null, PendingIntent.getActivity(context, 0, new Intent(context, HomeMapActivity.class), PendingIntent.FLAG_UPDATE_CURRENT), 0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The list is rebuilt on every broadcast, so it always holds exactly these two entries and
        // the pick below is nextInt(2), giving index 0 or 1.
        this.messages = new ArrayList<>();
        this.messages.add("Được Phục Vụ Quý Khách Là Niềm Vinh Hạnh Của Chúng Tôi!");
        this.messages.add("Chào Mừng Đến Với SWIFTRIDE !");
        showNotification(context, this.title, this.appName, this.messages.get(new Random().nextInt(this.messages.size())));
    }
}
