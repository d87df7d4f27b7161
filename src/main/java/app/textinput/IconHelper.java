package app.textinput;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

/**
 * Clickability, scale type and tint of the icon buttons of a text input row.
 */
public final class IconHelper {

    private IconHelper() {
    }

    /**
     * The icon is clickable only with a click listener, and focusable with either listener.
     */
    public static void updateClickable(CheckableImageButton icon, View.OnLongClickListener longClickListener) {
        // Reads the listener already on the icon, so set or clear the click listener before
        // calling this.
        boolean clickable = ViewCompat.hasOnClickListeners(icon);
        boolean longClickable = longClickListener != null;
        boolean focusable = clickable || longClickable;
        icon.setFocusable(focusable);
        icon.setClickable(clickable);
        // The pressed state follows the click listener only, not the long-click listener.
        icon.setPressable(clickable);
        icon.setLongClickable(longClickable);
        // An icon with neither listener is left out of accessibility.
        ViewCompat.setImportantForAccessibility(icon, focusable
                ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Maps the startIconScaleType enum (fitXY 0 to centerInside 6) to its scale type; others give
     * CENTER.
     */
    public static ImageView.ScaleType toScaleType(int value) {
        // 4 falls to the default, CENTER, which is the scale type for that value.
        switch (value) {
            case 0: return ImageView.ScaleType.FIT_XY;
            case 1: return ImageView.ScaleType.FIT_START;
            case 2: return ImageView.ScaleType.FIT_CENTER;
            case 3: return ImageView.ScaleType.FIT_END;
            case 5: return ImageView.ScaleType.CENTER_CROP;
            case 6: return ImageView.ScaleType.CENTER_INSIDE;
            default: return ImageView.ScaleType.CENTER;
        }
    }

    /**
     * Tints the icon's drawable; a stateful tint takes the colour for the layout's and the icon's
     * current states.
     */
    public static void applyIconTint(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint, PorterDuff.Mode mode) {
        Drawable drawable = icon.getDrawable();
        if (drawable != null) {
            // mutate gives the icon its own drawable state, so the tint does not reach other users
            // of the same drawable.
            drawable = DrawableCompat.wrap(drawable).mutate();
            if (tint != null && tint.isStateful()) {
                // A stateful tint is reduced to one colour for the combined states now, so
                // refreshIconTint must run again when those states change.
                DrawableCompat.setTintList(drawable, ColorStateList.valueOf(colorFor(layout, icon, tint)));
            } else {
                DrawableCompat.setTintList(drawable, tint);
            }
            if (mode != null) {
                DrawableCompat.setTintMode(drawable, mode);
            }
        }
        // wrap may return a different drawable; it is set back only then, and with no drawable
        // nothing is set.
        if (icon.getDrawable() != drawable) {
            icon.setImageDrawable(drawable);
        }
    }

    /**
     * Re-applies a stateful tint for the states the layout and the icon have now.
     */
    public static void refreshIconTint(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint) {
        Drawable drawable = icon.getDrawable();
        // A tint that isn't stateful was applied in full by applyIconTint, so there is nothing to
        // refresh.
        if (drawable == null || tint == null || !tint.isStateful()) {
            return;
        }
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(colorFor(layout, icon, tint)));
        icon.setImageDrawable(drawable);
    }

    private static int colorFor(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint) {
        int[] layoutStates = layout.getDrawableState();
        int[] iconStates = icon.getDrawableState();
        // The layout's states come first, then the icon's: 2 layout states and 1 icon state give
        // an array of 3.
        int[] states = Arrays.copyOf(layoutStates, layoutStates.length + iconStates.length);
        System.arraycopy(iconStates, 0, states, layoutStates.length, iconStates.length);
        // If no state set matches, the tint's default colour is used.
        return tint.getColorForState(states, tint.getDefaultColor());
    }
}
