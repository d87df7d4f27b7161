package com.telvonix.tfp;

import static com.telvonix.tfp.OrderFixtures.choose;
import static com.telvonix.tfp.OrderFixtures.click;
import static com.telvonix.tfp.OrderFixtures.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.shop.BigCartAdapter;
import app.shop.CartFragment;
import app.shop.CartItem;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Ordering the whole cart: CartFragment's "order all", Place_Order3, Place_Order4. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderCartTest {
    private String uid;

    /** A cart entry as the menu's "add to cart" writes it, with its menu item. */
    private void inCart(String item, String store, int price) {
        // Keyed by item name under Cart/{uid}, with a Menu document for the same item and store.
        FirebaseDatabase.getInstance().getReference().child("Cart").child(uid).child(item).setValue(new CartItem(item, store, uid, price, 1, "user-token", store + "-token", ""));
        FirebaseFirestore.getInstance().collection("Menu").add(OrderFixtures.map("Item_name", item, "Store_name", store, "Price", price));
    }

    private Object bigCart(String item, String field) {
        // Null once the entry or field is gone.
        return FirebaseDatabase.getInstance().getReference("Big Cart/" + uid + "/" + item + "/" + field).get().getResult().getValue();
    }

    private BigCartAdapter.BigCartHolder row(Place_Order3 screen, String item) {
        for (int i = 0; i < screen.cartItems.size(); i++) {
            if (screen.cartItems.get(i).itemName.equals(item)) {
                // Scrolled into view first, since findViewHolderForAdapterPosition gives null for
                // a row that is not laid out.
                screen.cartRecycler.scrollToPosition(i);
                idle();
                return (BigCartAdapter.BigCartHolder) screen.cartRecycler.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError(item + " is not listed");
    }

    @Test
    public void wholeCartIsEditedCheckedAndEveryItemOrdered() throws Exception {
        uid = OrderFixtures.reset();
        OrderFixtures.store("Diner A", 1);
        // Diner B starts offline (isLive 0), so the first attempt to go on is refused.
        OrderFixtures.store("Diner B", 0);
        // The last order number is 10, so this order gets 11. Payment 0 skips the UPI app step.
        OrderFixtures.settings(10, 0);
        // The user's token is copied into each Big Cart entry as "fcm".
        RuntimeEnvironment.getApplication().getSharedPreferences("name", 0).edit().putString("Token", "user-token").commit();
        inCart("Biryani", "Diner A", 250);
        inCart("Dosa", "Diner A", 80);
        inCart("Thali", "Diner B", 150);

        // A plain activity hosts the fragment alone.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CartFragment cart = new CartFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cart).commitNow();
        idle();
        // "Order all" copies each cart entry into Big Cart, adding store name, store token and
        // fcm.
        click(cart.orderAllButton);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Place_Order3.class.getName(), intent.getComponent().getClassName());
        assertEquals("Diner B", bigCart("Thali", "store_name"));
        assertEquals("Diner B-token", bigCart("Thali", "store_Token"));
        assertEquals("user-token", bigCart("Thali", "fcm"));

        Place_Order3 screen = Robolectric.buildActivity(Place_Order3.class, intent).setup().get();
        assertEquals(3, screen.cartItems.size());
        // Without a delivery type the screen refuses to go on.
        click(screen.nextPageLayout);
        assertEquals("Please Enter Delivery Type...", ShadowToast.getTextOfLatestToast());

        // Two quick taps both count, and the label shows each written count at once.
        BigCartAdapter.BigCartHolder thaliRow = row(screen, "Thali");
        thaliRow.addButton.performClick();
        thaliRow.addButton.performClick();
        // After just one main-thread task the label already shows 2. The quantity then reaches 3
        // from 1, so each tap adds to the newest count.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("2", thaliRow.quantityText.getText().toString());
        idle();
        assertEquals(3L, bigCart("Thali", "quantity"));
        // Looked up again because the rows may be rebound after each write.
        click(row(screen, "Thali").minusButton);
        assertEquals(2L, bigCart("Thali", "quantity"));
        assertEquals("2", row(screen, "Thali").quantityText.getText().toString());
        // Dosa is at 1: minus is refused with a toast and the quantity stays 1.
        click(row(screen, "Dosa").minusButton);
        assertEquals("Quantity Can't Be 0", ShadowToast.getTextOfLatestToast());
        assertEquals(1L, bigCart("Dosa", "quantity"));
        // Cancel removes the Big Cart entry and its row.
        click(row(screen, "Biryani").cancelButton);
        assertNull(bigCart("Biryani", "itemName"));
        assertEquals(2, screen.cartItems.size());

        choose(screen.deliveryTypeInput, "Home Delivery");
        click(screen.nextPageLayout);
        // showedToast, because later toasts may follow. Nothing opens while any store in the cart
        // is offline.
        assertTrue(ShadowToast.showedToast("Diner B is Offline"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Overwrites Diner B's document in place, bringing it online.
        OrderFixtures.store("Diner B", 1);
        click(screen.nextPageLayout);
        intent = shadowOf(screen).getNextStartedActivity();
        // Dosa 80 + 10 delivery, Thali 2 x (150 + 15).
        assertEquals(420, intent.getIntExtra("Total Amount", 0));

        Place_Order4 payScreen = Robolectric.buildActivity(Place_Order4.class, intent).setup().get();
        // Phone is checked before address.
        click(payScreen.placeOrderLayout);
        assertEquals("Please Enter Phone Number....", payScreen.phoneInput.getError().toString());
        payScreen.phoneInput.setText("9876543210");
        click(payScreen.placeOrderLayout);
        assertEquals("Please Enter Address....", payScreen.addressInput.getError().toString());
        payScreen.addressInput.setText("5 Hill Street");
        click(payScreen.placeOrderLayout);

        // Each item is written under its own store. Its Order No is the stored 10 plus one, and
        // each carries the whole order's total of 420.
        Map<String, Object> dosa = OrderFixtures.orders("Diner A").iterator().next();
        assertEquals(1, OrderFixtures.orders("Diner A").size());
        assertEquals("Dosa", dosa.get("itemName"));
        assertEquals(11L, dosa.get("Order No"));
        assertEquals(420L, dosa.get("Total Amount"));
        assertEquals("5 Hill Street", dosa.get("Address"));
        Map<String, Object> thali = OrderFixtures.orders("Diner B").iterator().next();
        assertEquals(2L, thali.get("quantity"));
        assertEquals("Diner B-token", thali.get("Store_Token"));
        // One order of two items: one return to the main screen, one notification.
        assertEquals(MainActivity.class.getName(), shadowOf(payScreen).getNextStartedActivity().getComponent().getClassName());
        // A second start would show up here, so exactly one return happens.
        assertNull(shadowOf(payScreen).getNextStartedActivity());
        assertTrue(OrderFixtures.notifications.poll(10, TimeUnit.SECONDS).startsWith("POST /fcm/send "));
        // A one-second wait with nothing arriving confirms there was only one notification.
        assertNull(OrderFixtures.notifications.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void aStoreCheckOrCartReadThatFailsIsReported() throws Exception {
        uid = OrderFixtures.reset();
        OrderFixtures.settings(10, 0);
        // Written straight into Big Cart, skipping the cart fragment.
        FirebaseDatabase.getInstance().getReference().child("Big Cart").child(uid).child("Dosa").setValue(new CartItem("Dosa", "Diner A", uid, 80, 1, "user-token", "t", ""));
        Place_Order3 screen = Robolectric.buildActivity(Place_Order3.class).setup().get();
        idle();
        choose(screen.deliveryTypeInput, "Take Away");
        // The store check now fails: a toast is shown and the dialog closes.
        FirebaseFirestore.setUnavailable(true);
        click(screen.nextPageLayout);
        assertEquals("An Unknown Error Occurred", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        FirebaseFirestore.setUnavailable(false);
        // With Take Away only the phone is given, and the screen goes on to the write, which fails
        // while offline.
        Place_Order4 payScreen = Robolectric.buildActivity(Place_Order4.class,
                new Intent().putExtra("Delivery Type", "Take Away").putExtra("Total Amount", 81)).setup().get();
        payScreen.phoneInput.setText("9876543210");
        FirebaseDatabase.setOffline(true);
        click(payScreen.placeOrderLayout);
        assertEquals("Can't Place Your Order...", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
