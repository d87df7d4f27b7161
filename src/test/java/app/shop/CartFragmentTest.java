package app.shop;

import static app.shop.TestSupport.fields;
import static app.shop.TestSupport.freshUser;
import static app.shop.TestSupport.idle;
import static app.shop.TestSupport.seedMenu;
import static app.shop.TestSupport.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.telvonix.tfp.MainActivity;
import com.telvonix.tfp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    @Test
    public void listsTheUsersCart() {
        String uid = freshUser();
        seedMenu(uid);
        // A Margherita at 150 from another store is on the menu; the cart must still show its own
        // 120.
        TestSupport.document("Menu", "m4", "Item_name", "Margherita", "Store_name", "Big Bite", "Price", 150);
        DatabaseReference cart = FirebaseDatabase.getInstance().getReference().child("Cart");
        cart.child(uid).child("Margherita").setValue(fields("itemName", "Margherita", "store_name", "Vrunda", "uid", uid,
                "price", 120, "quantity", 2, "fcm", "user-token", "store_Token", "vrunda-token"));
        cart.child(uid).child("Aloo Tikki").setValue(fields("itemName", "Aloo Tikki", "store_name", "Vrunda", "uid", uid,
                "price", 60, "quantity", 1, "fcm", "user-token", "store_Token", "vrunda-token"));
        // An entry in another user's cart must not be listed.
        cart.child("someone-else").child("Farmhouse").setValue(fields("itemName", "Farmhouse", "store_name", "Big Bite",
                "uid", "someone-else", "price", 150, "quantity", 1));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.cart_main).performClick();
        idle();
        CartFragment fragment = (CartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_main);

        // Rows follow key order, so Aloo Tikki comes before Margherita.
        assertEquals(asList("Aloo Tikki", "Margherita"), texts(fragment.cartRecycler, R.id.item_name_cart));
        assertEquals(asList("₹60", "₹120"), texts(fragment.cartRecycler, R.id.price_cart));
        // Index 1 is Margherita, whose stored quantity of 2 must be kept.
        assertEquals(2, fragment.cartItems.get(1).quantity);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void removeTakesTheRowOffAtOnce() {
        String uid = freshUser();
        seedMenu(uid);
        DatabaseReference cart = FirebaseDatabase.getInstance().getReference().child("Cart").child(uid);
        cart.child("Margherita").setValue(fields("itemName", "Margherita", "store_name", "Vrunda", "uid", uid, "price", 120, "quantity", 1));
        cart.child("Aloo Tikki").setValue(fields("itemName", "Aloo Tikki", "store_name", "Vrunda", "uid", uid, "price", 60, "quantity", 1));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.cart_main).performClick();
        idle();
        CartFragment fragment = (CartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_main);
        texts(fragment.cartRecycler, R.id.item_name_cart);

        // Row 0 is Aloo Tikki. Its row must disappear without reopening the screen.
        fragment.cartRecycler.getChildAt(0).findViewById(R.id.cancel_cart).performClick();
        idle();

        assertEquals(asList("Margherita"), texts(fragment.cartRecycler, R.id.item_name_cart));
    }
}
