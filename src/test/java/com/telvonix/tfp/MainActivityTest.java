package com.telvonix.tfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.shop.CartFragment;
import app.shop.NotificationFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        FirebaseAuth.clearAll();
        FirebaseFirestore.clearAll();
        // createUserWithEmailAndPassword also signs the user in, so every test here runs as Ann.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keys and values alternate. An odd count throws ArrayIndexOutOfBoundsException on the last
     * key, and a key that is not a String throws ClassCastException.
     */
    private static void add(String collection, Object... keysAndValues) {
        Map<String, Object> fields = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            fields.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        FirebaseFirestore.getInstance().collection(collection).add(fields);
    }

    /** Lays the list out and clicks the view with the id in its first row. */
    private static void clickFirstRow(RecyclerView recycler, int id) {
        // The list has no layout pass of its own here. Measuring and laying it out at 800 x 1600
        // binds the first rows. An empty list leaves getChildAt(0) null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 800, 1600);
        recycler.getChildAt(0).findViewById(id).performClick();
    }

    @Test
    public void homeButtonsOpenTheirCategoryAndMoreListsAllCategories() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Buttons and categories pair by index, and each extra must match exactly, e.g. "Pani
        // Puri" with its space.
        int[] buttons = {R.id.pizza, R.id.burger, R.id.vadapav, R.id.dosa, R.id.panipuri};
        String[] categories = {"Pizza", "Burger", "Vadapav", "Dosa", "Pani Puri"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent intent = next();
            assertEquals(Search_by_Categories.class.getName(), intent.getComponent().getClassName());
            assertEquals(categories[i], intent.getStringExtra("category"));
        }
        main.findViewById(R.id.more).performClick();
        Intent more = next();
        assertEquals(MoreCategories.class.getName(), more.getComponent().getClassName());

        // Two Pizza items and one Drinks item must give two rows, one per category.
        add("Menu", "Item_name", "Margherita", "Category", "Pizza");
        add("Menu", "Item_name", "Lassi", "Category", "Drinks");
        add("Menu", "Item_name", "Farmhouse", "Category", "Pizza");
        MoreCategories moreCategories = Robolectric.buildActivity(MoreCategories.class, more).setup().get();
        idle();
        assertEquals(2, moreCategories.adapter.getItemCount());
        clickFirstRow(moreCategories.recyclerView, R.id.click_category);
        assertEquals("Drinks", next().getStringExtra("category"));
    }

    @Test
    public void theBarSwitchesScreensAndOpensProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cart and notifications swap the fragment in frame_main, while profile starts an
        // activity.
        main.cartButton.performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_main) instanceof CartFragment);
        main.notificationButton.performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_main) instanceof NotificationFragment);
        main.profileButton.performClick();
        assertEquals(Profile.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aStoreRowOpensItsMenuAndItsWayToRating() {
        add("Stores", "Name", "Cafe One", "ImageUrl", "", "Store_no", "1");
        add("Store Owners", "Store Name", "Cafe One", "Token", "tok1", "Uid", "owner1", "isLive", 1);
        // Two items belong to Cafe One and one to another store; only Cafe One's two are listed.
        add("Menu", "Item_name", "Paneer Roll", "Sdec", "Soft", "Ldec", "Soft roll", "Store_name", "Cafe One",
                "Price", 120, "Rating", 4.5, "Category", "Rolls");
        add("Menu", "Item_name", "Masala Tea", "Sdec", "Hot", "Ldec", "Hot tea", "Store_name", "Cafe One",
                "Price", 20, "Rating", 4, "Category", "Drinks");
        add("Menu", "Item_name", "Veg Pizza", "Sdec", "Big", "Ldec", "Big pizza", "Store_name", "Other Store",
                "Price", 200, "Rating", 3, "Category", "Pizza");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        clickFirstRow(main.findViewById(R.id.stores_recycler_home), R.id.sotre_layout_linear);
        Intent store = next();
        assertEquals(Store_Menu_home.class.getName(), store.getComponent().getClassName());

        Store_Menu_home menu = Robolectric.buildActivity(Store_Menu_home.class, store).setup().get();
        idle();
        assertEquals("Cafe One", menu.storeNameText.getText().toString());
        assertEquals(2, menu.adapter.getItemCount());
        assertEquals("Paneer Roll", menu.menuItems.get(0).itemName);
        assertEquals(120, menu.menuItems.get(0).price);
        // The token and isLive come from the Store Owners document, which the menu documents do
        // not carry.
        assertEquals("tok1", menu.menuItems.get(1).storeToken);
        assertEquals(1, menu.menuItems.get(1).isLive);

        menu.rateButton.performClick();
        Intent rating = next();
        assertEquals(Rating.class.getName(), rating.getComponent().getClassName());
        assertEquals("Cafe One", rating.getStringExtra("Store_name"));
        assertEquals("tok1", rating.getStringExtra("Store_Token"));
        // The default is 0, so a missing extra fails against 1.
        assertEquals(1, rating.getIntExtra("ISLIVE", 0));
        Activity ratingScreen = Robolectric.buildActivity(Rating.class, rating).setup().get();
        idle();
        assertEquals(2, ((RecyclerView) ratingScreen.findViewById(R.id.recycler_store_rating)).getAdapter().getItemCount());
    }
}
