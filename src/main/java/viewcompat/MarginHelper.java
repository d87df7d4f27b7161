package viewcompat;

import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;

/**
 * Relative margins, handed on to MarginLayoutParamsCompat.
 */
public final class MarginHelper {

    private MarginHelper() {
    }

    /**
     * Start is the left margin in left-to-right layouts and the right margin in right-to-left
     * ones.
     */
    public static void setMarginStart(ViewGroup.MarginLayoutParams params, int margin) {
        MarginLayoutParamsCompat.setMarginStart(params, margin);
    }
}
