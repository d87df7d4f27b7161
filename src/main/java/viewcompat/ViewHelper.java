package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View calls grouped by concern, handed on to ViewCompat.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * Accessibility settings of a view.
     */
    public static final class Accessibility {

        private Accessibility() {
        }

        /**
         * mode is one of the ViewCompat ACCESSIBILITY_LIVE_REGION values; polite and assertive
         * regions have their changes announced.
         */
        public static void setLiveRegion(View view, int mode) {
            ViewCompat.setAccessibilityLiveRegion(view, mode);
        }
    }

    /**
     * Relative padding of a view.
     */
    public static final class Layout {

        private Layout() {
        }

        public static int getPaddingStart(View view) {
            return ViewCompat.getPaddingStart(view);
        }

        /**
         * Start and end follow the layout direction, so they swap sides in right-to-left layouts.
         */
        public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
            ViewCompat.setPaddingRelative(view, start, top, end, bottom);
        }
    }
}
