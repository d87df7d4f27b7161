package com.telvonix.tfp;

import static app.shop.TestSupport.document;
import static app.shop.TestSupport.freshUser;
import static app.shop.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.method.NumberKeyListener;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Rate_item_nextPageTest {

    @Test
    public void answersEmptyAndOutOfRangeRatingsAndAveragesAValidOne() {
        // freshUser resets the stored data and signs a user in.
        freshUser();
        // The item is found by the "Itemname" extra. It starts with one rating of 3.
        document("Menu", "m1", "Item_name", "Masala Dosa", "Store_name", "Vrunda", "Rating", 3);
        Rate_item_nextPage page = Robolectric.buildActivity(Rate_item_nextPage.class,
                new Intent().putExtra("Itemname", "Masala Dosa")).setup().get();
        TextView input = page.findViewById(R.id.rate_r);
        assertEquals("Rating Masala Dosa", ((TextView) page.findViewById(R.id.textView18)).getText().toString());

        page.findViewById(R.id.submit_rate).performClick();
        assertEquals("Please Give Rating....", ShadowToast.getTextOfLatestToast());
        input.setText("6");
        page.findViewById(R.id.submit_rate).performClick();
        assertEquals("Please Give Rating Between 0 to 5", ShadowToast.getTextOfLatestToast());
        // Rejected ratings neither save anything nor leave the screen.
        assertNull(shadowOf(page).getNextStartedActivity());

        input.setText("5");
        page.findViewById(R.id.submit_rate).performClick();
        idle();
        Object rating = FirebaseFirestore.getInstance().collection("Menu").document("m1").get().getResult().get("Rating");
        // (3 + 5) / 2 = 4.0.
        assertEquals(4.0, ((Number) rating).doubleValue(), 0);
        assertEquals("Thanks for Rating!", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Each rating counts the same: (3 + 5 + 2) / 3.
        input.setText("2");
        page.findViewById(R.id.submit_rate).performClick();
        idle();
        rating = FirebaseFirestore.getInstance().collection("Menu").document("m1").get().getResult().get("Rating");
        // A tolerance is needed because 10 / 3 has no exact double.
        assertEquals(10 / 3.0, ((Number) rating).doubleValue(), 1e-9);
    }

    @Test
    public void aStoreWhoseItemsCannotBeReadClosesTheRatingDialog() {
        freshUser();
        FirebaseFirestore.setUnavailable(true);
        // Firestore is failing, so reading the store's items fails. The dialog must close and an
        // error toast must show.
        Robolectric.buildActivity(Rating.class, new Intent().putExtra("Store_name", "Vrunda")).setup();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("An Unknown Error Occurred", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingFieldTakesWholeNumbersOnly() {
        Rate_item_nextPage page = Robolectric.buildActivity(Rate_item_nextPage.class,
                new Intent().putExtra("Itemname", "Masala Dosa")).setup().get();
        TextView input = page.findViewById(R.id.rate_r);
        // The field's digit-only listener drops the '.', so "4.5" becomes "45" and fractional
        // ratings can't be typed.
        CharSequence typed = ((NumberKeyListener) input.getKeyListener())
                .filter("4.5", 0, 3, new SpannableStringBuilder(), 0, 0);
        assertEquals("45", String.valueOf(typed));
    }
}
