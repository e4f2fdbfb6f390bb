// Stand-in for Firebase Cloud Messaging's message (see FirebaseMessagingService): who sent it and
// its notification part, if any.
package com.google.firebase.messaging;

/**
 * Holds only the sender and the notification, whereas Firebase's message also carries a data map
 * and a message id.
 */
public class RemoteMessage {
    public final String from;
    public final Notification notification;

    public RemoteMessage(String from, Notification notification) {
        this.from = from;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        public final String title;
        public final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
