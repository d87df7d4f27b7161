package theme;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.resources.MaterialResources;

/**
 * Theme and configuration look-ups for the text input rows.
 */
public final class ThemeHelper {

    private ThemeHelper() {
    }

    /**
     * True when the user's font scale is 1.3 or more.
     */
    public static boolean isLargeFontScale(Context context) {
        // The bound is inclusive: a scale of exactly 1.3 counts as large, while 1.29 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * The colour state list at index, resolved against the theme as Material does.
     */
    public static ColorStateList getColorStateList(Context context, TintTypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
