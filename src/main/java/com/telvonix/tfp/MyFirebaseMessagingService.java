package com.telvonix.tfp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.o_2;

import com.google.firebase.messaging.FirebaseMessagingService;

import i7.u;

/**
 * Shows each incoming message as a local notification on a high-importance channel, and saves a
 * new registration token to shared preferences.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void d(@NonNull u message) {
        // The notification part of the message is built lazily from its data bundle
        if (message.b == null) {
            Bundle data = message.a;
            if (o_2.t(data)) {
                message.b = new u.a_2(new o_2(data));
            }
        }
        // A message of data alone has no notification part, and nothing to show.
        if (message.b == null) {
            return;
        }
        String title = message.b.a;
        // Repeats the lazy build so the text read below sees the same notification part as the
        // title.
        if (message.b == null) {
            Bundle data = message.a;
            if (o_2.t(data)) {
                message.b = new u.a_2(new o_2(data));
            }
        }
        String text = message.b.b;
        // Creating a channel that already exists leaves the existing one in place, so calling this
        // on every message is harmless.
        NotificationChannel channel = new NotificationChannel("CHANNEL_ID", "channel_name", NotificationManager.IMPORTANCE_HIGH);
        getSystemService(NotificationManager.class).createNotificationChannel(channel);
        Notification.Builder notificationBuilder = new Notification.Builder(this, "CHANNEL_ID")
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.rmenu)
                .setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        // A fixed id and null tag mean each new message replaces the previous notification rather
        // than stacking.
        int id = 1;
        String tag = null;
        NotificationManagerCompat.from(this).notify(tag, id, notification);
    }

    @Override
    public final void e(@NonNull String s) {
        // Stored under key "token" in the "name" file; the order screens read "Token", whose case
        // differs.
        SharedPreferences.Editor editor = getSharedPreferences("name", MODE_PRIVATE).edit();
        editor.putString("token", s);
        editor.apply();
    }
}
