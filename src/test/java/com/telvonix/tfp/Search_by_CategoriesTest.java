package com.telvonix.tfp;

import static app.shop.TestSupport.freshUser;
import static app.shop.TestSupport.idle;
import static app.shop.TestSupport.seedMenu;
import static app.shop.TestSupport.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Search_by_CategoriesTest {

    private Search_by_Categories open(String category) {
        // Each screen gets a fresh user and freshly seeded menu, so nothing carries over between
        // tests.
        seedMenu(freshUser());
        Search_by_Categories screen = Robolectric.buildActivity(Search_by_Categories.class,
                new Intent().putExtra("category", category)).setup().get();
        idle();
        return screen;
    }

    @Test
    public void showsTheMenuOfTheCategoryWithEachStoresState() {
        Search_by_Categories screen = open("Pizza");

        assertEquals("Pizza", ((TextView) screen.findViewById(R.id.catgoryname)).getText().toString());
        // Only Pizza items are shown, in the order they were seeded.
        assertEquals(asList("Margherita", "Farmhouse"), texts(screen.css, R.id.item_name_next_page));
        assertEquals(asList("₹120", "₹150"), texts(screen.css, R.id.price_next_page));
        assertEquals(asList("4.0", "3.5"), texts(screen.css, R.id.rating_next_page));
        // isLive copies the store's state: 1 for open, 0 for closed.
        assertEquals(1, screen.ArrayMenu.get(0).isLive);
        assertEquals(0, screen.ArrayMenu.get(1).isLive);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void closesTheDialogForAnEmptyCategory() {
        Search_by_Categories screen = open("Momos");

        assertEquals(0, screen.adapter.getItemCount());
        // An empty result must still close the loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
