package drawing;

import android.graphics.PorterDuff;

import com.google.android.material.internal.ViewUtils;

/**
 * Turns a tintMode attribute value into its PorterDuff mode.
 */
public final class PorterDuffParser {

    private PorterDuffParser() {
    }

    /**
     * Returns defaultMode for a value that names no mode.
     */
    public static PorterDuff.Mode parseMode(int value, PorterDuff.Mode defaultMode) {
        // Which values name a mode is decided by ViewUtils; any other value returns defaultMode
        // unchanged.
        return ViewUtils.parseTintMode(value, defaultMode);
    }
}
