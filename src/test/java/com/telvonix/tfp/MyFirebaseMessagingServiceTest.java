package com.telvonix.tfp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aPushedMessageIsShownAndANewTokenIsSaved() {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.n.title", "Order Accepted")
                .putExtra("gcm.n.body", "Your Paneer Roll is ready");
        // The intent's extras carry a notification title and body, so the service shows one
        // notification.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Order Accepted", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your Paneer Roll is ready", notification.extras.getString(Notification.EXTRA_TEXT));

        // A message of data alone has nothing to show.
        Intent data = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("Order No", "7");
        Robolectric.buildService(MyFirebaseMessagingService.class, data).create().startCommand(0, 3);
        // The data-only message above leaves the count at 1.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        Intent token = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "new-token-1");
        // A new token is kept in the "name" preferences under "token".
        Robolectric.buildService(MyFirebaseMessagingService.class, token).create().startCommand(0, 2);
        assertEquals("new-token-1", context.getSharedPreferences("name", Context.MODE_PRIVATE).getString("token", ""));
    }
}
