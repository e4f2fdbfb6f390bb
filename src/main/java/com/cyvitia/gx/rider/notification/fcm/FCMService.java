/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token is kept in AppState for later
 * registration, and a received message that carries a notification payload is shown through
 * NotificationHelper with its title and body.
 */
package com.cyvitia.gx.rider.notification.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import unnamed.AppState;
import unnamed.NotificationHelper;

public class FCMService extends FirebaseMessagingService {

    public static final String TAG = FCMService.class.getSimpleName();

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();

    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Sign-in and registration send the device under this token.
        AppState.registrationId = s;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        String str = "From: " + remoteMessage.getFrom();
        // Data-only messages have no notification part, so nothing is shown for them.
        if (remoteMessage.getNotification() != null) {
            String body = remoteMessage.getNotification().getBody();
            NotificationHelper.sendNotificationWithIcon(getApplicationContext(),remoteMessage.getNotification().getTitle(),body);
        }

    }


}
