// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: the service that push
// messages and new registration tokens are delivered to.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import i7.u;

/**
 * Hands each delivered message or token to the method the app overrides.
 */
public class FirebaseMessagingService extends Service {

    /** A message was received. */
    public void d(u message) {
    }

    /** A new registration token was issued. */
    public void e(String token) {
    }

    /** Delivers a new token (action NEW_TOKEN, extra "token") or a message (its extras). */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
                e(intent.getStringExtra("token"));
            } else {
                Bundle extras = intent.getExtras();
                d(new u(extras != null ? extras : new Bundle()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
