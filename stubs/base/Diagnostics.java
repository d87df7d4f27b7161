package base;

import android.util.Log;

/**
 * Stand-in for Firestore's Assert and Logger: internal checks and tagged log lines.
 */
public final class Diagnostics {
    private Diagnostics() {
    }

    /** Fails with an AssertionError when the condition does not hold. */
    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + message);
        }
    }

    /** Logs the formatted line; level 0 is verbose, 1 debug, and so on up the Log priorities. */
    public static void log(int level, String tag, String format, Object... args) {
        // Every level is logged here, unlike Firestore's Logger, which drops lines below its set
        // level.
        Log.println(Log.VERBOSE + level, tag, String.format(format, args));
    }
}
