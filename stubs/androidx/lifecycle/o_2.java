// Stand-in for Firebase Cloud Messaging's NotificationParams (the notification keys of a
// message's data bundle).
package androidx.lifecycle;

import android.os.Bundle;

/**
 * Reads the notification part of a message's data bundle.
 */
public final class o_2 {
    /** Notification title, when read from a message. */
    public String notificationTitle;

    /** Notification body, when read from a message. */
    public String notificationBody;

    /** Whether the bundle carries a notification (a title or a body). */
    public static boolean t(Bundle data) {
        return data.containsKey("gcm.n.title") || data.containsKey("gcm.n.body");
    }

    public o_2(Bundle data) {
        this.notificationTitle = data.getString("gcm.n.title");
        this.notificationBody = data.getString("gcm.n.body");
    }

    /** In its other role, a callback of Firebase Auth's account lookup: the one the answer goes to. */
    public com.google.android.gms.internal.firebase_auth_api.x_2 callback;

    public o_2(com.google.android.gms.internal.firebase_auth_api.x_2 callback) {
        this.callback = callback;
    }
}
