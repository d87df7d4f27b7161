// Stand-in for Firebase Cloud Messaging's RemoteMessage: a received push message.
package i7;

import android.os.Bundle;

import androidx.lifecycle.o_2;

/**
 * A received message: its data and, once built, its notification part.
 */
public final class u {
    /** The message data. */
    public final Bundle a;

    /** The notification part, or null until built. */
    public a_2 b;

    public u(Bundle data) {
        this.a = data;
    }

    /** The notification part of a message. */
    public static final class a_2 {
        /** Title. */
        public final String a;

        /** Body. */
        public final String b;

        public a_2(o_2 params) {
            this.a = params.notificationTitle;
            this.b = params.notificationBody;
        }
    }
}
