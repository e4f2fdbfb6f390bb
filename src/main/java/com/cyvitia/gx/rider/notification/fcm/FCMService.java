package com.cyvitia.gx.rider.notification.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import unnamed.NotificationHelper;

/**
 * Shows a system notification for each incoming message that carries a notification payload.
 * Data-only messages are ignored.
 */
public class FCMService extends FirebaseMessagingService {

    public static final String TAG = FCMService.class.getSimpleName();

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();

    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        String str = "onNewToken: " + s;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        String str = "From: " + remoteMessage.a();
        // Messages without a notification payload produce no notification.
        if (remoteMessage.b() != null) {
            String body = remoteMessage.b().a();
            NotificationHelper.sendNotificationWithIcon(getApplicationContext(),remoteMessage.b().b(),body);
        }

    }


}
