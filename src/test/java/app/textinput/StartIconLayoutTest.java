package app.textinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.telvonix.tfp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartIconLayoutTest {
    /**
     * Material widgets need a theme that supplies their attributes, hence the wrapper.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final TextInputLayout inputLayout = new TextInputLayout(context);

    /** Builds the row from attribute name and value pairs. */
    private StartIconLayout row(String... attrs) {
        Robolectric.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < attrs.length; i += 2) {
            // getIdentifier returns 0 for an unknown name, so a misspelled attribute name is not
            // caught here.
            builder.addAttribute(context.getResources().getIdentifier(attrs[i], "attr", context.getPackageName()), attrs[i + 1]);
        }
        AttributeSet set = builder.build();
        return new StartIconLayout(inputLayout, TintTypedArray.obtainStyledAttributes(context, set, R.styleable.TextInputLayout));
    }

    @Test
    public void showsIconWithDescriptionAndSize() {
        StartIconLayout row = row("startIconDrawable", "@drawable/rmenu",
                "startIconContentDescription", "Search", "startIconMinSize", "40px");
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(View.VISIBLE, row.startIconView.getVisibility());
        assertEquals("Search", row.startIconView.getContentDescription().toString());
        assertEquals(40, row.startIconView.getMinimumWidth());
        assertEquals(40, row.startIconView.getMinimumHeight());
        // The prefix stays hidden when no prefix text is set.
        assertEquals(View.GONE, row.prefixTextView.getVisibility());
    }

    @Test
    public void refusesNegativeSize() {
        // A negative minimum size is refused when the row is built.
        assertThrows(IllegalArgumentException.class, () -> row("startIconMinSize", "-1px"));
    }

    @Test
    public void showsPrefixOnlyWhenPresentAndNotSuppressed() {
        assertEquals(View.GONE, row().getVisibility());
        // An empty prefix counts as absent.
        assertEquals(View.GONE, row("prefixText", "").getVisibility());
        StartIconLayout row = row("prefixText", "Rs");
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(View.VISIBLE, row.prefixTextView.getVisibility());
        assertEquals("Rs", row.prefixTextView.getText().toString());
        assertEquals(View.GONE, row.startIconView.getVisibility());
        // Suppression takes effect through updateVisibility, which hides both the row and the
        // prefix.
        row.suppressPrefix = true;
        row.updateVisibility();
        assertEquals(View.GONE, row.getVisibility());
        assertEquals(View.GONE, row.prefixTextView.getVisibility());
    }

    @Test
    public void padsPrefixByEditTextPaddingWhenIconHidden() {
        EditText editText = new EditText(context);
        // The EditText is added to the layout so that its padding is the one the prefix copies.
        inputLayout.addView(editText);
        editText.setPaddingRelative(30, 5, 7, 9);
        int gap = context.getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        StartIconLayout row = row("prefixText", "Rs");
        row.updatePrefixPadding();
        // With the icon hidden, the prefix takes the EditText's start padding. The end padding is
        // the fixed prefix gap, and the top padding matches the EditText's compound top padding.
        assertEquals(30, ViewCompat.getPaddingStart(row.prefixTextView));
        assertEquals(gap, ViewCompat.getPaddingEnd(row.prefixTextView));
        assertEquals(editText.getCompoundPaddingTop(), row.prefixTextView.getPaddingTop());
        row.setStartIconDrawable(context.getDrawable(R.drawable.rmenu));
        // Once an icon is set, the prefix start padding drops to 0.
        assertEquals(0, ViewCompat.getPaddingStart(row.prefixTextView));
    }
}
