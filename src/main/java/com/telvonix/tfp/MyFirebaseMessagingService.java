package com.telvonix.tfp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.o_2;

import com.google.firebase.messaging.FirebaseMessagingService;

import i7.u;

import x.n_2;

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
        // If the data bundle did not qualify, the notification part stays null and reading the
        // title throws.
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
        n_2 notificationManagerCompat = new n_2(this);
        Notification notification = notificationBuilder.build();
        // A fixed id and null tag mean each new message replaces the previous notification rather
        // than stacking.
        int id = 1;
        String tag = null;
        BaseBundle extras = notification.extras;
        boolean useSideChannel = extras != null && extras.getBoolean("android.support.useSideChannel");
        if (useSideChannel) {
            // Hand the notification to the side channel service instead of posting it directly
            n_2.a_2 task = new n_2.a_2(getPackageName(), notification);
            // The lock guards the lazy creation of the shared side-channel handler so only one is
            // ever made.
            synchronized (n_2.e) {
                if (n_2.f == null) {
                    n_2.f = new n_2.c_2(getApplicationContext());
                }
                n_2.f.b_5.obtainMessage(0, task).sendToTarget();
            }
            // The side channel takes over display, so any copy posted directly under the same tag
            // and id is removed.
            notificationManagerCompat.a.cancel(tag, id);
        } else {
            notificationManagerCompat.a.notify(tag, id, notification);
        }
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
