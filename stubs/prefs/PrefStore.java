package prefs;

import android.content.Context;

/**
 * Stand-in for Razorpay's preference store: strings kept in the app's shared preferences.
 */
public final class PrefStore {
    /** The shared preferences file the values are kept in. */
    public static final String FILE = "rzp_preferences";

    private PrefStore() {
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
