/*
 * Shows each received push message that has a notification part as a system notification, and
 * stores each new messaging token in the "name" preferences under the key "token".
 */
package com.telvonix.tfp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(@NonNull RemoteMessage message) {
        // A message of data alone has no notification part, and nothing to show.
        if (message.getNotification() == null) {
            return;
        }
        String title = message.getNotification().getTitle();
        String text = message.getNotification().getBody();
        // Creating a channel whose ID already exists does not add a second channel, so doing it on
        // every message is harmless; on Android 8.0 and later the channel must exist before a
        // notification posted to it can appear.
        NotificationChannel channel = new NotificationChannel("CHANNEL_ID", "channel_name", NotificationManager.IMPORTANCE_HIGH);
        getSystemService(NotificationManager.class).createNotificationChannel(channel);
        Notification.Builder notificationBuilder = new Notification.Builder(this, "CHANNEL_ID")
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.rmenu)
                .setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        // With a fixed id of 1 and a null tag, each new message replaces the notification already
        // shown rather than adding another.
        int id = 1;
        String tag = null;
        NotificationManagerCompat.from(this).notify(tag, id, notification);
    }

    @Override
    public final void onNewToken(@NonNull String s) {
        SharedPreferences.Editor editor = getSharedPreferences("name", MODE_PRIVATE).edit();
        editor.putString("token", s);
        editor.apply();
    }
}
