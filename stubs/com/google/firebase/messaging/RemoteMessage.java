// Stand-in for Firebase Cloud Messaging's RemoteMessage: a received push message.
package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * A received message: its data and, when the data carries one, its notification part.
 */
public final class RemoteMessage {
    private final Bundle data;
    private Notification notification;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    /** The notification part (the data's "gcm.n.title" and "gcm.n.body"), or null without one. */
    public Notification getNotification() {
        if (notification == null && (data.containsKey("gcm.n.title") || data.containsKey("gcm.n.body"))) {
            notification = new Notification(data.getString("gcm.n.title"), data.getString("gcm.n.body"));
        }
        return notification;
    }

    /** The notification part of a message. */
    public static final class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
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
