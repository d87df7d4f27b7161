/*
 * Builds the leading part of a Material TextInputLayout: a horizontal row holding an optional
 * start icon button and an optional prefix text view, configured once from the layout's styled
 * attributes. setStartIconDrawable shows or hides the icon through setStartIconVisible. On a real
 * change, that method recomputes the prefix padding and calls updateVisibility. The row is shown
 * only while the icon is visible or there is unsuppressed prefix text. updateVisibility requests a
 * layout of the owning TextInputLayout each time it runs.
 */
package app.textinput;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.telvonix.tfp.R;

import drawing.PorterDuffParser;

import theme.ThemeHelper;

import viewcompat.MarginHelper;
import viewcompat.ViewHelper;

public final class StartIconLayout extends LinearLayout {
    public final AppCompatTextView prefixTextView;
    /**
     * Read from startIconTint; applied when a non-null drawable is set.
     */
    public ColorStateList iconTintList;
    /**
     * Parsed from startIconTintMode; stays null when that attribute is absent.
     */
    public PorterDuff.Mode iconTintMode;
    public View.OnLongClickListener longClickListener;
    public final CheckableImageButton startIconView;
    public final TextInputLayout inputLayout;
    /**
     * Null when the prefixText attribute is missing or empty; this field, not the view's text,
     * decides whether the prefix shows.
     */
    public CharSequence prefixText;
    /**
     * Set only when the startIconScaleType attribute exists; otherwise the button keeps its
     * inflated scale type.
     */
    public ImageView.ScaleType iconScaleType;

    public StartIconLayout(TextInputLayout textInputLayout, TintTypedArray attributes) {
        super(textInputLayout.getContext());
        this.inputLayout = textInputLayout;
        // The whole row starts GONE; the updateVisibility call near the end decides its final
        // state.
        setVisibility(View.GONE);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        CheckableImageButton iconButton = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
        this.startIconView = iconButton;
        // Material's start icon layout inflates visible; the icon shows only once a drawable is set.
        iconButton.setVisibility(View.GONE);
        AppCompatTextView prefixView = new AppCompatTextView(getContext(), null);
        this.prefixTextView = prefixView;
        // When ThemeHelper reports a large font scale, the icon's start margin is set to 0.
        if (ThemeHelper.isLargeFontScale(getContext())) {
            MarginHelper.setMarginStart((ViewGroup.MarginLayoutParams) iconButton.getLayoutParams(), 0);
        }
        // Clears both click listeners on the icon, passing the current long-click listener (null
        // during construction) and then null to IconHelper.updateClickable; setStartIconDrawable
        // repeats this sequence for a null drawable.
        View.OnLongClickListener onLongClickListener = longClickListener;
        iconButton.setOnClickListener(null);
        IconHelper.updateClickable(iconButton, onLongClickListener);
        longClickListener = null;
        iconButton.setOnLongClickListener(null);
        IconHelper.updateClickable(iconButton, null);
        if (attributes.hasValue(R.styleable.TextInputLayout_startIconTint)) {
            iconTintList = ThemeHelper.getColorStateList(getContext(), attributes, R.styleable.TextInputLayout_startIconTint);
        }
        if (attributes.hasValue(R.styleable.TextInputLayout_startIconTintMode)) {
            iconTintMode = PorterDuffParser.parseMode(attributes.getInt(R.styleable.TextInputLayout_startIconTintMode, -1), null);
        }
        // The tint list and mode are read above, so they are already stored when
        // setStartIconDrawable applies them; the description and checkable flag are read only when
        // a drawable attribute exists.
        if (attributes.hasValue(R.styleable.TextInputLayout_startIconDrawable)) {
            setStartIconDrawable(attributes.getDrawable(R.styleable.TextInputLayout_startIconDrawable));
            if (attributes.hasValue(R.styleable.TextInputLayout_startIconContentDescription)) {
                CharSequence description = attributes.getText(R.styleable.TextInputLayout_startIconContentDescription);
                // Compares references, not text, so an equal but distinct description object is
                // still set.
                if (iconButton.getContentDescription() != description) {
                    iconButton.setContentDescription(description);
                }
            }
            // Checkable defaults to true when the attribute is absent.
            iconButton.setCheckable(attributes.getBoolean(R.styleable.TextInputLayout_startIconCheckable, true));
        }
        // Falls back to the Material minimum touch target size; a negative result throws.
        int size = attributes.getDimensionPixelSize(R.styleable.TextInputLayout_startIconMinSize, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (size < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        // iconSize starts at 0, so any positive size sets both minimum width and height, for
        // example 48 sets both to 48, while a size of 0 leaves them untouched.
        if (size != this.iconSize) {
            this.iconSize = size;
            iconButton.setMinimumWidth(size);
            iconButton.setMinimumHeight(size);
        }
        if (attributes.hasValue(R.styleable.TextInputLayout_startIconScaleType)) {
            this.iconScaleType = IconHelper.toScaleType(attributes.getInt(R.styleable.TextInputLayout_startIconScaleType, -1));
            iconButton.setScaleType(this.iconScaleType);
        }
        prefixView.setVisibility(View.GONE);
        prefixView.setId(R.id.textinput_prefix_text);
        prefixView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A polite live region lets accessibility services announce prefix text changes.
        ViewHelper.Accessibility.setLiveRegion(prefixView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
        // Passes resource id 0 when prefixTextAppearance is absent.
        prefixView.setTextAppearance(attributes.getResourceId(R.styleable.TextInputLayout_prefixTextAppearance, 0));
        if (attributes.hasValue(R.styleable.TextInputLayout_prefixTextColor)) {
            prefixView.setTextColor(attributes.getColorStateList(R.styleable.TextInputLayout_prefixTextColor));
        }
        CharSequence prefix = attributes.getText(R.styleable.TextInputLayout_prefixText);
        // The raw text still goes on the view, but an empty string counts as no prefix, so ""
        // leaves the prefix view GONE.
        this.prefixText = TextUtils.isEmpty(prefix) ? null : prefix;
        prefixView.setText(prefix);
        // Runs before the two addView calls; the icon is visible here only if a non-null drawable
        // attribute was found, so a layout with neither icon nor prefix text stays GONE.
        updateVisibility();
        // The icon is added first, so it sits before the prefix in the horizontal row.
        addView(iconButton);
        addView(prefixView);
    }

    /**
     * A non-null drawable gets the stored tint applied through IconHelper, is shown, and has its
     * tint refreshed once visible. A null drawable hides the icon, clears its click and long-click
     * listeners and removes any content description.
     */
    public final void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton icon = this.startIconView;
        icon.setImageDrawable(drawable);
        if (drawable != null) {
            ColorStateList tint = this.iconTintList;
            PorterDuff.Mode mode = this.iconTintMode;
            TextInputLayout layout = this.inputLayout;
            IconHelper.applyIconTint(layout, icon, tint, mode);
            setStartIconVisible(true);
            IconHelper.refreshIconTint(layout, icon, this.iconTintList);
            return;
        }
        setStartIconVisible(false);
        View.OnLongClickListener onLongClickListener = this.longClickListener;
        icon.setOnClickListener(null);
        IconHelper.updateClickable(icon, onLongClickListener);
        this.longClickListener = null;
        icon.setOnLongClickListener(null);
        IconHelper.updateClickable(icon, null);
        if (icon.getContentDescription() != null) {
            icon.setContentDescription(null);
        }
    }

    /**
     * Acts only on a real change, so a repeated call with the same value skips the padding update,
     * the visibility update and the layout request.
     */
    public final void setStartIconVisible(boolean visible) {
        CheckableImageButton icon = this.startIconView;
        if ((icon.getVisibility() == View.VISIBLE) != visible) {
            icon.setVisibility(visible ? View.VISIBLE : View.GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    /**
     * Changes nothing while the input layout has no EditText; top and bottom padding copy the edit
     * text's compound padding, and the end gap comes from
     * material_input_text_to_prefix_suffix_padding.
     */
    public final void updatePrefixPadding() {
        int paddingStart;
        TextView textView = this.inputLayout.getEditText();
        if (textView == null) {
            return;
        }
        boolean iconVisible = this.startIconView.getVisibility() == View.VISIBLE;
        AppCompatTextView prefixView = this.prefixTextView;
        // Start padding is 0 when the icon sits before the prefix; otherwise it matches the edit
        // text, so with the icon hidden and an edit text start padding of 16, the prefix gets 16
        // at its start.
        if (iconVisible) {
            paddingStart = 0;
        } else {
            paddingStart = ViewHelper.Layout.getPaddingStart(textView);
        }
        int paddingTop = textView.getCompoundPaddingTop();
        int paddingEnd = getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        int paddingBottom = textView.getCompoundPaddingBottom();
        ViewHelper.Layout.setPaddingRelative(prefixView, paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    /**
     * The row shows when the icon is visible or when prefix text exists and suppressPrefix is
     * false; the prefix view shows only in the second case. For example, a visible icon with null
     * prefixText shows the row with the prefix GONE, while a GONE icon with prefix "Rs" shows
     * both.
     */
    public final void updateVisibility() {
        CharSequence prefix = this.prefixText;
        boolean visible = true;
        int prefixVisibility = View.GONE;
        boolean showPrefix = prefix != null && !this.suppressPrefix;
        if (this.startIconView.getVisibility() != View.VISIBLE && !showPrefix) {
            visible = false;
        }
        setVisibility(visible ? View.VISIBLE : View.GONE);
        AppCompatTextView prefixView = this.prefixTextView;
        if (showPrefix) {
            prefixVisibility = View.VISIBLE;
        }
        prefixView.setVisibility(prefixVisibility);
        // Requested on every call, even when no visibility actually changed.
        this.inputLayout.requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is recomputed after each measure, so the prefix follows the edit text's current
        // compound padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updatePrefixPadding();
    }

    /**
     * Defaults to false; when true, the prefix stays hidden even with text set.
     */
    public boolean suppressPrefix;
    /**
     * The last minimum size applied to the icon; it is 0 until the constructor applies a positive
     * size.
     */
    public int iconSize;
}
