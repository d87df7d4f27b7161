package app.shop;

import static app.shop.TestSupport.document;
import static app.shop.TestSupport.freshUser;
import static app.shop.TestSupport.idle;
import static app.shop.TestSupport.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telvonix.tfp.MainActivity;
import com.telvonix.tfp.R;
import com.telvonix.tfp.Store_Menu_home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void listsStoresAndFiveRatedItemsAndOpensAStore() {
        freshUser();
        document("Stores", "s1", "Name", "Vrunda", "ImageUrl", "https://img.test/v.jpg", "Store_no", "1");
        document("Stores", "s2", "Name", "Big Bite", "ImageUrl", "https://img.test/b.jpg", "Store_no", "2");
        // isLive 1 marks Vrunda live and 0 marks Big Bite offline; the store row passes this on in
        // the intent.
        document("Store Owners", "o1", "Store Name", "Vrunda", "Token", "vrunda-token", "Uid", "v1", "isLive", 1);
        document("Store Owners", "o2", "Store Name", "Big Bite", "Token", "bite-token", "Uid", "v2", "isLive", 0);
        // Six rated items, one more than the list shows.
        for (int i = 1; i <= 6; i++) {
            document("Menu", "m" + i, "Item_name", "Dish " + i, "Sdec", "Short " + i, "Ldec", "l",
                    "Store_name", "Vrunda", "Price", 10 * i, "Rating", i, "Category", "Pizza");
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_main);

        assertEquals(asList("Vrunda", "Big Bite"), texts(home.storesRecycler, R.id.StoreName_txt));
        assertEquals(asList("1", "2"), texts(home.storesRecycler, R.id.StoreNo_txt));
        // At most five items, each shown with its description, price and rating.
        assertEquals(5, texts(home.itemsRecycler, R.id.item_name_next_page).size());
        CartItem2 first = home.itemList.get(0);
        assertEquals(first.description, texts(home.itemsRecycler, R.id.sdesc_next_page).get(0));
        assertEquals("₹" + first.price, texts(home.itemsRecycler, R.id.price_next_page).get(0));

        // Row 1 is Big Bite. Its owner document supplies the token, uid and isLive of 0 for the
        // extras.
        home.storesRecycler.getChildAt(1).findViewById(R.id.sotre_layout_linear).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Store_Menu_home.class.getName(), intent.getComponent().getClassName());
        assertEquals("Big Bite", intent.getStringExtra("Store Name"));
        assertEquals("bite-token", intent.getStringExtra("Store_Token"));
        assertEquals("v2", intent.getStringExtra("Store_Uid"));
        // The -1 default shows that the extra is really set to 0 and is not just missing.
        assertEquals(0, intent.getIntExtra("IsLive", -1));

        home.paniPuriButton.performClick();
        assertEquals("Pani Puri", shadowOf(activity).getNextStartedActivity().getStringExtra("category"));
    }

    @Test
    public void theDialogClosesWhenNoRatedItemCanBeShown() {
        freshUser();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // With no menu items at all, the dialog must still close.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // An item whose store has no owner document cannot be shown, and the dialog must close all
        // the same.
        document("Menu", "m1", "Item_name", "Thali", "Sdec", "s", "Ldec", "l", "Store_name", "No Owner Yet",
                "Price", 10, "Rating", 4, "Category", "Pizza");
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showsTheFiveHighestRatedHighestFirst() {
        freshUser();
        document("Store Owners", "o1", "Store Name", "Vrunda", "Token", "vrunda-token", "Uid", "v1", "isLive", 1);
        // Ten ratings out of order. The top five, 4.8, 4.7, 4.5, 4.4 and 4.3, must appear highest
        // first.
        double[] ratings = {4.1, 2.9, 4.8, 3.2, 4.4, 3.9, 4.7, 4.0, 4.5, 4.3};
        for (int i = 0; i < ratings.length; i++) {
            document("Menu", "m" + i, "Item_name", "Dish " + ratings[i], "Sdec", "s", "Ldec", "l",
                    "Store_name", "Vrunda", "Price", 10, "Rating", ratings[i], "Category", "Pizza");
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_main);

        assertEquals(asList("Dish 4.8", "Dish 4.7", "Dish 4.5", "Dish 4.4", "Dish 4.3"),
                texts(home.itemsRecycler, R.id.item_name_next_page));
    }
}
