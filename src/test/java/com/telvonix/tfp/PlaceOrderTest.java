package com.telvonix.tfp;

import static com.telvonix.tfp.OrderFixtures.choose;
import static com.telvonix.tfp.OrderFixtures.click;
import static com.telvonix.tfp.OrderFixtures.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.CartAdapter;
import app.shop.CartItem;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying one cart item: cart row, Place_Order, Place_Order2. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {
    /**
     * Set by reset() in setUp; each test expects it as the order's "uid" field.
     */
    private String uid;

    @Before
    public void setUp() throws Exception {
        // settings(41, 0) makes the next order number 42, as the home delivery test expects.
        // Payment 0 places orders without a UPI step; UpiPaymentTest uses 1.
        uid = OrderFixtures.reset();
        OrderFixtures.store("Open Diner", 1);
        OrderFixtures.store("Shut Diner", 0);
        OrderFixtures.settings(41, 0);
    }

    /** Taps "Buy" on a cart row and returns the intent that starts Place_Order. */
    private Intent buyFromCart(String store, int price, int quantity) {
        // CartAdapter starts Place_Order from this host, so the started intent is read from the
        // host's shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<CartItem> items = new ArrayList<>();
        items.add(new CartItem("Dosa", store, uid, price, quantity, "user-token", store + "-token", ""));
        RecyclerView recycler = new RecyclerView(host);
        recycler.setLayoutManager(new LinearLayoutManager(host));
        recycler.setAdapter(new CartAdapter(host, items));
        // A fixed size lets the RecyclerView lay out row 0 once idle() runs. Without a laid-out
        // row, findViewHolderForAdapterPosition gives null.
        host.setContentView(recycler, new FrameLayout.LayoutParams(800, 1200));
        idle();
        click(((CartAdapter.CartViewHolder) recycler.findViewHolderForAdapterPosition(0)).buyButton);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Place_Order for the item with the delivery type picked; returns the next screen's intent. */
    private Intent next(String store, int price, int quantity, String deliveryType) {
        // Returns null when Place_Order opens nothing. The closed-store and failing-Firestore
        // checks rely on that.
        Place_Order screen = Robolectric.buildActivity(Place_Order.class, buyFromCart(store, price, quantity)).setup().get();
        choose(screen.deliveryTypeInput, deliveryType);
        click(screen.nextButton);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void orderScreenRefusesBadInputAndPricesEachDeliveryTypeByBand() throws Exception {
        Place_Order screen = Robolectric.buildActivity(Place_Order.class, buyFromCart("Open Diner", 150, 2)).setup().get();
        assertEquals("Dosa", screen.itemNameView.getText().toString());
        assertEquals("2", screen.quantityInput.getText().toString());
        screen.quantityInput.setText("0");
        click(screen.nextButton);
        assertEquals("Quantity can't be less then 0", ShadowToast.getTextOfLatestToast());
        screen.quantityInput.setText("2");
        click(screen.nextButton);
        assertEquals("Please Select Delivery Type..", ShadowToast.getTextOfLatestToast());
        // Neither refusal may open the next screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        assertNull(next("Shut Diner", 150, 2, "At Park"));
        assertEquals("Store is Closed Right Now...", ShadowToast.getTextOfLatestToast());

        // Per unit: 1 below 100, 3 from 101 to 199, 5 from 200 on; "At Park" adds nothing at exactly 100.
        assertEquals(102, next("Open Diner", 50, 2, "At Park").getIntExtra("Total amount", 0));
        // 50 × 2 = 100 plus 1 per unit gives 102. At a price of exactly 100, At Park gives 200 and
        // Take Away gives 202.
        assertEquals(200, next("Open Diner", 100, 2, "At Park").getIntExtra("Total amount", 0));
        assertEquals(202, next("Open Diner", 100, 2, "Take Away").getIntExtra("Total amount", 0));
        // 250 × 2 = 500 plus 5 × 2 gives 510.
        assertEquals(510, next("Open Diner", 250, 2, "Take Away").getIntExtra("Total amount", 0));
        // Home delivery: 10, 15 or 20 per unit, at most 200 in all.
        assertEquals(330, next("Open Diner", 150, 2, "Home Delivery").getIntExtra("Total amount", 0));
        // 150 × 2 = 300 plus 15 × 2 gives 330. 300 × 11 = 3300 plus 20 × 11 = 220, capped at 200,
        // gives 3500.
        assertEquals(3500, next("Open Diner", 300, 11, "Home Delivery").getIntExtra("Total amount", 0));

        // With Firestore failing, no screen opens, an error toast shows and the progress dialog is
        // dismissed.
        FirebaseFirestore.setUnavailable(true);
        assertNull(next("Open Diner", 150, 2, "At Park"));
        assertEquals("An Unknown Error Occurred", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeDeliveryChecksPhoneAndAddressThenPlacesOrderAndNotifiesStore() throws Exception {
        Intent intent = next("Open Diner", 150, 2, "Home Delivery");
        assertEquals(Place_Order2.class.getName(), intent.getComponent().getClassName());
        Place_Order2 screen = Robolectric.buildActivity(Place_Order2.class, intent).setup().get();
        assertEquals("330", screen.amountView.getText().toString());

        click(screen.placeOrderButton);
        assertEquals("Please Enter Phone Number...", screen.phoneInput.getError().toString());
        screen.phoneInput.setText("98765");
        click(screen.placeOrderButton);
        assertEquals("Please Enter A Valid Phone Number...", screen.phoneInput.getError().toString());
        screen.phoneInput.setText("9876543210");
        click(screen.placeOrderButton);
        assertEquals("Please Enter Address...", screen.addressInput.getError().toString());
        // No order is written until phone and address both pass.
        assertTrue(OrderFixtures.orders("Open Diner").isEmpty());

        screen.addressInput.setText("12 Lake Road");
        click(screen.placeOrderButton);
        // Firestore hands back whole numbers as Long. Map.equals treats Integer and Long as
        // unequal, so the expected numbers must be Long.
        Map<String, Object> order = OrderFixtures.orders("Open Diner").iterator().next();
        assertEquals(OrderFixtures.map("itemName", "Dosa", "store_name", "Open Diner", "uid", uid, "price", 150L,
                "quantity", 2L, "fcm", "user-token", "Store_Token", "Open Diner-token", "Total Amount", 330L,
                "Delivery Type", "Home Delivery", "Address", "12 Lake Road", "Phone", "9876543210",
                "Order No", 42L, "Payment ID", "", "Platform", "App"), order);
        // The counter moved from 41 to the number this order took.
        assertEquals(42L, OrderFixtures.currentNo());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The notification request arrives on another thread, so poll waits up to 10 s. A timeout
        // gives null and the test fails.
        String request = OrderFixtures.notifications.poll(10, TimeUnit.SECONDS);
        assertTrue(request, request.startsWith("POST /fcm/send "));
    }
}
