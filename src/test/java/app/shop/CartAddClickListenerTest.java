package app.shop;

import static app.shop.TestSupport.freshUser;
import static app.shop.TestSupport.idle;
import static app.shop.TestSupport.seedMenu;
import static app.shop.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.telvonix.tfp.R;
import com.telvonix.tfp.Search_by_Categories;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CartAddClickListenerTest {

    @Test
    public void addsAnItemOfALiveStoreAndRefusesAnOfflineOne() {
        String uid = freshUser();
        seedMenu(uid);
        Search_by_Categories screen = Robolectric.buildActivity(Search_by_Categories.class,
                new Intent().putExtra("category", "Pizza")).setup().get();
        idle();
        texts(screen.css, R.id.item_name_next_page);
        DatabaseReference cart = FirebaseDatabase.getInstance().getReference().child("Cart").child(uid);

        // Row 0 is Margherita from Vrunda, a live store, so the click writes a full cart entry
        // keyed by item name.
        screen.css.getChildAt(0).findViewById(R.id.cart_next_page).performClick();
        idle();
        Map<?, ?> item = (Map<?, ?>) cart.child("Margherita").get().getResult().getValue();
        assertEquals("Margherita", item.get("itemName"));
        assertEquals("Vrunda", item.get("store_name"));
        assertEquals(uid, item.get("uid"));
        // The database returns whole numbers as Long, hence 120L and 1L.
        assertEquals(120L, item.get("price"));
        assertEquals(1L, item.get("quantity"));
        assertEquals("user-token", item.get("fcm"));
        assertEquals("vrunda-token", item.get("store_Token"));
        assertEquals("Margherita Added to Cart", ShadowToast.getTextOfLatestToast());

        // Row 1 is Farmhouse from an offline store, so it must be refused with nothing written.
        screen.css.getChildAt(1).findViewById(R.id.cart_next_page).performClick();
        idle();
        assertEquals("Store is Currently Offline", ShadowToast.getTextOfLatestToast());
        assertNull(cart.child("Farmhouse").get().getResult().getValue());

        // When the lookup fails, the click must end in the generic error toast with the dialog
        // closed.
        FirebaseFirestore.setUnavailable(true);
        screen.css.getChildAt(0).findViewById(R.id.cart_next_page).performClick();
        idle();
        assertEquals("An Unknown Error Occurred", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
